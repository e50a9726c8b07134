/*
 * Shows a full-width dialog anchored to the bottom with one slot's instruction text and an example
 * image; its add button asks the host, through OnAddClickListener, to start adding media.
 * showDialog replaces any dialog already under the same tag, so only one is shown. The arguments
 * carry the sample video and the instruction text. The view callbacks showTips and showImg fill
 * the text and image, and taps on the example go to the presenter.
 */
package tv.rr.app.ugc.function.template.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnera.imageloader.AsyncImageView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.base.MVPDialogFragment;
import tv.rr.app.ugc.common.utils.UIUtils;
import tv.rr.app.ugc.function.my.product.upload.UploadService;
import tv.rr.app.ugc.function.template.model.TemplateVideoModel;
import tv.rr.app.ugc.function.template.presenter.TemplateDialogPresenter;
import tv.rr.app.ugc.function.template.view.TemplateDialogView;
import tv.rr.app.ugc.utils.ToastUtil;

public class TemplateDialogFragment extends MVPDialogFragment<TemplateDialogPresenter> implements
        TemplateDialogView {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.iv_example)
    AsyncImageView ivExample;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.view_frame)
    RelativeLayout viewFrame;

    /**
     * Set by the caller after showDialog returns; without it the add button neither notifies
     * anyone nor dismisses the dialog.
     */
    public OnAddClickListener onAddClickListener;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless with a custom style; gravity and width are applied later, in onResume.
        setStyle(STYLE_NO_FRAME, R.style.CustomDatePickerDialog);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        // Runs after super.onActivityCreated, where the dialog window exists, to set the window's
        // animation style.
        dialog.getWindow().getAttributes().windowAnimations = R.style.bottom_dialog_animation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_dialog;
    }

    private static TemplateDialogFragment newInstance(TemplateVideoModel templateVideo,String instructions){
        TemplateDialogFragment dialogFragment = new TemplateDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("templateVideo", templateVideo);
        bundle.putString("instructions",instructions);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Removing the previous tagged dialog and adding the new one in a single transaction keeps two
     * from stacking. commitAllowingStateLoss lets the transaction run even after the activity
     * saved its state, but then it can be lost on restore. Returns at once, before the dialog is
     * attached, so the caller can still set the listener.
     */
    public static TemplateDialogFragment showDialog(FragmentManager manager,TemplateVideoModel templateVideo,String instructions) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag("templateDialog");
        if (prev != null) {
            ft.remove(prev);
        }

        TemplateDialogFragment dialog = newInstance(templateVideo,instructions);
        ft.add(dialog, "templateDialog");
        ft.commitAllowingStateLoss();

        return dialog;
    }

    public void setOnAddClickListener(OnAddClickListener listener){
        onAddClickListener = listener;
    }

    @OnClick(R.id.tv_cancel)
    void close() {
        dismiss();
    }

    /**
     * Registering a click handler, even an empty one, makes the frame consume taps on itself.
     */
    @OnClick(R.id.view_frame)
    void onFrame() {

    }

    @OnClick(R.id.iv_example)
    void onPlayerClick() {
        getPresenter().onPlayerClick();
    }

    @OnClick(R.id.tv_add)
    void onAddClick() {
        // While an upload is running, adding is refused with a toast and the dialog stays open.
        if (UploadService.isUploading) {
            ToastUtil.showToast(getString(R.string.wait_upload));
        } else {
            if(onAddClickListener !=null) {
                onAddClickListener.add();
                dismiss();
            }
        }
    }

    @Override
    public void showToast(String message) {
        UIUtils.showToastSafe(message);
    }

    @Override
    public void finishView() {

    }

    @Override
    public void onResume() {
        // Outside taps cancel the dialog. After super.onResume, the window width is set to the
        // activity display's pixel width so the dialog spans the screen.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setGravity(Gravity.BOTTOM); // 底部展示

        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void showTips(String tips) {
        tvTips.setText(tips);
    }

    @Override
    public void showImg(String example) {
        // A null or empty example URL shows a plain colour block instead of loading an image.
        if (TextUtils.isEmpty(example)) {
            ivExample.setBackgroundResource(R.color.color_C8C8C8);
        } else {
            ivExample.setImageUrl(example);
        }
    }

    public interface OnAddClickListener{

        void add();
    }
}
