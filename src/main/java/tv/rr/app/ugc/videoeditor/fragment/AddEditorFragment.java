/*
 * Dialog offering three additions, video, shooting and subtitle, plus a cancel button. showDialog
 * replaces any earlier dialog under the tag "addEditor" and commits the transaction. Each option
 * button calls the matching AddEditorPresenter method and then dismisses the dialog. setStyle() is
 * overridden, so the base onCreate applies the frameless full-screen style instead of the base
 * bottom style.
 */
package tv.rr.app.ugc.videoeditor.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.videoeditor.mvp.AddEditorPresenter;

/**
 * 描述: 添加编辑器
 */
public class AddEditorFragment extends BaseEditorDialogFragment<AddEditorPresenter> {
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    @BindView(R.id.tv_add_shooting)
    TextView tvAddShooting;
    @BindView(R.id.tv_add_subtitle)
    TextView tvAddSubtitle;

    private static AddEditorFragment newInstance() {
        return new AddEditorFragment();
    }

    /**
     * Removes any fragment already tagged "addEditor" in the same transaction before adding the
     * new one, so only one such dialog stays attached. The commit is carried out later, so the
     * returned instance may not be attached yet.
     */
    public static AddEditorFragment showDialog(FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 创建并显示
        final String dialogName = "addEditor";
        Fragment prev = fragmentManager.findFragmentByTag(dialogName);
        if (prev != null) {
            transaction.remove(prev);
        }
        AddEditorFragment dialogFragment = AddEditorFragment.newInstance();
        transaction.add(dialogFragment, dialogName);
        // commitAllowingStateLoss lets this run even after the activity has saved its state, but
        // the change can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        return dialogFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_editor_add_layout;
    }

    /**
     * Each add option reaches the presenter before dismiss is called; cancel only dismisses. An id
     * not listed falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_add_video, R.id.tv_add_shooting, R.id.tv_add_subtitle})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_add_video:
                getPresenter().onAddVideo();
                dismiss();
                break;
            case R.id.tv_add_shooting:
                getPresenter().onAddShooting();
                dismiss();
                break;
            case R.id.tv_add_subtitle:
                getPresenter().onAddSubtitle();
                dismiss();
                break;

        }
    }

    /**
     * The base onCreate calls this method, so overriding it swaps BottomStyle for DialogFullScreen
     * before the dialog is built.
     */
    @Override
    public void setStyle() {
        setStyle(STYLE_NO_FRAME, R.style.DialogFullScreen);
    }
}
