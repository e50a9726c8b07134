/*
 * Dialog with three text options, one of which starts highlighted according to the position given
 * at construction. Every tap on any option goes to the BaseDialogFragment click listener with a
 * null holder, position -1 and null data. The receiver therefore has to tell the options apart by
 * the tapped view's id.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.fragment.BaseDialogFragment;

public class CameraNextChooseTypeDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_tag_camera_up)
    TextView tv_tag;
    @BindView(R.id.tv_tag_camera_cancer1)
    TextView tv_tag_1;
    @BindView(R.id.tv_theme_edit)
    TextView tv_theme;
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialogClickListener != null) {
                mDialogClickListener.onViewClick(v, null, -1, null);
            }
        }
    };
    private int mPosition;

    public CameraNextChooseTypeDialogFragment() {
    }

    /**
     * The position goes into the "position" argument, which Android keeps when it recreates the
     * dialog. initView reads it back once the views are bound.
     */
    public CameraNextChooseTypeDialogFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_cameranext_choose_type;
    }

    @Override
    public void initView() {
        // Must run after the TextView fields are bound, because setSelect dereferences all three
        // of them.
        mPosition = getArguments().getInt("position");
        setSelect(mPosition);
        tv_theme.setOnClickListener(mClickListener);
        tv_tag.setOnClickListener(mClickListener);
        tv_tag_1.setOnClickListener(mClickListener);
    }

    /**
     * Case 0 selects tv_theme, 1 selects tv_tag and 2 selects tv_tag_1. Each case clears the other
     * two, so exactly one option ends up selected. Any other value leaves the current states
     * untouched.
     */
    public void setSelect(int select) {
        switch (select) {
            case 0:
                tv_theme.setSelected(true);
                tv_tag.setSelected(false);
                tv_tag_1.setSelected(false);
                break;
            case 1:
                tv_tag.setSelected(true);
                tv_theme.setSelected(false);
                tv_tag_1.setSelected(false);
                break;
            case 2:
                tv_tag_1.setSelected(true);
                tv_theme.setSelected(false);
                tv_tag.setSelected(false);
                break;
        }

    }
}
