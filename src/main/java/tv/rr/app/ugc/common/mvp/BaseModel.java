/*
 * Base for models that keep one reusable HTTP task per task class, so repeated requests of one
 * type share an instance and its busy flag. Subclasses get tasks through getHttpTask and override
 * loadData. onDestroy cancels every stored task, which is how a presenter's teardown stops pending
 * requests.
 */
package tv.rr.app.ugc.common.mvp;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.util.Map;

import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * mvp 模型基类
 *
 */
public abstract class BaseModel implements IModel {

    public final String TAG = getClass().getSimpleName();

    public Map<String, BaseHttpTask> mHttpTaskMap = new ArrayMap<>();

    @Override
    public void loadData(Context context, String url, Map<String, String> params, int flag, OnDataListListener loadDataListener) {

    }

    /**
     * Looks up the task by simple class name and creates it with its no-arg constructor on first
     * use; if creation fails, the exception is printed and null is returned.
     */
    public <T extends BaseHttpTask> T getHttpTask(Class<T> cls) {
        T clazz = null;
        try {
            clazz = (T) mHttpTaskMap.get(cls.getSimpleName());
            if (clazz == null) {
                clazz = cls.newInstance();
                mHttpTaskMap.put(cls.getSimpleName(), clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return clazz;
    }

    @Override
    public void onDestroy() {
        LogUtils.i(TAG, "model destroy");
        if (mHttpTaskMap != null) {
            for (Map.Entry<String, BaseHttpTask> entry : mHttpTaskMap.entrySet()) {
                BaseHttpTask task = entry.getValue();
                task.cancel();
            }
        }
    }
}
