package tv.rr.app.ugc.common.manager;

import android.text.TextUtils;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.callback.BosProgressCallback;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PutObjectRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.utils.LogUtils;

/**
 * 视频文件上传到对象存储（百度 BOS）
 * <p>
 * uploadFile 为同步上传（在工作线程调用），按已发送的字节数回调进度；线程被中断时停止上传。
 * 上传成功后 getStrArr() 为 {对象 key, 访问地址}。
 */
public class UploadFileManager {

    private static final String TAG = UploadFileManager.class.getSimpleName();

    private static final String BUCKET_NAME = "ugc-video";
    private static final String OBJECT_DIR = "vlog/";
    private static final String ACCESS_KEY_ID = "ugc-app";
    private static final String SECRET_ACCESS_KEY = "ugc-app-secret";

    private static UploadFileManager mInstance;

    private String[] mStrArr;

    private UploadFileManager() {
    }

    public static synchronized UploadFileManager getInstance() {
        if (mInstance == null) {
            mInstance = new UploadFileManager();
        }
        return mInstance;
    }

    /**
     * 对象存储地址（不带结尾的 "/"）
     */
    private static String getEndpoint() {
        String url = BaseConfig.getValue(BaseConfig.CONFIG_KEY_BOS_URL);
        if (TextUtils.isEmpty(url)) {
            url = BaseConfig.getServiceUrl();
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * 上传文件，成功返回 true
     */
    public boolean uploadFile(String filePath, BosProgressCallback callback) {
        File file = new File(filePath);
        if (!file.isFile()) {
            LogUtils.e("no file " + filePath);
            return false;
        }
        String endpoint = getEndpoint();
        String key = OBJECT_DIR + file.getName();

        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceCredentials(ACCESS_KEY_ID, SECRET_ACCESS_KEY));
        config.setEndpoint(endpoint);
        BosClient client = new BosClient(config);
        ProgressInputStream in = null;
        try {
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentLength(file.length());
            metadata.setContentType("video/mp4");
            in = new ProgressInputStream(new FileInputStream(file), file.length(), callback);
            PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, key, in, metadata);
            in.mRequest = request;
            client.putObject(request);
            mStrArr = new String[]{key, endpoint + "/v1/" + BUCKET_NAME + "/" + key};
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "upload failed " + filePath, e);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            client.shutdown();
        }
    }

    /**
     * 最近一次上传成功的 {对象 key, 访问地址}
     */
    public String[] getStrArr() {
        return mStrArr;
    }

    /**
     * 读取时回调已读字节数；所在线程被中断时抛出 InterruptedIOException 以停止上传
     */
    private static class ProgressInputStream extends FilterInputStream {
        private final long mTotal;
        private final BosProgressCallback mCallback;
        private PutObjectRequest mRequest;
        private long mCurrent;

        ProgressInputStream(InputStream in, long total, BosProgressCallback callback) {
            super(in);
            mTotal = total;
            mCallback = callback;
        }

        @Override
        public int read() throws IOException {
            byte[] b = new byte[1];
            return read(b, 0, 1) == -1 ? -1 : b[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException("upload canceled");
            }
            int count = super.read(b, off, len);
            if (count > 0) {
                mCurrent += count;
                if (mCallback != null) {
                    mCallback.onProgress(mRequest, mCurrent, mTotal);
                }
            }
            return count;
        }
    }
}
