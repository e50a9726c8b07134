/*
 * Minimal presenter contract with a single teardown hook.
 */
package tv.rr.app.ugc.common.mvp;

/**
 * mvp 接口
 *
 */
public interface IPresenter {
    void onDestroy();
}
