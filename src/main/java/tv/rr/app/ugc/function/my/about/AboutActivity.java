/*
 * Shows an about screen whose top bar is titled from the about-us string and whose text view holds
 * the app's version name. init sets the layout first, and initView then writes
 * PackageUtils.getVersionName() into tv_version.
 */
package tv.rr.app.ugc.function.my.about;

import android.widget.TextView;

import butterknife.BindView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.utils.PackageUtils;

public class AboutActivity extends BaseActivity {
	@BindView(R.id.tv_version)
	TextView tv_version;

	@Override
	protected void init() {
		setContentView(R.layout.activity_about);
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		setActionBar(R.layout.top_bar_normal);
		// An empty title goes through the activity first, then the action bar manager sets the
		// real title.
		setTopTitleAndLeft("");
		mActionBarManager.setTopTitleAndLeft(getString(R.string.about_us));
	}

	@Override
	protected void initView() {
		super.initView();
		tv_version.setText(PackageUtils.getVersionName());
	}
}
