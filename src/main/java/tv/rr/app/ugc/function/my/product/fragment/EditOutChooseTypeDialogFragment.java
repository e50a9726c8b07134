/*
 * Two-button dialog: tv_tag posts an OutEditTrimmerEvent through EventController, while tv_theme
 * does nothing more, and both buttons close the dialog. showDialog is the entry point. It stores
 * the position in the fragment arguments, swaps out any fragment already tagged "addEditor" and
 * commits the transaction. initView reads the position back from the arguments and highlights the
 * matching button.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.common.ui.fragment.BaseDialogFragment;
import tv.rr.app.ugc.videocut.event.OutEditTrimmerEvent;

public class EditOutChooseTypeDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_tag_ok_outedit)
    TextView tv_tag;
    @BindView(R.id.tv_tag_cancer_edit)
    TextView tv_theme;
    private int mPosition;

    /**
     * dismiss() sits after the switch, so it runs for every click. For the confirm button the
     * event is posted first and the dialog closes afterwards.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_tag_ok_outedit:
                    EventController.postEvent(new OutEditTrimmerEvent());
                    break;
                case R.id.tv_tag_cancer_edit:
                    break;
            }
            dismiss();
        }
    };

    /**
     * The position goes into the "position" argument, which initView reads back. Arguments are
     * kept when Android recreates the fragment, unlike values passed to a constructor.
     */
    private static EditOutChooseTypeDialogFragment newInstance(int position) {
        EditOutChooseTypeDialogFragment fragment = new EditOutChooseTypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The remove and the add share one transaction, so at most one fragment holds the "addEditor"
     * tag. commitAllowingStateLoss lets this run after the activity has saved its state, at the
     * cost of the change possibly being lost on restore. The transaction commits asynchronously,
     * so the returned dialog's views are not yet bound when this method returns.
     */
    public static EditOutChooseTypeDialogFragment showDialog(FragmentManager fragmentManager, int select) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("addEditor");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        EditOutChooseTypeDialogFragment dialogFragment = EditOutChooseTypeDialogFragment.newInstance(select);
        transaction.add(dialogFragment, "addEditor");
        transaction.commitAllowingStateLoss();
        return dialogFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_editout_choose_type;
    }

    @Override
    public void initView() {
        // Relies on the arguments that newInstance sets. An instance created any other way has no
        // arguments here.
        mPosition = getArguments().getInt("position");
        setSelect(mPosition);
        tv_theme.setOnClickListener(mClickListener);
        tv_tag.setOnClickListener(mClickListener);
    }


    /**
     * Case 0 selects tv_theme, case 1 selects tv_tag and case 2 clears both. Any other value
     * leaves the states unchanged.
     */
    public void setSelect(int select) {
        switch (select) {
            case 0:
                tv_theme.setSelected(true);
                tv_tag.setSelected(false);
                break;
            case 1:
                tv_tag.setSelected(true);
                tv_theme.setSelected(false);
                break;
            case 2:
                tv_theme.setSelected(false);
                tv_tag.setSelected(false);
                break;
        }

    }
}
