/*
 * Dialog with two text options whose highlight is set from the position given at construction.
 * Taps on either option go to the BaseDialogFragment click listener with a null holder, position
 * -1 and null data, so the receiver distinguishes them by view id.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.fragment.BaseDialogFragment;

public class CameraOutChooseTypeDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_tag_camera_out)
    TextView tv_tag;
    @BindView(R.id.tv_tag_camera_cancer)
    TextView tv_tag_1;
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onViewClick(v, null, -1, null);
            }
        }
    };

    private int mPosition;

    public CameraOutChooseTypeDialogFragment() {
    }

    /**
     * The position goes into the "position" argument, which Android keeps when it recreates the
     * dialog. initView reads it back after the views are bound.
     */
    public CameraOutChooseTypeDialogFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_cameraout_choose_type;
    }

    @Override
    public void initView() {
        mPosition = getArguments().getInt("position");
        setSelect(mPosition);
        tv_tag.setOnClickListener(mClickListener);
        tv_tag_1.setOnClickListener(mClickListener);
    }


    /**
     * Case 0 clears both options, so nothing is highlighted. Case 1 selects tv_tag and case 2
     * selects tv_tag_1, each clearing the other. Values outside 0–2 change nothing.
     */
    public void setSelect(int select) {
        switch (select) {
            case 0:
                tv_tag.setSelected(false);
                tv_tag_1.setSelected(false);
                break;
            case 1:
                tv_tag.setSelected(true);
                tv_tag_1.setSelected(false);
                break;
            case 2:
                tv_tag_1.setSelected(true);
                tv_tag.setSelected(false);
                break;
        }

    }
}
