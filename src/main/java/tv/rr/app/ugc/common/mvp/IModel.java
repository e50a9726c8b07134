/*
 * Model contract: loadData takes an int flag and each OnDataListListener callback receives one
 * too, letting a listener tell requests apart; onDestroy ends the model's work.
 */
package tv.rr.app.ugc.common.mvp;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * mvp model 接口
 */

public interface IModel {

    void loadData(Context context, String url, Map<String, String> param, int flag, OnDataListListener loadDataListener);

    void onDestroy();


    interface OnDataListListener {
        void onStart(int flag);

        void onFinish(int flag);

        void onLoadSuccess(List<?> data, int flag);

        void onLoadFailure(String msg, int errorType, int flag, Exception e);
    }

}
