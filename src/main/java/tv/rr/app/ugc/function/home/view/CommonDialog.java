/*
 * Plain centered dialog that shows the simple_dialog layout with the commlist_dialog style and the
 * scale animation, and that closes on a touch outside it. The one-argument constructor sets the
 * content before the window setup; the public two-argument constructor only applies the given
 * theme and does neither.
 */
package tv.rr.app.ugc.function.home.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;

import tv.rr.app.ugc.R;

public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context) {
        this(context, R.style.commlist_dialog);
        initView();
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialog_anim_scale_in_out);

        }
    }

    private void initView() {
        setContentView(R.layout.simple_dialog);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }
}
