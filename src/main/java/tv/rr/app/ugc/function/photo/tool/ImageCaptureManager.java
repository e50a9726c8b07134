/*
 * Creates a timestamped JPEG file in the capture directory and gives its file Uri to a camera
 * Intent as the output target. It remembers the path so the picture can later be passed to the
 * media scanner. That path is the only state: dispatchTakePictureIntent sets it, and
 * onSaveInstanceState and onRestoreInstanceState carry it across activity recreation, so
 * galleryAddPic can still find the file once the camera returns.
 */
package tv.rr.app.ugc.function.photo.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tv.rr.app.ugc.utils.DirectoryManager;

/**
 * 拍照管理：生成相机拍照的 Intent（照片写入拍照目录下的新文件），拍完后通知媒体库收录
 */
public class ImageCaptureManager {

    /**
     * Bundle key under which the pending photo path is saved.
     */
    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";

    private String mCurrentPhotoPath;
    private Context mContext;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    private File createImageFile() throws IOException {
        // The timestamp has one-second resolution, so two files created in the same second get the
        // same name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File storageDir = new File(DirectoryManager.getCaptureImageDir());
        // Fails with IOException only when the directory is absent and mkdirs cannot create it.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("can not create " + storageDir);
        }
        File image = new File(storageDir, "JPEG_" + timeStamp + ".jpg");
        // Recorded before the camera writes anything, so the path is set even if the capture is
        // later cancelled.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * 相机拍照的 Intent
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        // With EXTRA_OUTPUT the camera writes the full-size image to this file instead of
        // returning it in the result.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        return takePictureIntent;
    }

    /**
     * 通知媒体库收录刚拍的照片
     */
    public void galleryAddPic() {
        // With no capture started there is nothing to scan.
        if (mCurrentPhotoPath == null) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(mCurrentPhotoPath)));
        mContext.sendBroadcast(mediaScanIntent);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved only after a capture has begun; a null path writes no key.
        if (savedInstanceState != null && mCurrentPhotoPath != null) {
            savedInstanceState.putString(CAPTURED_PHOTO_PATH_KEY, mCurrentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Without the key, the current path is left unchanged.
        if (savedInstanceState != null && savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            mCurrentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
    }
}
