/*
 * Extends the bottom share sheet with one extra action button that either reports the video or,
 * when built as deletable, deletes it after a confirmation dialog. The extra button is wired in
 * the overridden initView, which the parent constructor runs before this class's own fields are
 * set. alertText then relabels the button once the flags are known. Report and delete both post to
 * the service on ThreadPool. Delete waits for the response and goes back to the main looper to
 * toast and broadcast a refresh, while report does not wait for an answer.
 */
package tv.rr.app.ugc.function.home.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.android.volley.toolbox.RequestFuture;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.event.AppEvent;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;

public class ReportDialog extends ShareDialog {

    /**
     * Assigned after the parent constructor returns, so initView must not read these flags; the
     * click listener reads isDeleted only when tapped.
     */
    private boolean isDeleted = false;
    private boolean unApproved = false;
    /**
     * Filled in by initView during the parent constructor; an initializer on these fields would
     * reset them to null afterwards, because field initializers run after super().
     */
    private ImageView reportImg;
    private TextView reportText;

    /**
     * Leaves isDeleted false and never calls alertText, so the button stays a report action and
     * point keeps the value the parent set.
     */
    public ReportDialog(@NonNull Context context, VideoBean.ShareInfo shareInfo) {
        super(context, shareInfo);
    }

    public ReportDialog(@NonNull Context context, VideoBean.ShareInfo shareInfo, boolean isDelete) {
        this(context, shareInfo, isDelete, false);
    }

    public ReportDialog(@NonNull Context context, VideoBean.ShareInfo shareInfo, boolean isDelete, boolean unApproved) {
        super(context, shareInfo);
        this.isDeleted = isDelete;
        this.unApproved = unApproved;
        // Overrides the "10" the parent assigns, so share events from this dialog are logged under
        // "11".
        point = "11"; //分享
        alertText();
    }

    /**
     * Only delete mode changes anything; with unApproved also true, the share platform row is
     * hidden and only the delete action remains.
     */
    private void alertText() {
        if (isDeleted) {
            reportText.setText("删除");
            reportImg.setImageResource(R.drawable.ic_more_delete);
            if (unApproved) {
                mTitleTv.setText("更多操作");
                mRecycleView.setVisibility(View.GONE);

            }
        }
    }

    private void deleteVlog() {
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                BaseHttpTask task = new BaseHttpTask();
                Map<String, String> map = new HashMap<>();
                map.put("vlogId", shareInfo.getId());
                RequestFuture requestFuture = RequestFuture.newFuture();
                task.postSync(BaseConfig.getServiceUrl() + "/vlog/del", map,
                        requestFuture);
                boolean success;
                // RequestFuture.get blocks this worker thread until the request completes; any
                // exception, including a request error wrapped in ExecutionException, counts as a
                // failed delete.
                try {
                    requestFuture.get();
                    success = true;
                } catch (Exception e) {
                    success = false;
                }
                // Copied into a final local so the main-thread Runnable can capture it.
                final boolean deleted = success;
                // The toast and the EventBus post go through the main looper because this code
                // runs on a ThreadPool thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (deleted) {
                            // Only a successful delete asks listeners of "my_fragment_refresh" to
                            // reload.
                            EventBus.getDefault().post(new AppEvent("my_fragment_refresh"));
                        }
                        ToastUtil.showToast(mContext, deleted ? "删除成功!" : "删除失败!");
                    }
                });
                // Logged as click "13" whether or not the delete succeeded.
                Map<String, String> params = new HashMap<>();
                params.put("vidoId", shareInfo.getId());
                //删除
                event.clickEvent("13", "", params);
            }
        });


    }

    /**
     * Sends the report without reading the future, so the caller's success toast does not depend
     * on the server's answer.
     */
    private void report() {
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                BaseHttpTask task = new BaseHttpTask();
                Map<String, String> map = new HashMap<>();
                map.put("vlogId", shareInfo.getId());
                RequestFuture requestFuture = RequestFuture.newFuture();
                task.postSync(BaseConfig.getServiceUrl() + "/vlog/report", map,
                        requestFuture);
                Map<String, String> params = new HashMap<>();
                params.put("vidoId", shareInfo.getId());
                //举报
                event.clickEvent("12", "", params);

            }
        });


    }

    /**
     * Closes this sheet first and then asks for confirmation; the delete starts only on confirm.
     */
    private void showCommonDialog() {
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.findViewById(R.id.simple_dialog_confirm).setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                deleteVlog();
                dialog.dismiss();
                // When opened from the video detail screen, that activity is finished right after
                // the delete is started, without waiting for its result.
                if (mContext instanceof VideoPlayerDetailActivity) {
                    ((Activity) mContext).finish();
                }

            }
        });
        dialog.findViewById(R.id.simple_dialog_cancel).setOnClickListener(new View.OnClickListener
                () {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dismiss();
        dialog.show();
    }

    @Override
    public void initView() {
        super.initView();
        // Both views are made visible here; alertText may later swap their text and icon for the
        // delete action.
        reportText = (TextView) findViewById(R.id.report_platform);
        reportImg = (ImageView) findViewById(R.id.report_img);
        reportText.setVisibility(View.VISIBLE);
        reportImg.setVisibility(View.VISIBLE);
        reportImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the value set after construction is the one used.
                if (isDeleted) {
                    showCommonDialog();

                } else {
                    report();
                    // Shown immediately, before the background request has run.
                    ToastUtil.showToast(mContext, "举报成功!");
                    dismiss();
                }

            }
        });
    }
}
