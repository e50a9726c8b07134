/*
 * Shows a bottom sheet with a horizontal row of share targets for one video, and either shares it
 * through ShareManager or copies its link to the clipboard. The theme constructor builds the view
 * and window setup. The ShareInfo constructor sets shareInfo, point and the click logger only
 * after that, so view setup must not read them, while click handlers read them later. Each fixed
 * entry in mdatas becomes one adapter row. Successful shares and link copies both report to the
 * service's share callback on ThreadPool. Subclasses extend initView to add their own controls.
 */
package tv.rr.app.ugc.function.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.RequestFuture;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.common.action.ProLogEvent;
import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.common.net.ThreadPool;
import tv.rr.app.ugc.common.share.ShareManager;
import tv.rr.app.ugc.common.ui.activity.BaseActivity;
import tv.rr.app.ugc.function.home.bean.VideoBean;

public class ShareDialog extends Dialog {

    /**
     * Package-visible so subclasses can hide the platform row.
     */
    RecyclerView mRecycleView;
    protected Context mContext;
    protected VideoBean.ShareInfo shareInfo;
    protected TextView mTitleTv;
    /**
     * Created only when the context is a BaseActivity, tagged with that activity's page.
     */
    protected ProLogEvent event;
    /**
     * Event code passed to clickEvent for share taps; subclasses may overwrite it after
     * construction.
     */
    protected String point;
    /**
     * Array order is the on-screen order; a null platform marks the copy-link entry, which
     * onBindViewHolder handles without ShareManager.
     */
    private final Share[] mdatas = {new Share("微信", R.drawable.ic_wechat, SHARE_MEDIA.WEIXIN.toSnsPlatform()),
            new Share("微博", R.drawable.ic_weibo, SHARE_MEDIA.SINA.toSnsPlatform()),
            new Share("朋友圈", R.drawable.ic_fquan, SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform()),
            new Share("QQ", R.drawable.ic_qq, SHARE_MEDIA.QQ.toSnsPlatform()),
            new Share("QQ空间", R.drawable.ic_qzone, SHARE_MEDIA.QZONE.toSnsPlatform()),
            new Share("复制链接", R.drawable.ic_link, null)};

    public ShareDialog(@NonNull Context context, VideoBean.ShareInfo shareInfo) {
        // Runs initView and init before shareInfo is assigned, so shareInfo is still null during
        // view setup.
        this(context, R.style.commlist_dialog);
        this.shareInfo = shareInfo;
        if (context instanceof BaseActivity) {
            point = "10"; //分享
            event = new ProLogEvent(((BaseActivity) context).getPage());
        }
    }

    /**
     * mContext is set before initView because the layout manager and the adapter's inflater are
     * built from it there.
     */
    public ShareDialog(@NonNull Context mContext, int themeResId) {
        super(mContext, themeResId);
        this.mContext = mContext;
        initView();
        init();
    }

    private void init() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // Anchors the sheet to the bottom edge at full screen width, as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            //设置Dialog大小
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //动画
            window.setWindowAnimations(R.style.dialog_anim_scale_in_out);
        }
    }

    /**
     * Public and overridden by subclasses, which call super first and then look up their extra
     * views in the same layout.
     */
    public void initView() {
        setContentView(R.layout.share_dialog_layout);
        mRecycleView = (RecyclerView) findViewById(R.id.recycle_view);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecycleView.setAdapter(new ShareAdapter());
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so any cancel listener runs before the dialog
                // closes.
                cancel();
            }
        });

    }

    /**
     * One share target: its label, its icon resource, and its platform, or null for copy link.
     */
    private class Share {
        String name;
        int resId;
        SnsPlatform platform;

        Share(String name, int resId, SnsPlatform platform) {
            this.name = name;
            this.resId = resId;
            this.platform = platform;
        }
    }

    private class ShareAdapter extends RecyclerView.Adapter<ShareViewHolder> {
        private LayoutInflater inflater;

        ShareAdapter() {
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.share_type_item, parent, false);
            return new ShareViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, int position) {
            // position indexes mdatas directly, matching getItemCount.
            final Share item = mdatas[position];
            holder.shareBg.setBackgroundResource(item.resId);
            holder.name.setText(item.name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.platform == null) { //复制链接
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context
                                .CLIPBOARD_SERVICE);
                        // When getSystemService returns null nothing is copied, but the callback
                        // and the toast still run.
                        if (cm != null) {
                            cm.setPrimaryClip(ClipData.newPlainText("barcode text", shareInfo.getLink()));
                        }
                        // The dialog stays open after copying; only the share paths dismiss it.
                        shareCallback();
                        Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Final because the success callback adds shareResult to this same map and
                        // logs it a second time.
                        final Map<String, String> params = new HashMap<>();
                        params.put("videoId", shareInfo.getId());
                        params.put("ShareTo", item.platform.mPlatform.getName());
                        // Logged once on tap before sharing, then again on success with
                        // shareResult "1"; a failure logs nothing more.
                        event.clickEvent(point, "", params);

                        // Sets the target platform on shareInfo before handing it to ShareManager.
                        shareInfo.setSharePlatForm(item.platform.mPlatform);
                        // The cast requires mContext to be an Activity.
                        new ShareManager((Activity) mContext).shareUrl(shareInfo, new ShareManager
                                .ShareCallBack() {
                            @Override
                            public void onSuccess() {
                                shareCallback();
                                dismiss();
                                params.put("shareResult", "1");
                                event.clickEvent(point, "", params);
                            }

                            @Override
                            public void onFail() {
                                // Failure only closes the dialog, with no server callback.
                                dismiss();
                            }
                        });
                    }
                }
            });

        }

        /**
         * The future is never read, so the outcome of the callback request is not checked.
         */
        private void shareCallback() {
            ThreadPool.add(new Runnable() {
                @Override
                public void run() {
                    BaseHttpTask task = new BaseHttpTask();
                    //callback
                    Map<String, String> map = new HashMap<>();
                    map.put("resourceType", "vlog");
                    map.put("resourceId", shareInfo.getId());
                    RequestFuture requestFuture = RequestFuture.newFuture();
                    task.postSync(BaseConfig.getServiceUrl() + "/share/callback", map,
                            requestFuture);

                }
            });
        }


        @Override
        public int getItemCount() {
            // Fixed at the six entries of mdatas.
            return mdatas.length;
        }

    }

    private class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView shareBg;
        TextView name;


        ShareViewHolder(View itemView) {
            super(itemView);
            // Ids are looked up once per holder and reused on every rebind.
            name = (TextView) itemView.findViewById(R.id.share_platform);
            shareBg = (ImageView) itemView.findViewById(R.id.share_img);
        }
    }


}
