/*
 * Keeps a fixed list of fragments inside one container view and switches which one is visible by
 * hiding and showing them, not by replacing them. Every constructor adds all fragments at once,
 * each tagged by its list index. Until showFragment is first called, all of them are visible and
 * the position reads 0.
 */
package tv.rr.app.ugc.common.manager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment显示管理
 */
public class FragmentControlManager {

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fm;
    private int mCurrentPosition = 0;
    private int containerId;

    public FragmentControlManager(AppCompatActivity context, int containerId, List<Fragment> fragments) {
        this.containerId = containerId;
        // The caller's list is kept by reference, not copied, so later changes to it are seen by
        // getFragment and showFragment.
        this.fragments = fragments;
        fm = context.getSupportFragmentManager();
        initFragment();
    }

    public FragmentControlManager(AppCompatActivity context, int containerId, Fragment fragment) {
        this.containerId = containerId;
        this.fragments.add(fragment);
        fm = context.getSupportFragmentManager();
        initFragment();
    }

    public FragmentControlManager(Fragment context, int containerId, List<Fragment> fragments) {
        this.containerId = containerId;
        this.fragments = fragments;
        // Uses the child fragment manager, so the fragments belong to the host fragment.
        fm = context.getChildFragmentManager();
        initFragment();
    }


    /**
     * 返回fragment
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * 将所有fragment添加到容器中，以下标作为tag
     */
    public void initFragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        int index = 0;
        for (Fragment fragment : fragments) {
            transaction.add(containerId, fragment, String.valueOf(index));
            index++;
        }
        // commitAllowingStateLoss lets this run after the host's state is saved, at the cost of
        // the change not being restored.
        transaction.commitAllowingStateLoss();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * 显示Fragment
     */
    public void showFragment(int position) {
        // Hide-all and show run as two separate transactions. An invalid position throws at get
        // only after the hide has been committed, which leaves every fragment hidden.
        hideFragments();
        Fragment fragment = fragments.get(position);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
        mCurrentPosition = position;
    }

    public void hideFragments() {
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

}
