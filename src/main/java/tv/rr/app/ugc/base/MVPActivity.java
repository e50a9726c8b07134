package tv.rr.app.ugc.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import tv.rr.app.ugc.base.presenter.PagePresenter;
import tv.rr.app.ugc.base.view.PageView;
import tv.rr.app.ugc.common.utils.UIUtils;

/**
 * MVP Activity 基类：布局 -> 绑定控件 -> 创建 Presenter -> setViews -> Presenter.onViewCreated
 */
public abstract class MVPActivity<P extends PagePresenter> extends AppCompatActivity implements PageView {

    protected final String TAG = getClass().getSimpleName();
    private P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mPresenter = (P) PagePresenter.createPresenter(this);
        setViews(savedInstanceState);
        if (mPresenter != null) {
            mPresenter.onViewCreated(getIntent().getExtras(), savedInstanceState);
        }
    }

    /**
     * 子类重写，初始化控件
     */
    protected void setViews(Bundle savedInstanceState) {
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Activity getAttachActivity() {
        return this;
    }

    @Override
    public void showToast(String message) {
        UIUtils.showToastSafe(message);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mPresenter != null) {
            mPresenter.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mPresenter != null && mPresenter.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onViewDestroyed();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
