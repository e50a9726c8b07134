package tv.rr.app.ugc.biz.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import tv.rr.app.ugc.base.presenter.PagePresenter;
import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.biz.common.ui.view.BasePageView;
import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * 业务 MVP Fragment 基类：onCreate 创建 Presenter（视图销毁后再次创建时重建），视图创建后绑定控件 -> setViews -> Presenter.onViewCreated
 */
public abstract class BaseMVPFragment<P extends BasePagePresenter> extends Fragment implements BasePageView {

    private P mPresenter;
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
        if (mPresenter != null && mPresenter.getUIView() == null) {
            // the view comes back from the back stack; the presenter let the old one go
            mPresenter = (P) PagePresenter.createPresenter(this);
        }
        mUnbinder = ButterKnife.bind(this, view);
        setViews(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onViewCreated(getArguments(), savedInstanceState);
        }
    }

    /**
     * 子类重写，初始化控件
     */
    protected void setViews(View v, @Nullable Bundle savedInstanceState) {
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 返回键处理，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public Activity getAttachActivity() {
        return getActivity();
    }

    public Context getAttatchContext() {
        return getActivity();
    }

    @Override
    public void showToast(String message) {
        UIUtils.showToastSafe(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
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
