/*
 * Supplies shared intent keys, orientation names, alignment codes and aspect ratio factors for the
 * video editor. It also resolves where output files go: a Codec folder under external storage, or
 * the app's external files directory when that folder cannot be created.
 */
package tv.rr.app.ugc.videoeditor;

import android.os.Environment;

import java.io.File;

import tv.rr.app.ugc.common.ui.PKApplication;

public class Constants {

    public static final String VIDEO_PARAM = "video_param";
    public final static String PROJECT_JSON_PATH = "project_json_path";

    public final static String HORIZONTAL = "horizontal";
    public final static String SEQUARE = "square";
    public final static String VERTICAL = "vertical";

    /**
     * Alignment codes run from 0 to 8: center first, then the four edges, then the four corners.
     */
    public static final int TYPE_ALIGNMENT_CENTER = 0;
    public static final int TYPE_ALIGNMENT_TOP = 1;
    public static final int TYPE_ALIGNMENT_LEFT = 2;
    public static final int TYPE_ALIGNMENT_BOTTOM = 3;
    public static final int TYPE_ALIGNMENT_RIGHT = 4;
    public static final int TYPE_ALIGNMENT_TOP_LEFT = 5;
    public static final int TYPE_ALIGNMENT_TOP_RIGHT = 6;
    public static final int TYPE_ALIGNMENT_BOTTOM_LEFT = 7;
    public static final int TYPE_ALIGNMENT_BOTTOM_RIGHT = 8;

    /**
     * 9f / 16f gives 0.5625; SCALE_9_16 below is its reciprocal, about 1.778.
     */
    public static final float SCALE_16_9 = 9f / 16f;

    public static final float SCALE_9_16 = 16f / 9f;

    // 无法创建 /Codec/ 目录时，退回到应用的 external files 目录
    public static String getBaseFolder() {
        String baseFolder = Environment.getExternalStorageDirectory()+"/Codec/";
        File file = new File(baseFolder);
        if (!file.exists() && !file.mkdirs()) {
            baseFolder = PKApplication.getContext().getExternalFilesDir(null).getAbsolutePath() + "/";
        }
        return baseFolder;
    }

    /**
     * Returns base folder plus path plus ext, creating the path folder first. Because ext is
     * appended directly, path should end with a separator: "video/" and "a.mp4" give base +
     * "video/a.mp4", or base + "a.mp4" if the folder cannot be made.
     */
    public static String getPath(String path, String ext) {
        String targetPath = getBaseFolder() + path ;
        File file1 = new File(targetPath);
        if(!file1.exists() && !file1.mkdirs()){
            return getBaseFolder() + ext;
        }
        return targetPath + ext;
    }
}
