/*
 * TextWatcher with empty callbacks, so a subclass can override only the ones it needs; its public
 * fields give subclasses a place to keep text and selection bounds, and showOutofCount shows a
 * positioned toast.
 */
package tv.rr.app.ugc.biz.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

public class SimpleTextChangedListener implements TextWatcher {
    public Toast toast_outOf;
    public String text;
    public int editStart;
    public int editEnd;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    public void showOutofCount(Context context, String content, int gravity, int xOffset, int yOffset, int duration){
        // Cancels the toast from the previous call first, so rapid repeated calls replace the
        // message instead of stacking up.
        if (toast_outOf != null) {
            toast_outOf.cancel();
            toast_outOf = null;
        }
        toast_outOf = Toast.makeText(context, content, duration);
        toast_outOf.setGravity(gravity, xOffset, yOffset);
        toast_outOf.show();
    }

}
