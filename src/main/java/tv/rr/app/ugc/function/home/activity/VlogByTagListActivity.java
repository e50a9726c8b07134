/*
 * Shows a list fragment for one tag, taking the tag id and name from the launching intent. init
 * reads both extras, initActionBar puts the name in the top bar, and initView passes both to a new
 * VlogByTagListFragment placed in R.id.container.
 */
package tv.rr.app.ugc.function.home.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.function.home.fragment.VlogByTagListFragment;

/**
 * Vlog列表（通过标签ID获取）
 */
public class VlogByTagListActivity extends BaseActivity {
    private String tagId;
    private String tagName;

    @Override
    public String getPage() {
        // Page identifier handed to the base activity, returned as a fixed string.
        return "19";
    }

    @Override
    protected void init() {
        setContentView(R.layout.video_list_by_tag_layout);
        // The key carries a trailing semicolon and is written back under the same literal in
        // initView, so a launcher must put the id under exactly this key. getStringExtra gives
        // null when an extra is absent.
        tagId = getIntent().getStringExtra("tagsId;");
        tagName = getIntent().getStringExtra("tagName");
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        setActionBar(R.layout.top_bar_normal);
        setTopTitleAndLeft("");
        mActionBarManager.setTopLeftText(tagName);
    }

    @Override
    protected void initActivityTheme() {
        super.initActivityTheme();
        setActivityLayoutId(R.layout.theme_acitivity_normal);
    }

    @Override
    protected void initView() {
        super.initView();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        args.putString("tagsId;", tagId);
        args.putString("tagName", tagName);
        VlogByTagListFragment agencyWorksFragment = VlogByTagListFragment.newInstance(args);
        // replace removes any fragment already in the container, and commit schedules the change
        // to run later rather than at once.
        fragmentTransaction.replace(R.id.container, agencyWorksFragment).commit();
    }
}
