/*
 * Shows a short splash screen that opens MainActivity after one second, and meanwhile starts
 * app-wide services and looks up the device's public IP location in the background. onCreate
 * either finishes at once or sets up the layout, starts FirstCountDownTimer and queues
 * getLocationAddress on ThreadPool. The timer holds the activity only weakly, and the skip click
 * reuses the timer's onFinish, so that callback is the single path to MainActivity. The location
 * task runs on its own and passes its results to SharePreferenceManager and ProLogManager.
 */
package tv.rr.app.ugc.function.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.action.ProLogEvent;
import tv.rr.app.ugc.common.action.ProLogManager;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.manager.SubtitleControllerManager;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.common.ui.adapter.BaseViewHolder;
import tv.rr.app.ugc.function.home.UserAgentInterceptor;
import tv.rr.app.ugc.function.home.net.GetIPAddressResponse;
import tv.rr.app.ugc.utils.JsonUtils;

public class FirstActivity extends BaseActivity{

    private TextView mSkipTv;
    /**
     * Created only when the activity is not a brought-to-front relaunch, so it stays null on that
     * branch.
     */
    private FirstCountDownTimer timer;

    @Override
    protected void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task already exists and is only being brought forward, the splash closes right
        // away, without reloading the layout or repeating the startup calls below.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
        }else{
            setContentView(R.layout.first_layput);
            mSkipTv = (TextView)findViewById(R.id.tv_skip);
            // One second total with a one-second interval, so onTick fires at most about once
            // before onFinish opens MainActivity.
            timer = new FirstCountDownTimer(this,1000,1000);
            timer.start();
            mSkipTv.setOnClickListener(mClickListener);
            SubtitleControllerManager.instance();
            SharePreferenceManager.setAppRun(this,true);
            ProLogManager.getInstance().init();
            new ProLogEvent().sysProLogEvent("1");
            getLocationAddress();
        }
    }

    @Override
    protected void onViewClick(View v, BaseViewHolder holder, int groupPosition, Object childPosition) {
        super.onViewClick(v, holder, groupPosition, childPosition);
        switch (v.getId()){
            case R.id.tv_skip:
                // onFinish is called directly rather than cancelling the timer. If the timer later
                // fires its own onFinish, the activity is already finishing, so the isFinishing
                // guard stops MainActivity from being started twice.
                timer.onFinish();
                break;
        }
    }

    public static class FirstCountDownTimer extends CountDownTimer{

        /**
         * A weak reference keeps a pending timer from holding a destroyed activity in memory. The
         * callbacks then do nothing once it is collected.
         */
        private WeakReference<FirstActivity> weakReference;

        public FirstCountDownTimer(FirstActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            weakReference = new WeakReference<FirstActivity>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            FirstActivity activity = weakReference.get();
            if(activity != null && !activity.isFinishing()){
                // Integer division truncates, so 999 ms remaining shows as 0 and 1000 shows as 1.
                activity.mSkipTv.setText(activity.getString(R.string.count_down_skip_text,millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            FirstActivity activity = weakReference.get();
            if(activity != null && !activity.isFinishing()){
                Intent intent = new Intent(activity,MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    private void getLocationAddress(){
        // The blocking network call must run off the main thread. Its outcome never blocks or
        // delays the move to MainActivity.
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient client= new OkHttpClient().newBuilder()
                            .addInterceptor(new UserAgentInterceptor())
                            .build();
                    // An empty form body is built only so the request can be sent as a POST.
                    FormBody.Builder b = new FormBody.Builder();
                    FormBody f =b.build();
                    Request request = new Request.Builder()
                            .url(BaseConfig.getValue(BaseConfig.CONFIG_KEY_IP_URL) + "/service/getIpInfo.php?ip=myip")
                            .post(f)
                            .build();
                    Response response =  client.newCall(request).execute();
                    // parseJson may return null. Then, like an empty data block or an empty
                    // country, nothing is stored.
                    GetIPAddressResponse addressResponse = JsonUtils.parseJson(response.body().string(),GetIPAddressResponse.class);
                    if(addressResponse != null){
                        GetIPAddressResponse.Response addressMessage = addressResponse.getData();
                        // Only a reply with a non-empty country counts as usable. Its IP and each
                        // location field go into the map, and the other fields may be null.
                        if(addressMessage != null && !TextUtils.isEmpty(addressMessage.getCountry())){
                            SharePreferenceManager.setUserIp(addressMessage.getIp());
                            Map<String,String> addressMap = new HashMap<>();
                            addressMap.put("country",addressMessage.getCountry());
                            addressMap.put("area",addressMessage.getArea());
                            addressMap.put("region",addressMessage.getRegion());
                            addressMap.put("city",addressMessage.getCity());
                            addressMap.put("country_id",addressMessage.getCountry_id());
                            addressMap.put("area_id",addressMessage.getArea_id());
                            addressMap.put("region_id",addressMessage.getRegion_id());
                            addressMap.put("city_id",addressMessage.getCity_id());
                            ProLogManager.getInstance().setAddressMap(addressMap);
                            response.body().close();
                        }
                    }
                }catch (Exception e){
                    // Any network or parse failure is only logged, so the user IP and address map
                    // stay unset.
                    e.printStackTrace();
                }
            }
        });
    }
}
