/*
 * Queues user-behaviour logs in the database and uploads them in batches. addEvent turns each
 * event into a Behavior carrying user, time, version, IP and address, stores its bytes as a ProLog
 * row and notifies lock. The thread started by init reloads all rows on each pass. It waits on
 * lock until SEND_LENGTH_LIMIT rows exist with no send pending, or until LIMIT_TIME_SUM has
 * passed, then wraps the rows into one UserBehavior and posts it. stopSend ends the loop and
 * flushes once more.
 */
package tv.rr.app.ugc.common.action;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import tv.rr.app.ugc.UserBehaviorProto;
import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.common.manager.SharePreferenceManager;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.ByteBufferUploadRequest;
import tv.rr.app.ugc.common.net.RRVolley;
import tv.rr.app.ugc.common.utils.NetworkUtils;
import tv.rr.app.ugc.db.bean.ProLog;
import tv.rr.app.ugc.utils.ChannelUtil;
import tv.rr.app.ugc.utils.SystemUtils;

public class ProLogManager {
    /**
     * Row count that lets the loop upload before the interval has elapsed.
     */
    public static final int SEND_LENGTH_LIMIT = 10;
    /**
     * Snapshot of the stored rows, refilled from the database on every loop pass.
     */
    private List<ProLog> events = new ArrayList<>();

    /**
     * Monitor that addEvent notifies after inserting a row and that the sender loop waits on.
     */
    private final Object lock = new Object();
    private long lastSendTime = 0;
    private boolean isWaiting = false;
    private static final long LIMIT_TIME_SUM = 5 * 1000;
    /**
     * createBehavior merges this into every Behavior and calls isEmpty on it, so setAddressMap
     * must not pass null.
     */
    private Map<String, String> addressMap = new HashMap<>();

    public static final int EVENT_ID_SYSTEM = 1;
    public static final int EVENT_ID_CLICK = 2;

    private volatile boolean stop = false;
    private volatile boolean started = false;
    private volatile boolean isSending = false;

    private static volatile ProLogManager mInstance;

    public static synchronized ProLogManager getInstance(){
        if(mInstance == null){
            synchronized (ProLogManager.class){
                if(mInstance == null){
                    mInstance = new ProLogManager();
                }
            }
        }
        return mInstance;
    }

    public void init(){
        // Starting the clock here makes the first pass wait for a full batch or the full interval.
        lastSendTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!stop) {
                    try {
                        synchronized (events) {
                            List<ProLog> needLogs = new ArrayList<>();
                            long now = System.currentTimeMillis();
                            // Example: last send at 0 ms and now at 6000 ms is past the 5000 ms
                            // limit, so every stored row is sent, even if there are fewer than
                            // ten.
                            if (now - lastSendTime > LIMIT_TIME_SUM) {
                                synchronized (lock) {
                                    events.clear();
                                    events.addAll(ProLogDbManager.getInstance().loadAll());
                                    needLogs.addAll(events);
                                }
                            } else {
                                synchronized (lock) {
                                    events.clear();
                                    events.addAll(ProLogDbManager.getInstance().loadAll());
                                    // Wait for more logs until the batch is full or the interval has passed, and while a send is pending
                                    if (events.size() < SEND_LENGTH_LIMIT || isSending) {
                                        try {
                                            isWaiting = true;
                                            // Waits only for the time left in the interval; for
                                            // example, a last send at 0 and now at 2000 gives a
                                            // 3000 ms wait. A notify from addEvent ends the wait
                                            // early.
                                            lock.wait(LIMIT_TIME_SUM - (now - lastSendTime));
                                            // continue skips the send and leaves lastSendTime
                                            // untouched, so the interval is still measured from
                                            // the previous send.
                                            continue;
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        needLogs.addAll(events);
                                    }
                                }
                            }
                            if (!needLogs.isEmpty()) {
                                UserBehaviorProto.UserBehavior userBehavior = wrapperLogList(needLogs);
                                sendToServer(userBehavior, needLogs);
                            }
                            // Reset after each pass that did not wait, even one that found nothing
                            // to send.
                            lastSendTime = System.currentTimeMillis();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();
        // Flushes rows left from earlier runs right away, without waiting for the loop.
        sendToServer();
    }

    private void sendToServer(){
        List<ProLog> logs = ProLogDbManager.getInstance().loadAll();

        if(!logs.isEmpty()) {
            sendToServer(wrapperLogList(new ArrayList<>(logs)), logs);
        }
    }

    private void sendToServer(final UserBehaviorProto.UserBehavior userBehaviorProto, final List<ProLog> sentLogs) {
        String url = BaseConfig.getValue(BaseConfig.CONFIG_KEY_COLLECT_URL) + "/primus/userbehavior/v1/bus/click";
        ByteBufferUploadRequest request = new ByteBufferUploadRequest(url, userBehaviorProto, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // In this class rows are deleted only here, after a successful response, so rows
                // from a failed upload stay stored for a later pass.
                deleteLogs(sentLogs);
                isSending = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                markFailLog();
            }
        });
        // While this is true, the loop keeps waiting until the interval has elapsed.
        isSending = true;
        RRVolley.getInstance().addToRequestQueue(request, "");
    }

    private void deleteLogs(List<ProLog> sentLogs) {
        if (sentLogs != null && sentLogs.size()!=0) {
           for(int i=0;i<sentLogs.size();i++) {
               ProLog dbBean = sentLogs.get(i);
               if (dbBean != null)
                 ProLogDbManager.getInstance().delete(dbBean);
           }
        }
    }

    private void markFailLog() {
    }

    /**
     * Returns null for a null or empty list, which callers avoid by checking first. Each row's
     * stored bytes are parsed back into a Behavior whose seq is set to the row id; a row that
     * fails to parse is left out of the batch.
     */
    private UserBehaviorProto.UserBehavior wrapperLogList(List<ProLog> events) {
        if(events == null || events.size() == 0){
            return null;
        }
        UserBehaviorProto.UserBehavior.Builder builder = UserBehaviorProto.UserBehavior.newBuilder();
        builder.setDeviceId(NetworkUtils.getUUid());
        builder.setUniqueId(NetworkUtils.getDeviceId());
        builder.setDeviceModel(SystemUtils.getDeviceModel());
        builder.setClientType("android");
        builder.setOsVersion(Build.VERSION.RELEASE);

        for (ProLog pb : events) {
            try {
                UserBehaviorProto.Behavior b = UserBehaviorProto.Behavior.parseFrom(pb.getUserBehaviorProto());
                b = b.toBuilder().setSeq(pb.getId()).build();
                builder.addEvents(b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder.build();
    }

    /**
     * Stores the event with sendFail 0, the UNSEND value, then wakes the loop so it can recount
     * rows.
     */
    public void addEvent(int eventId){
        synchronized (lock) {
            UserBehaviorProto.Behavior behavior = createBehavior(eventId);
            ProLog entity = new ProLog();
            entity.setSendFail("0");
            entity.setUserBehaviorProto(behavior.toByteArray());
            ProLogDbManager.getInstance().insert(entity);
            lock.notifyAll();
        }
    }

    /**
     * ext is merged only when non-null. setItem and setSpm run outside the try, so a null item or
     * spm throws NullPointerException to the caller, because generated protobuf setters reject
     * null.
     */
    public void addEvent(int eventId, Map<String, String> extHashMap, String item, UserBehaviorProto.SPM spm){
        synchronized (lock) {
            UserBehaviorProto.Behavior.Builder builder = createBehavior(eventId).toBuilder();
            if (extHashMap != null)
                builder.putAllExt(extHashMap);
            builder.setItem(item);
            builder.setSpm(spm);
            try {
                UserBehaviorProto.Behavior built = builder.build();
                ProLog entity = new ProLog();
                entity.setSendFail("0");
                entity.setUserBehaviorProto(built.toByteArray());
                ProLogDbManager.getInstance().insert(entity);
                lock.notifyAll();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setAddressMap(Map<String, String> addressMap) {
        this.addressMap = addressMap;
    }

    private UserBehaviorProto.Behavior createBehavior(int eventId) {
        UserBehaviorProto.Behavior.Builder builder = UserBehaviorProto.Behavior.newBuilder();
        builder.setEventId(eventId);

        String userId = SharePreferenceManager.getUserId();
        // userId is parsed with Long.valueOf, so a non-numeric stored id throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(userId))
            builder.setUserId(Long.valueOf(userId));

        builder.setTimestamp(System.currentTimeMillis());
        builder.setVersion(ChannelUtil.getClientVersion(AppContextProvider.getInstance().getContext()));

        builder.setIp(SharePreferenceManager.getUserIp());
        if (!addressMap.isEmpty())
            builder.putAllAddress(addressMap);
        return builder.build();
    }

    public void stopSend() {
        // The loop sees stop only when it next checks its condition, so a pass in progress or a
        // pending wait finishes first; the final flush sends whatever is stored.
        stop = true;
        sendToServer();
    }
}
