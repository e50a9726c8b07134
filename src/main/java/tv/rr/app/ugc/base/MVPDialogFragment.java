package tv.rr.app.ugc.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import tv.rr.app.ugc.base.presenter.PagePresenter;
import tv.rr.app.ugc.base.view.PageView;
import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * MVP 对话框 Fragment 基类：onCreate 创建 Presenter，视图创建后绑定控件 -> setViews -> Presenter.onViewCreated
 */
public abstract class MVPDialogFragment<P extends PagePresenter> extends DialogFragment implements PageView {

    private P mPresenter;
    private View mRootView;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (P) PagePresenter.createPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);
        setViews(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onViewCreated(getArguments(), savedInstanceState);
        }
    }

    /**
     * 子类重写，初始化控件
     */
    protected void setViews(View root, Bundle savedInstanceState) {
    }

    public P getPresenter() {
        return mPresenter;
    }

    public View getRootView() {
        return mRootView;
    }

    public Context getAttatchContext() {
        return getActivity();
    }

    @Override
    public Activity getAttachActivity() {
        return getActivity();
    }

    @Override
    public void showToast(String message) {
        UIUtils.showToastSafe(message);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onViewDestroyed();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }
}
