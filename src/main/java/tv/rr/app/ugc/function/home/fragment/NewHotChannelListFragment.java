/*
 * Fragment for a tag channel list. init seeds mData with a type-1 placeholder so index 0 is
 * reserved for the header. initView reads the tag id from the arguments and, when it is non-empty,
 * marks that no tag request is needed. onCreateView inflates the root layout once and reuses it on
 * later calls.
 */
package tv.rr.app.ugc.function.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.waynell.videolist.visibility.calculator.ListItemsVisibilityCalculator;

import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.adapter.BaseListItem;
import tv.rr.app.ugc.common.ui.fragment.newBaseFragment;
import tv.rr.app.ugc.function.home.adapter.VideoListAdapter;

public class NewHotChannelListFragment extends newBaseFragment {

    public static final String EXTRA_TAG_NAME = "tagName";
    public static final String EXTRA_TAG_ID = "tagsId;";
    public static final String EXTRA_VIDEO = "videoId";

    public static final int REQUEST_CODE_TYPE = 17;
    private int mCurrentPosition = -1;
    private List<BaseListItem> mData;
    private VideoListAdapter mVideoPlayListAdapter;
    private ListItemsVisibilityCalculator mListItemVisibilityCalculator;
    /**
     * Defaults to true; initView clears it only when the arguments carry a non-empty tag id.
     */
    private boolean isNeedRequestTag = true;
    private String tagId;
    private RecyclerView mRecycleView;
    private View mRootView;
    private LinearLayoutManager linearLayoutManager;
    private int mScrollState;


    protected void init() {
        mData = new ArrayList<>();
        // A type-1 item with no data holds the header slot at index 0 until real content replaces
        // it.
        mData.add(new BaseListItem(1, null));
    }

    protected void initView() {
        if (getArguments() != null) {
            tagId = getArguments().getString(NewHotChannelListFragment.EXTRA_TAG_ID);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so missing arguments keep the
        // default.
        if (!TextUtils.isEmpty(tagId)) {
            isNeedRequestTag = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once and reused when the view is recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.layout_load_refresh_root_smart, container, false);
        }
        // A view can have only one parent, so the cached root is detached from its previous
        // container before being returned; otherwise adding it again throws IllegalStateException.
        if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        return mRootView;
    }


}
