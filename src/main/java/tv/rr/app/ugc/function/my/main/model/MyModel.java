/*
 * Issues the network and database calls behind the "my" screens, and each network call takes a URL
 * and reports to a BaseLoadListener. Most methods just post a request, either through a fresh
 * BaseHttpTask or through a task obtained from BaseModel's getHttpTask. editUserInfoByHttp turns a
 * user bean into form fields. findCityByCitNum reads the city table from a local SQLite file
 * instead of the network. No method keeps state between calls.
 */
package tv.rr.app.ugc.function.my.main.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.manager.CityDBManager;
import tv.rr.app.ugc.common.mvp.BaseModel;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.BaseLoadListener;
import tv.rr.app.ugc.function.my.login.bean.CityBean;
import tv.rr.app.ugc.function.my.login.bean.UserInfoBean;
import tv.rr.app.ugc.function.my.main.task.MyProductHttpTask;
import tv.rr.app.ugc.function.my.main.task.UserProfileHttpTask;
import tv.rr.app.ugc.utils.StringUtils;

public class MyModel extends BaseModel {

    public void clearMessageByHttp(String url, BaseLoadListener listener) {
        BaseHttpTask task = new BaseHttpTask();
        // Posts with a null parameter map, so the URL alone selects the action.
        task.postAsync(url, null, listener);
    }

    public void editUserInfoByHttp(String url, UserInfoBean userInfoBean, BaseLoadListener listener) {
        // A null bean sends no request, and the listener is never called.
        if (userInfoBean != null) {
            BaseHttpTask task = new BaseHttpTask();
            Map<String, String> map = new HashMap<>();
            // Nothing is sent unless a name is present
            if (!TextUtils.isEmpty(userInfoBean.getName())) {
                map.put("name", userInfoBean.getName());
                // Optional fields are added only when non-empty, so blank values are left out of
                // the request entirely.
                if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                    map.put("avatar", userInfoBean.getAvatar());
                }
                if (!TextUtils.isEmpty(userInfoBean.getSex())) {
                    map.put("sex", userInfoBean.getSex());
                }
                if (!TextUtils.isEmpty(userInfoBean.getBirthday())) {
                    map.put("birthday", userInfoBean.getBirthday());
                }
                if (!TextUtils.isEmpty(userInfoBean.getLocation())) {
                    map.put("location", userInfoBean.getLocation());
                }
                // Signature is put unconditionally, even when empty or null, unlike the other
                // optional fields.
                map.put("signature", userInfoBean.getSignature());
                task.postAsync(url, map, listener);
            }
        }
    }

    public void fansListRefreshByHttp(String url, Map<String, String> params, BaseLoadListener listener) {
        BaseHttpTask task = new BaseHttpTask();
        task.postAsync(url, params, listener);
    }

    public CityBean findCityByCitNum(String cityNum) {
        boolean isFinded = false;
        // Opens the database file under CityDBManager.DB_PATH on every call and closes it before
        // returning.
        SQLiteDatabase mDatabase = SQLiteDatabase.openOrCreateDatabase(CityDBManager.DB_PATH + "/china_city_name.db", null);
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM T_city ORDER BY NameSort", null);
        CityBean cityBean = new CityBean();
        // Linear scan in NameSort order that stops after the first row whose CityNum equals
        // cityNum. If nothing matches, the returned bean is a new, unset CityBean, never null.
        while (cursor.moveToNext() && !isFinded) {
            String currentCityNum = cursor.getString(cursor.getColumnIndex("CityNum"));
            if (StringUtils.equals(currentCityNum, cityNum)) {
                isFinded = true;
                cityBean.setCityName(cursor.getString(cursor.getColumnIndex("CityName")));
                cityBean.setNameSort(cursor.getString(cursor.getColumnIndex("NameSort")));
                cityBean.setCityNum(cityNum);
            }
        }
        cursor.close();
        mDatabase.close();
        return cityBean;
    }

    public void getProductByHttp(String url, Map<String, String> params, BaseLoadListener listener) {
        MyProductHttpTask task = getHttpTask(MyProductHttpTask.class);
        // When getHttpTask returns null the request is dropped and the listener is never called.
        if (task != null) {
            task.postAsync(url, params, listener);
        }
    }

    public void getUserInfoByHttp(String url, Map<String, String> params, BaseLoadListener listener) {
        UserProfileHttpTask task = getHttpTask(UserProfileHttpTask.class);
        if (task != null) {
            task.postAsync(url, params, listener);
        }
    }

    public void messageListByHttp(String url, Map<String, String> params, BaseLoadListener listener) {
        // Message lists reuse the product task class, so they are posted the same way as product
        // lists.
        MyProductHttpTask task = getHttpTask(MyProductHttpTask.class);
        if (task != null) {
            task.postAsync(url, params, listener);
        }
    }

    public void messageunReadCountByHttp(String url, BaseLoadListener listener) {
        BaseHttpTask task = new BaseHttpTask();
        task.postAsync(url, null, listener);
    }
}
