package tv.rr.app.ugc.function.my.message.net;

import android.app.Activity;
import android.content.Context;

import com.android.volley.toolbox.RequestFuture;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.common.utils.AppCommonUtils;
import tv.rr.app.ugc.function.my.login.activity.LoginActivity;

public class FansHelper {
    private final String followUrl ;
    private final String unfollowUrl ;
    private Context context;
    public interface OnFollowListener{
        void infoCallBack(boolean isSuccess);
    }

    public FansHelper(Context context){
        followUrl = BaseConfig.getServiceUrl()+"/user/follow";
        unfollowUrl = BaseConfig.getServiceUrl()+"/user/unfollow";
        this.context = context;
    }

    /**
     * Toggles the follow state: when isfollow is true the user is already followed and gets unfollowed.
     */
    public void follow(final String followUserId,final boolean isfollow,final OnFollowListener listener){
        if (!AppCommonUtils.isLogin()){
            AppCommonUtils.jumpToActivity(context, LoginActivity.class);
        } else {
            ThreadPool.add(new Runnable() {
                @Override
                public void run() {
                    try {
                        BaseHttpTask task = new BaseHttpTask();
                        Map<String, String> map = new HashMap<>();
                        map.put("userId", followUserId);
                        RequestFuture future = RequestFuture.newFuture();
                        String url;
                        if (!isfollow) {
                            url = followUrl;
                        } else {
                            url = unfollowUrl;
                        }
                        task.postSync(url, map, future);
                        final JSONObject jsonObject = (JSONObject) future.get();
                        final int code = jsonObject.getInt("code");
                        if (context instanceof Activity) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (code == 0) {
                                        listener.infoCallBack(true);
                                    } else {
                                        listener.infoCallBack(false);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        notifyFailure(listener);
                    }
                }
            });
        }
    }

    public void unfollow(final String followUserId,final OnFollowListener listener){
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                try{
                    BaseHttpTask task = new BaseHttpTask();
                    Map<String,String> map = new HashMap<>();
                    map.put("userId",followUserId);
                    RequestFuture future = RequestFuture.newFuture();
                    task.postSync(unfollowUrl,map,future);
                    final JSONObject jsonObject = (JSONObject) future.get();
                    final int code = jsonObject.getInt("code");
                    if (context instanceof Activity) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (code==0){
                                    listener.infoCallBack(true);
                                } else {
                                    listener.infoCallBack(false);
                                }
                            }
                        });
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    notifyFailure(listener);
                }
            }
        });
    }

    private void notifyFailure(final OnFollowListener listener){
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.infoCallBack(false);
                }
            });
        }
    }

}
