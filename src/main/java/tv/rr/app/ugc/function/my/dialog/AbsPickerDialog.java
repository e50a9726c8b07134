/*
 * Base for picker dialogs that slide up from the bottom of the screen. The constructor builds the
 * content through the subclass's onCreateView, anchors the window at the bottom with the picker
 * animations, and lets back or an outside touch cancel it.
 */
package tv.rr.app.ugc.function.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import tv.rr.app.ugc.R;

/**
 * 选择器
 */
public abstract class AbsPickerDialog extends Dialog {

	protected Context context;

	public AbsPickerDialog(Context context) {
		super(context, R.style.PICKER_DIALOG_THEME);
		this.context = context;
		super.setCancelable(true);
		super.setCanceledOnTouchOutside(true);
		// This runs inside the constructor, so a subclass's onCreateView executes before that
		// subclass's own field initializers.
		super.setContentView(this.onCreateView(context));

		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);

		LayoutParams lp = window.getAttributes();
		// Widens the window's attribute object to the screen width in pixels.
		lp.width = context.getResources().getDisplayMetrics().widthPixels;

	}

	/**
	 * 创建View
	 * 
	 * @param context
	 *            上下文
	 */
	protected abstract View onCreateView(Context context);



}
