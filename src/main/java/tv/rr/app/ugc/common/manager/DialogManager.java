/*
 * Builds and shows the app's CustomDialog variants from any Context: a loading dialog tied to an
 * HTTP task, and two one-button dialogs that differ only in their title string. Each method
 * creates a fresh dialog, configures it and calls show() itself.
 */
package tv.rr.app.ugc.common.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.ui.widget.dialog.CustomDialog;
import tv.rr.app.ugc.common.utils.UIUtils;

public class DialogManager {

    /**
     * Returns the shown dialog so the caller can dismiss it when the task ends. A plain dismiss
     * does not fire the cancel listener, so only a user cancel, such as the back key, cancels the
     * task.
     */
    public static CustomDialog showLoadDialog(Context context, String msg, final BaseHttpTask task) {
        CustomDialog dialog = new CustomDialog(context);
        View view = UIUtils.inflate(context, R.layout.layout_loading_dialog);
        dialog.setMessageView(view);
        dialog.setTitle(msg);
        // Outside taps are blocked so a stray touch cannot cancel the request.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // task may be null, which gives a loading dialog with nothing to cancel.
                if (task != null) {
                    task.cancel();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shown and not returned, so the confirm button is the only dismissal the code wires up.
     */
    public static void showMessageToastDialog(Context context, String text) {
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitle(context.getString(R.string.dialog_toast));
        customDialog.setMessage(text);
        customDialog.setPositiveButton(context.getString(R.string.bt_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != customDialog) {
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }

    public static void showWarningToastDialog(Context context, String text) {
        final CustomDialog customDialog = new CustomDialog(context);
        customDialog.setTitle(context.getString(R.string.dialog_waring));
        customDialog.setMessage(text);
        customDialog.setPositiveButton(context.getString(R.string.bt_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != customDialog) {
                    customDialog.dismiss();
                }
            }
        });
        customDialog.show();
    }

}
