/*
 * Builds and shows a dialog from a custom layout, with an optional title, message, content view,
 * message view and up to two buttons. Callers chain the setters, which only record settings in
 * fields. Nothing is built until the first show(), which creates the inner Builder. That Builder
 * reads the recorded fields once to fill in the layout and configure the AlertDialog. Later show()
 * calls only redisplay the same AlertDialog, and dismiss() hides it.
 */
package tv.rr.app.ugc.common.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.utils.StringUtils;

public class CustomDialog {

    private Context mContext;
    private Builder mBuilder;
    private View mView;
    private View mMessageView;
    /**
     * Pixel offsets copied into the window's layout params, shifting the dialog away from the
     * position chosen by mGravity.
     */
    private int mOffsetX, mOffsetY;
    /**
     * Both default to true, so back press and a touch outside cancel the dialog unless the caller
     * turns them off before the first show().
     */
    private boolean mOutCancel = true;
    private boolean mCancel = true;
    private DialogInterface.OnDismissListener mDismissListener;
    private DialogInterface.OnCancelListener mCancelListener;
    /**
     * Created by the Builder on the first show() and null until then, which is why dismiss()
     * checks it before use.
     */
    private AlertDialog mAlertDialog;

    private String mTitle;
    private String mMessage;
    private String mPositiveButtonStr;
    private String mNegativeButtonStr;
    private View.OnClickListener mPositiveButtonListener;
    private View.OnClickListener mNegativeButtonListener;

    private int mDialogBackground = R.drawable.shape_rect_white_gray;
    private int mGravity = Gravity.CENTER;

    public CustomDialog(Context context) {
        mContext = context;
    }

    public void dismiss() {
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    public View getMessageView() {
        return mMessageView;
    }

    public View getView() {
        return mView;
    }

    /**
     * Unlike most setters this returns nothing, so it cannot be chained; like them, it only has an
     * effect when called before the first show(), since the Builder reads the flag once.
     */
    public void setCancelable(boolean cancelable) {
        mCancel = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mOutCancel = canceledOnTouchOutside;
    }

    /**
     * Dialog屏幕位置偏移量
     */
    public CustomDialog setDeviation(int x, int y) {
        this.mOffsetX = x;
        this.mOffsetY = y;
        return this;
    }

    /**
     * Dialog背景
     */
    public CustomDialog setDialogBackground(@DrawableRes int drawable) {
        mDialogBackground = drawable;
        return this;
    }

    /**
     * 显示位置
     */
    public CustomDialog setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public CustomDialog setMessage(String message) {
        mMessage = message;
        return this;
    }

    public CustomDialog setMessageView(View view) {
        mMessageView = view;
        return this;
    }

    public CustomDialog setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeButtonStr = text;
        mNegativeButtonListener = listener;
        return this;
    }

    public CustomDialog setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mCancelListener = listener;
        return this;
    }

    public CustomDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
        return this;
    }

    public CustomDialog setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveButtonStr = text;
        mPositiveButtonListener = listener;
        return this;
    }

    public CustomDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomDialog setView(View view) {
        mView = view;
        return this;
    }

    public void show() {
        // mBuilder and mAlertDialog are set together on the first call, so whenever mBuilder is
        // non-null mAlertDialog is too, and the else branch can dereference it.
        if (mBuilder == null) {
            mBuilder = new Builder();
        } else if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    /**
     * Holds the views of the inflated layout; its constructor does all of the building and runs
     * once per CustomDialog.
     */
    private class Builder {
        private Window mAlertDialogWindow;
        private TextView tv_title;
        private TextView tv_message;
        private TextView tv_positive;
        private TextView tv_negative;
        private LinearLayout ll_button;
        private LinearLayout ll_message;
        private LinearLayout ll_dialog;

        private Builder() {
            mAlertDialog = new AlertDialog.Builder(mContext).create();
            // The dialog is shown before its window content is replaced, so the custom layout set
            // below takes the place of the layout the AlertDialog installs when it is first shown.
            mAlertDialog.show();
            mAlertDialogWindow = mAlertDialog.getWindow();
            View window = UIUtils.inflate(R.layout.layout_customer_dialog);
            window.setFocusable(true);
            window.setFocusableInTouchMode(true);
            initDialogAttr();

            // A transparent window background leaves the drawable on ll_dialog as the only visible
            // frame.
            mAlertDialogWindow.setBackgroundDrawableResource(R.drawable.shape_transparent);
            mAlertDialogWindow.setContentView(window);

            tv_title = (TextView) mAlertDialogWindow.findViewById(R.id.tv_title);
            tv_message = (TextView) mAlertDialogWindow.findViewById(R.id.tv_message);
            ll_button = (LinearLayout) mAlertDialogWindow.findViewById(R.id.ll_button);
            tv_positive = (TextView) ll_button.findViewById(R.id.tv_positive);
            tv_negative = (TextView) ll_button.findViewById(R.id.tv_negative);
            ll_message = (LinearLayout) mAlertDialogWindow.findViewById(R.id.ll_message_view);
            ll_dialog = (LinearLayout) mAlertDialogWindow.findViewById(R.id.ll_dialog);
            ll_dialog.setBackgroundResource(mDialogBackground);

            // Inside the Builder these unqualified calls resolve to the Builder's own methods,
            // which write into the inflated views, not to the outer setters that only store
            // fields.
            if (mView != null) {
                setView(mView);
            }
            if (mMessageView != null) {
                setMessageView(mMessageView);
            }
            if (mTitle != null) {
                setTitle(mTitle);
            }
            // A null title hides the title view, while an empty string keeps it visible with no
            // text.
            if (mTitle == null) {
                tv_title.setVisibility(View.GONE);
            }
            if (mMessage != null) {
                setMessage(mMessage);
            }

            // Each button is configured only when its label passes the StringUtils.isEmpty check;
            // otherwise its view keeps whatever visibility the layout gives it.
            if (!StringUtils.isEmpty(mPositiveButtonStr)) {
                setPositiveButton(mPositiveButtonStr, mPositiveButtonListener);
            }
            if (!StringUtils.isEmpty(mNegativeButtonStr)) {
                setNegativeButton(mNegativeButtonStr, mNegativeButtonListener);
            }
            if (mDismissListener != null) {
                mAlertDialog.setOnDismissListener(mDismissListener);
            }
            if (mCancelListener != null) {
                mAlertDialog.setOnCancelListener(mCancelListener);
            }
            // These run on every build, so the default of true applies to both when the caller
            // never set them.
            mAlertDialog.setCanceledOnTouchOutside(mOutCancel);
            mAlertDialog.setCancelable(mCancel);
        }

        private void initDialogAttr() {
            WindowManager.LayoutParams params = mAlertDialogWindow.getAttributes();
            params.x = mOffsetX;//x轴偏移
            params.y = mOffsetY;//y轴偏移
            // x and y are taken relative to this gravity: with Gravity.BOTTOM and an mOffsetY of
            // 100, the dialog sits 100 pixels above the bottom edge, while with the default CENTER
            // the offsets move it away from the centre.
            mAlertDialogWindow.setGravity(mGravity);
            mAlertDialogWindow.setAttributes(params);
        }

        public void setAlertDialogDeviation(int x, int y) {
        }

        public void setDialogBackground(int drawable) {
        }

        public void setMessage(String message) {
            if (tv_message != null) {
                tv_message.setText(message);
            }
        }

        public void setMessageView(View view) {
            // Looks the container up again rather than using the ll_message field, and clears it
            // so the given view becomes its only child, sized to fill the container.
            LinearLayout ll_message = (LinearLayout) mAlertDialogWindow.findViewById(R.id.ll_message_view);
            ll_message.removeAllViews();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ll_message.addView(view);
        }

        public void setNegativeButton(final String text, final View.OnClickListener listener) {
            if (tv_negative != null) {
                tv_negative.setVisibility(View.VISIBLE);
                tv_negative.setText(text);
                tv_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Builder has no dismiss of its own, so this is
                        // CustomDialog.dismiss(). The dialog closes no matter what the listener
                        // does, and the listener runs afterwards; a null listener just closes it.
                        dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
            }
        }

        public void setPositiveButton(final String text, final View.OnClickListener listener) {
            if (tv_positive != null) {
                tv_positive.setVisibility(View.VISIBLE);
                tv_positive.setText(text);
                tv_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same order as the negative button: the outer dismiss() first, then the
                        // optional listener.
                        dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                });
            }
        }

        public void setTitle(String title) {
            if (tv_title != null) {
                tv_title.setText(title);
            }
        }

        public void setView(View view) {
            // Unlike the message view, the content view is added with WRAP_CONTENT in both
            // directions; removeAllViews keeps it the only child.
            LinearLayout ll_content = (LinearLayout) mAlertDialogWindow.findViewById(R.id.ll_content);
            ll_content.removeAllViews();
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll_content.addView(view);
        }
    }
}
