/*
 * Connects TrimmerActivity's trimmerView field to the view with id trimmer_view, searching the
 * window's decor view when no root is given. findRequiredViewAsType fails when the view is missing
 * or has another type. unbind clears both the field and the stored target, so it can run only
 * once.
 */
package tv.rr.app.ugc.videocut;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videocut.view.VideoTrimmerNewView;

public class TrimmerActivity_ViewBinding
    implements Unbinder
{

    private TrimmerActivity target;

    @UiThread
    public TrimmerActivity_ViewBinding(TrimmerActivity trimmeractivity)
    {
        this(trimmeractivity, trimmeractivity.getWindow().getDecorView());
    }

    @UiThread
    public TrimmerActivity_ViewBinding(TrimmerActivity trimmeractivity, View view)
    {
        target = trimmeractivity;
        trimmeractivity.trimmerView = Utils.findRequiredViewAsType(view, R.id.trimmer_view, "field 'trimmerView'", VideoTrimmerNewView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        TrimmerActivity trimmeractivity = target;
        if(trimmeractivity == null)
        {
            // A second unbind call finds target already null and throws instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target = null;
            trimmeractivity.trimmerView = null;
            return;
        }
    }
}
