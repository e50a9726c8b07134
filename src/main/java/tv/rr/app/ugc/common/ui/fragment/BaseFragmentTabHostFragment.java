/*
 * Base fragment whose layout hosts a FragmentTabHost. initView finds the tab host and sets it up
 * with this fragment's child fragment manager and the android.R.id.tabcontent container. It then
 * calls addTabHost, where subclasses add tabs built with the createTab helpers. These give a tab
 * either a plain text indicator or one inflated from a layout, filling R.id.text with the tag and,
 * in the three-argument form, showing an image in R.id.image.
 */
package tv.rr.app.ugc.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.utils.UIUtils;

public abstract class BaseFragmentTabHostFragment extends BaseFragment {

    protected FragmentTabHost mTabHost;
    protected FragmentManager mFragmentManager;
    protected ViewGroup mTabHostContent;
    @Override
    protected void init() {

    }

    @Override
    protected void initView(View view) {
        initFragmentTabHost();
    }


    @Override
    protected void initCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
    }

    private void initFragmentTabHost() {
        // The layout must contain android.R.id.tabhost. setup has to come before addTabHost,
        // because adding tabs needs the manager and content container.
        mTabHost = (FragmentTabHost) mView.findViewById(android.R.id.tabhost);
        // The child manager nests the tab fragments inside this fragment rather than in the
        // activity.
        mFragmentManager = getChildFragmentManager();
        mTabHost.setup(getActivity(), mFragmentManager, android.R.id.tabcontent);
        addTabHost();
    }

    protected abstract void addTabHost();

    protected TabHost.TabSpec createTab(String tag) {
        TabHost.TabSpec tab = mTabHost.newTabSpec(tag);
        tab.setIndicator(tag);
        return tab;
    }

    protected TabHost.TabSpec createTab(String tag, int tabLayoutId) {
        TabHost.TabSpec tab = mTabHost.newTabSpec(tag);
        View view = UIUtils.inflate(getActivity(), tabLayoutId);
        TextView textView = (TextView) view.findViewById(R.id.text);
        // The tag also serves as the tab's label. A layout without R.id.text or R.id.image simply
        // skips that part.
        if (textView != null) {
            textView.setText(tag);
        }
        tab.setIndicator(view);
        return tab;
    }

    protected TabHost.TabSpec createTab(String tag, int imageResourceId,
                                        int tabLayoutId) {
        TabHost.TabSpec tab = mTabHost.newTabSpec(tag);

        View view = UIUtils.inflate(getActivity(), tabLayoutId);
        TextView textView = (TextView) view.findViewById(R.id.text);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        if (textView != null) {
            textView.setText(tag);
        }
        if (imageView != null) {
            imageView.setImageResource(imageResourceId);
            imageView.setVisibility(View.VISIBLE);
        }
        tab.setIndicator(view);
        return tab;
    }
}
