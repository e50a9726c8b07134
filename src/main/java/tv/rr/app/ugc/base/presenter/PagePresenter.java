package tv.rr.app.ugc.base.presenter;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import tv.rr.app.ugc.base.view.PageView;

/**
 * MVP 页面 Presenter 基类，持有页面 View，页面销毁后 getUIView() 返回 null
 */
public class PagePresenter<V extends PageView> {

    private V mUIView;

    public PagePresenter(V view) {
        mUIView = view;
    }

    public V getUIView() {
        return mUIView;
    }

    /**
     * 页面创建完成
     *
     * @param data activity 的 intent extras 或 fragment 的 arguments
     */
    public void onViewCreated(Bundle data, Bundle savedInstanceState) {
    }

    public void onViewDestroyed() {
        mUIView = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public boolean onBackPressed() {
        return false;
    }

    /**
     * 按页面类声明的泛型参数创建 Presenter（Presenter 只有一个以页面 View 为参数的构造方法）
     *
     * @return 页面未声明 Presenter 类型时返回 null
     */
    public static PagePresenter createPresenter(PageView view) {
        Class<?> clazz = view.getClass();
        while (clazz != null && clazz != Object.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && PagePresenter.class.isAssignableFrom((Class<?>) arg)) {
                        for (Constructor<?> constructor : ((Class<?>) arg).getConstructors()) {
                            Class<?>[] params = constructor.getParameterTypes();
                            if (params.length == 1 && params[0].isInstance(view)) {
                                try {
                                    return (PagePresenter) constructor.newInstance(view);
                                } catch (Exception e) {
                                    throw new RuntimeException("create presenter " + arg + " failed", e);
                                }
                            }
                        }
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
