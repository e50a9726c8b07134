/*
 * Receives the fragment that a BaseFragment reports as selected each time it starts.
 */
package tv.rr.app.ugc.common.ui.fragment;

public interface BackPressedListener {
    void setSelectedFragment(BaseFragment selectedFragment);
}
