/*
 * Shares a web link built from a VideoBean.ShareInfo through the Umeng share SDK and reports the
 * outcome to a caller's ShareCallBack. shareUrl stores the callback in a field and passes the
 * single shareListener to the SDK, which later calls its start, result, error and cancel methods.
 * Those methods read the callBack field when the event arrives, so a second shareUrl before the
 * first finishes sends the first share's outcome to the newer callback. A null info does nothing
 * and leaves the earlier callback in place.
 */
package tv.rr.app.ugc.common.share;

import android.app.Activity;

import com.aliyun.vod.common.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import tv.rr.app.ugc.function.home.bean.VideoBean;
import tv.rr.app.ugc.utils.LogUtils;

public class ShareManager {
    private Activity mContext;
    private ShareCallBack callBack;

    public ShareManager(Activity context) {
        mContext = context;
    }

    public interface ShareCallBack {
        void onSuccess();

        void onFail();
    }

    public void shareUrl(VideoBean.ShareInfo info, ShareCallBack callBack) {
        if (info != null) {
            this.callBack = callBack;
            // The link becomes a web card with a title, a thumbnail loaded from the image URL and
            // a description; the platform also comes from info, so the info decides where the
            // share goes.
            UMWeb web = new UMWeb(info.getLink());
            web.setTitle(info.getTitle());//标题
            web.setThumb(new UMImage(mContext, info.getImageUrl()));  //缩略图
            web.setDescription(info.getContent());//描述
            new ShareAction(mContext)
                    .withMedia(web)
                    .setPlatform(info.getSharePlatForm())//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        }
    }

    /**
     * Created once per ShareManager and reused for every share.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

            LogUtils.i("onStart");
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            LogUtils.i("onResult");
            // On success a toast is shown on the stored activity before the callback is told.
            ToastUtil.showToast(mContext, "分享成功");
            callBack.onSuccess();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.i("onError");
            // The throwable's message is shown as the toast text, then the callback's onFail runs.
            ToastUtil.showToast(mContext, t.getMessage());
            callBack.onFail();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.i("onCancel");
            callBack.onSuccess();
        }
    };
}
