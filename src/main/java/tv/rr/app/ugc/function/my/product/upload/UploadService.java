/*
 * A bound service that turns an edited project into a published work. It composes the video
 * locally, uploads the video file, uploads the cover image and then posts the work record. Clients
 * bind to get an UploadStub, call setListener, then call startUpload. Composition reports progress
 * 0–50 and the video upload reports 50–100. After composition, the three network stages run in
 * order on one single-thread executor. A failed video or cover upload shuts that executor down, so
 * the stages still queued never run. The static isUploading flag is set in startUpload and cleared
 * on success, failure or cancel.
 */
package tv.rr.app.ugc.function.my.product.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.android.volley.toolbox.RequestFuture;
import com.baidubce.model.AbstractBceRequest;
import com.baidubce.services.bos.callback.BosProgressCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.appcontext.AppFileStorage;
import tv.rr.app.ugc.common.manager.UploadFileManager;
import tv.rr.app.ugc.editor.al.ComposeFactory;
import tv.rr.app.ugc.function.my.product.db.ProductEntity;
import tv.rr.app.ugc.function.my.product.task.PublishProductHttpTask;
import tv.rr.app.ugc.utils.FileUtils;
import tv.rr.app.ugc.utils.LogUtils;
import tv.rr.app.ugc.utils.StringUtils;
import tv.rr.app.ugc.videoeditor.model.UpLoadModel;

public class UploadService extends Service {

    private static String TAG = UploadService.class.getSimpleName();
    private UpLoadModel upLoadModel;
    /**
     * A single worker thread makes the video upload, cover upload and final post run strictly one
     * after another. It is shut down on unbind, cancel or upload failure, and startUploadVideo
     * rebuilds it when needed.
     */
    private ExecutorService executorService;
    /**
     * Static, so the flag is shared across the process rather than held per bound client.
     */
    public static boolean isUploading = false;

    public UploadService() {
        executorService = Executors.newSingleThreadExecutor();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new stub with its own listener and task fields. The model and the
        // executor live on the service.
        return new UploadStub();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // shutdown lets tasks that are already queued finish, but it accepts no new ones until
        // startUploadVideo replaces the executor.
        executorService.shutdown();
        return super.onUnbind(intent);
    }


    class UploadStub extends Binder implements UploadIBinderInterface {
        /**
         * Must be set before startUpload, because every callback calls it without a null check.
         */
        private UploadListener listener;
        private FutureTask videoUploadTask;
        /**
         * Path of the composed mp4. synthesisVideo writes it and uploadVideo reads it.
         */
        private String mOutputPath;
        // 视频合成的回调。
        private final AliyunIComposeCallBack mCallback = new AliyunIComposeCallBack() {
            @Override
            public void onComposeError(int errorCode) {
                LogUtils.e("errorCode = " + errorCode);
                isUploading = false;
                listener.notifyUploadFail();
            }

            @Override
            public void onComposeProgress(int progress) {
                LogUtils.i(TAG, "progress : " + progress);
                // Composition fills the first half of the bar: a compose progress of 80 is
                // reported as 40.
                listener.updateProgress(progress / 2);
            }

            @Override
            public void onComposeCompleted() {
                LogUtils.i(TAG, "onComposeCompleted");
                // Uploading starts only after composing finishes, since uploadVideo reads the file
                // at mOutputPath.
                startUploadVideo();
            }
        };

        private void startUploadVideo() {
            // An earlier failure, cancel or unbind may have shut the executor down, and submitting
            // to a shut-down executor throws, so a new one is created first.
            if (executorService.isShutdown()) {
                executorService = Executors.newSingleThreadExecutor();
            }
            // Kept in a field so cancelUpload can cancel it and the progress callback can stop
            // reporting once it is cancelled.
            videoUploadTask = new FutureTask<Void>(new Callable() {
                @Override
                public Object call() {
                    if (!uploadVideo()) {
                        // 视频没有传上去：封面和作品都不再提交
                        isUploading = false;
                        // shutdownNow removes the two tasks still queued behind this one, which is
                        // how they get skipped.
                        executorService.shutdownNow();
                        listener.notifyUploadFail();
                    }
                    return null;
                }
            });
            // On the single thread, submission order is execution order: video first, then cover,
            // then the post that needs both remote URLs.
            executorService.submit(videoUploadTask);
            executorService.submit(new FutureTask<Void>(new Callable() {
                @Override
                public Object call() {
                    uploadImage();
                    return null;
                }
            }));
            executorService.submit(new FutureTask<Void>(new Callable() {
                @Override
                public Object call() {
                    uploadAllData();
                    return null;
                }
            }));
        }

        private void synthesisVideo() {
            // Putting the current milliseconds in the file name keeps repeated runs from
            // overwriting one another.
            mOutputPath = AppFileStorage.getMoviePath() + "/" + System.currentTimeMillis() + ".mp4";
            AliyunICompose compose = ComposeFactory.INSTANCE.getInstance();
            // The composer is set up with the context from the listener, and listener.start fires
            // before compose begins. From here the compose callbacks drive the rest.
            compose.init(listener.getContent());
            listener.start();
            compose.compose(upLoadModel.getProjectConfigure(), mOutputPath, mCallback);
        }

        private void uploadAllData() {
        // Posts the form built from the entity, whose cover and play URLs the earlier tasks
        // replaced, then blocks on the future for the JSON reply.
        try {
            PublishProductHttpTask postTokenTask = new PublishProductHttpTask();
            RequestFuture<JSONObject> futureUpload = RequestFuture.newFuture();
            postTokenTask.postSync(PublishProductHttpTask.buildUrl(),
                    PublishProductHttpTask.buildParams(upLoadModel.getProductEntity(),upLoadModel.getTags()), futureUpload);
            JSONObject responseUploadObj = futureUpload.get();
            // Only a code of "0" counts as success. A null reply, any other code, or any exception
            // reports failure.
            if (responseUploadObj != null && "0".equals(responseUploadObj.optString("code"))) {
                listener.notifyUploadSuccess();
                upLoadModel = null;
            } else {
                listener.notifyUploadFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("KL", "All:" + e.getClass().getName());
            listener.notifyUploadFail();
        }
        // Reached on every path, so the flag is cleared after success and after failure.
        isUploading = false;
    }

        private void uploadImage() {
    /*上传图片*/
            List<File> fileList = new ArrayList<>();
            ProductEntity entity = upLoadModel.getProductEntity();
            String image = entity.getCoverImage();
            // With no cover path the list stays empty, and the upload request is still sent.
            if (!StringUtils.isEmpty(image)) {
                fileList.add(new File(image));
            }
            try {
                PublishProductHttpTask task = new PublishProductHttpTask();
                JSONObject object = task.postUploadSync(PublishProductHttpTask.buildImgUrl(), null, "img", fileList);
                // The reply's data field is itself a JSON string, so it is parsed again to read
                // imgUrl. A null reply or a missing field throws and ends in the catch.
                JSONObject respData = new JSONObject(object.getString("data"));
                String imageUr = respData.getString("imgUrl");
                // The local cover file is deleted and the entity takes the remote URL, which
                // buildParams later sends as cover.url.
                FileUtils.deleteFile(entity.getCoverImage());
                entity.setCoverImage(imageUr);
            } catch (Exception e) {
                Log.e("KL", "Image:" + e.getClass().getName());
                // 封面没有传上去：作品不再提交
                isUploading = false;
                // shutdownNow removes the queued post task.
                executorService.shutdownNow();
                listener.notifyUploadFail();
            }
        }

        private boolean uploadVideo() {
    /*上传视频*/
            UpLoadModel model = upLoadModel;
            ProductEntity entity = model.getProductEntity();
            String uploadFilePath = mOutputPath;
            boolean res = UploadFileManager.getInstance().uploadFile(uploadFilePath, new BosProgressCallback() {
                @Override
                public void onProgress(AbstractBceRequest abstractBceRequest, long currentSize, long totalSize) {
                    super.onProgress(abstractBceRequest, currentSize, totalSize);
                    LogUtils.i(TAG, "currentSize : " + currentSize + " ---  totalSize : " + totalSize);
                    if (!videoUploadTask.isCancelled()) {
                        // Video upload fills the second half of the bar. For 30 of 60 bytes:
                        // (100*30/60)/2 + 50 = 75. The multiplication is done in long before the
                        // int cast.
                        int progress = (int) (100 * currentSize / totalSize) / 2 + 50;
                        listener.updateProgress(progress);
                    }
                }
            });
            if (res) {
                // After a successful upload, the second element of getStrArr becomes the play URL.
                entity.setPlayUrl(UploadFileManager.getInstance().getStrArr()[1]);
                if (model.isSaveVideo()) {
                    //保存到相册
                    Uri uri = Uri.parse("file://" + mOutputPath);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    AppContextProvider.getInstance().getContext().sendBroadcast(intent);
                } else {
                    FileUtils.deleteFile(mOutputPath);
                }
            }
            // A false result makes the video task shut down the executor and report failure.
            return res;
        }

        @Override
        public void cancelUpload() {
            // Stops composing, cancels the video task if one exists and drops the queued tasks.
            // The whole body is wrapped, so a throw in an early step skips the later ones and is
            // only printed.
            try {
                ComposeFactory.INSTANCE.getInstance().cancelCompose();
                ComposeFactory.INSTANCE.getInstance().release();
                if (videoUploadTask != null) {
                    // cancel(true) interrupts the running thread and marks the task cancelled,
                    // which also stops its progress reports.
                    videoUploadTask.cancel(true);
                }
                executorService.shutdownNow();
                upLoadModel = null;
                isUploading = false;
                Log.e("KL", "interrupt");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setListener(UploadListener listener) {
            this.listener = listener;
        }

        @Override
        public void startUpload(UpLoadModel task) {
            // Must be set before synthesisVideo, which reads the project configuration from it.
            upLoadModel = task;
            isUploading = true;
            synthesisVideo();
        }
    }


    /**
     * Client callbacks. Progress runs from 0 to 100 across composing and uploading, and getContent
     * supplies the Context for the composer.
     */
    public interface UploadListener {

        void start();

        void notifyUploadSuccess();

        void notifyUploadFail();

        void updateProgress(int progress);

        Context getContent();
    }
}
