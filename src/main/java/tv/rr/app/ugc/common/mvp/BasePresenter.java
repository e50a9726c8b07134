/*
 * Base presenter holding a view and the models bound to it. onDestroy tears down each bound model,
 * which cancels their HTTP tasks, then nulls the model list and the view so the presenter keeps no
 * reference to the screen after teardown.
 */
package tv.rr.app.ugc.common.mvp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公共MvpPresenter 基类  绑定View和Model
 *
 */
public abstract class BasePresenter<T> {

    public String TAG = getClass().getSimpleName();

    protected boolean mIsFirst = true;

    protected T mView;

    protected List<IModel> mModelList = new ArrayList<>();

    public BasePresenter(T view) {
        this.mView = view;
    }

    public boolean getIsFirst() {
        return mIsFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.mIsFirst = isFirst;
    }

    public void bindModel(IModel model) {
        mModelList.add(model);
    }

    public void loadData(Context context, String url, Map<String, String> param, int flag) {

    }

    public void cancelTask() {

    }

    /**
     * mModelList is null afterwards, so bindModel must not be called after onDestroy.
     */
    public void onDestroy() {

        if (mModelList != null) {
            for (IModel model : mModelList) {
                if (model != null) {
                    model.onDestroy();
                }
            }
            mModelList.clear();
            mModelList = null;
        }

        mView = null;
    }

}
