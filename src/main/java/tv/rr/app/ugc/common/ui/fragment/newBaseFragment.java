package tv.rr.app.ugc.common.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment 基类（简单版）
 */
public abstract class newBaseFragment extends Fragment {
}
