/*
 * Dialog that lists strings in a vertical RecyclerView, with the row at the constructor's select
 * index highlighted. A tap on a row goes to the BaseDialogFragment click listener together with
 * the row's view, holder, position and string. tv_cancel is registered through the base class's
 * setClickListener.
 */
package tv.rr.app.ugc.function.my.product.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.common.ui.adapter.CommonRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.adapter.MultipleRecyclerViewAdapter;
import tv.rr.app.ugc.common.ui.fragment.BaseDialogFragment;
import tv.rr.app.ugc.utils.StringUtils;

public class PublishChooseThemeDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.rv_theme)
    RecyclerView rv_theme;

    private int mSelectPosition;
    private List<String> mList;

    public PublishChooseThemeDialogFragment() {
    }

    /**
     * The list and the index go into the arguments, which Android keeps when it recreates the
     * dialog. initView reads them back and builds the adapter once the views are bound.
     */
    public PublishChooseThemeDialogFragment(List<String> l, int select) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list", new ArrayList<>(l));
        bundle.putInt("select", select);
        setArguments(bundle);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_publish_choose_theme;
    }

    @Override
    public void initView() {
        mList = getArguments().getStringArrayList("list");
        mSelectPosition = getArguments().getInt("select");
        setClickListener(tv_cancel);
        initRecyclerView();
    }

    /**
     * Builds an adapter that inflates item_choose_item for each string and binds it through an
     * anonymous holder. Each row is wired so that taps reach mDialogClickListener.
     */
    private void initRecyclerView(){
        CommonRecyclerViewAdapter<String> adapter = new CommonRecyclerViewAdapter<String>(mActivity) {
            @Override
            public int getLayoutId() {
                return R.layout.item_choose_item;
            }

            @Override
            public BaseViewHolder getViewHolder(Context context, View rootView) {
                return new BaseViewHolder<String>(context, rootView) {
                    @Override
                    public void bindData(String baseListItem, int position) {
                        TextView textView = (TextView) getView(R.id.tv_item);
                        // The highlight compares the row position with mSelectPosition, which is
                        // fixed at construction. With select 2 the third row is highlighted; -1
                        // highlights none, and tapping does not move the highlight.
                        textView.setSelected(position == mSelectPosition);
                        textView.setText(StringUtils.checkString(baseListItem));
                        // Hands this holder, the position and the string along with the view, so a
                        // tap can report which entry was chosen.
                        setClickListener(textView, this, position, baseListItem);
                    }
                };
            }
        };
        adapter.setOnViewClickListener(new MultipleRecyclerViewAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View view, BaseViewHolder baseViewHolder, int i, Object o) {
                // Nothing happens on a tap unless a dialog click listener has been set.
                if (mDialogClickListener != null) {
                    mDialogClickListener.onViewClick(view, baseViewHolder, i, o);
                }
            }
        });
        rv_theme.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_theme.setAdapter(adapter);
        // The data is set after the layout manager and the adapter are attached, so the list
        // renders the strings straight away.
        adapter.setData(mList);
    }
}
