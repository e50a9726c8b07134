/*
 * Base for dialogs that sit at the bottom of the screen. Subclasses supply a layout id and an
 * initView step. onCreateDialog builds a titleless Dialog from that layout that closes on an
 * outside touch, binds ButterKnife views to it, runs initView, and then stretches the window to
 * full width at the bottom. Views passed to setClickListener send their clicks to the one
 * DialogClickListener set through setDialogClickListener, with no holder, position -1 and no data.
 */
package tv.rr.app.ugc.common.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;

public abstract class BaseDialogFragment extends DialogFragment {

    protected Dialog dialog;
    /**
     * 一级底部弹出弹框 dialog 的高度
     */
    private int dialogHeight = 370;
    protected FragmentActivity mActivity;


    public abstract int getLayoutID();

    public abstract void initView();


    protected DialogClickListener mDialogClickListener;

    /**
     * Shared by every view given to setClickListener. Clicks are dropped while no
     * DialogClickListener is set.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialogClickListener != null){
                mDialogClickListener.onViewClick(v,null,-1,null);
            }

        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        if (mActivity == null) {
            return null;
        }
        // Content must be set before ButterKnife.bind so the bound views exist, and initView runs
        // after binding so it can use them.
        dialog = new Dialog(mActivity, R.style.Dialog_style);
        //无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutID());
        //点击空白消失
        dialog.setCanceledOnTouchOutside(true);
        ButterKnife.bind(this, dialog);
        initView();
        // Sizing comes last, applied to the window that now holds the content.
        initDialogSize(dialog.getWindow());
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化dialog的位置大小
     */
    public void initDialogSize(Window window) {
        //得到dialog的属性
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置位置
        params.gravity = Gravity.BOTTOM;

        //为了保持全屏的宽度，这里以屏幕宽度为准
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height follows the content, so the layout decides how tall the bottom dialog is.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }



    public void setClickListener(View view){
        view.setOnClickListener(mClickListener);
    }

    public interface DialogClickListener{
        void onViewClick(View view, BaseViewHolder holder, int position, Object data);
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener){
        mDialogClickListener = dialogClickListener;
    }
}
