/*
 * Dialog offering theme and tag options. It selects one option from a position argument, which the
 * int constructor stores and initView reads back. Taps on either option go through one shared
 * listener to mDialogClickListener.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.fragment.BaseDialogFragment;

public class PublishChooseTypeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_theme)
    TextView tv_theme;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    /**
     * Stays 0 until initView overwrites it with the stored argument.
     */
    private int mPosition = 0;

    /**
     * The receiver tells the two options apart by v; the other arguments are always null, -1 and
     * null.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mDialogClickListener != null) {
                mDialogClickListener.onViewClick(v, null, -1, null);
            }

        }
    };

    public PublishChooseTypeDialogFragment() {
    }

    public PublishChooseTypeDialogFragment(int position) {

        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);

    }

    @Override
    public int getLayoutID() {

        return R.layout.layout_publish_choose_type;

    }

    @Override
    public void initView() {

        // Requires arguments to be set, as the int constructor does.
        mPosition = getArguments().getInt("position");
        setSelect(mPosition);

        tv_theme.setOnClickListener(mClickListener);

        tv_tag.setOnClickListener(mClickListener);

    }

    /**
     * Position 0 selects theme and 1 selects tag; any other value leaves both selection states
     * unchanged.
     */
    public void setSelect(int position) {

        switch (position) {

            case 0:

                tv_theme.setSelected(true); tv_tag.setSelected(false);

                break;

            case 1:

                tv_tag.setSelected(true); tv_theme.setSelected(false);

                break;

        }

    }

}
