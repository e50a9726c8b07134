/*
 * Turns a subtitle template into a JSON config file and a PNG image on disk. WriteTxtFile picks
 * the template's items and conversion maps them into an ALSubtitleTemplateModel. Gson then
 * serialises that model into config.json inside a folder keyed by the template id and the model's
 * n value. Finally getFrescoCacheBitmap fetches the type-1 item's image through Fresco and saves
 * it beside the config. An existing folder stops the whole run, and a missing one first wipes the
 * template id's older folder. The image is saved from a Fresco subscriber callback, so
 * WriteTxtFile may return before the PNG exists.
 */
package tv.rr.app.ugc.common.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.utils.BitmpUtil;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.videoeditor.model.ALFrameModel;
import tv.rr.app.ugc.videoeditor.model.ALFrameTimeModel;
import tv.rr.app.ugc.videoeditor.model.ALSubtitleTemplateModel;
import tv.rr.app.ugc.videoeditor.model.TemplateItemModel;
import tv.rr.app.ugc.videoeditor.model.TemplateModel;
import tv.rr.app.ugc.videoeditor.utils.AliUtils;

public class SubtitleToALConversion {

    public static void WriteTxtFile(TemplateModel templateModel) {
        TemplateItemModel topItemModel = null;
        TemplateItemModel bottomItemModel = null;
        // Items of type 1 become the bottom item, with the last one winning if several match, and
        // every other item becomes the top item. flag only turns non-zero once a type-1 item is
        // seen, so it marks that a bottom item was found.
        int flag = 0;
        for (TemplateItemModel model : templateModel.getDetail()) {
            if (model.getType() == 1) {
                bottomItemModel = model;
                flag = bottomItemModel.getType();
            } else {
                topItemModel = model;
            }
        }

        // Without a type-1 item nothing is written, which also guarantees bottomItemModel is
        // non-null for the rest of the method.
        if (flag == 0)
            return;
        ALSubtitleTemplateModel alSubtitle = conversion(templateModel, topItemModel, bottomItemModel);

        String result = JsonUtils.getGson().toJson(alSubtitle);

        // The path is getCaptionPath() followed directly by the template id, then a separator and
        // n. Because n embeds the update time, a changed template gets a new folder name: id 42
        // updated at 1000 gives a last segment of pk1000_.
        String filePath = AliUtils.getCaptionPath() + templateModel.getId();
        filePath += File.separator + alSubtitle.n;
        RandomAccessFile rf = null;
        try {
            File folder = new File(filePath);
            // When this version's folder is missing, everything under the template id is removed
            // first, so folders left by earlier n values do not pile up next to the new one.
            if (!folder.exists()) {
                File otherFolder = new File(AliUtils.getCaptionPath() + templateModel.getId());
                if(otherFolder.exists()) {
                    deleteFile(otherFolder);
                }
                folder.mkdirs();
                File file = new File(filePath + "/config.json");
                if (!file.exists()) {
                    file.createNewFile();
                }
                rf = new RandomAccessFile(file, "rw");
                // Seeking to the current length appends, but the folder was just created, so the
                // file is normally empty and the JSON becomes its whole content.
                rf.seek(file.length());
                rf.write(result.getBytes());
            } else {
                //字幕目录已存在，不再重复生成
                return;
            }
        } catch (Exception e) {
            // Any failure while writing is only logged, and execution still continues to the image
            // fetch below.
            Log.e("WriteTxtFile", "WriteTxtFile Error on write File.");
        } finally {
            try {
                if (rf != null) {
                    rf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached after a successful write and also after a logged failure. The image is saved as
        // n + "0.png" in the same folder as config.json.
        getFrescoCacheBitmap(Uri.parse(bottomItemModel.getImg()), filePath, alSubtitle.n);
    }

    /**
     * bottomItemModel must be non-null, and the template id must parse as a long, or
     * Long.parseLong throws NumberFormatException.
     */
    public static ALSubtitleTemplateModel conversion(TemplateModel templateModel, TemplateItemModel topItemModel, TemplateItemModel bottomItemModel) {
        ALSubtitleTemplateModel model = new ALSubtitleTemplateModel();
        model.pid = Long.parseLong(templateModel.getId());
        // Template duration is divided by 1000, so 3500 becomes 3.5. That value becomes the end
        // time of the single time entry and tEnd.
        float showDuration = templateModel.getDuration()/1000.0f;
        model.du = 2.0f;
        // Every size and position taken from an item is multiplied by the same factor 1.7066667;
        // for example, a width of 300 becomes about 512.
        model.w = bottomItemModel.getWidth() * 1.7066667f;
        model.h = bottomItemModel.getHeight() * 1.7066667f;
        model.n = "pk"+templateModel.getUpdateTime()+"_";

        model.c = 2.0f;
        List<ALFrameModel> models = new ArrayList<>();
        // frameArry always holds exactly one default ALFrameModel, and timeArry exactly one entry.
        models.add(new ALFrameModel());
        model.frameArry = models;

        List<ALFrameTimeModel> frameTimeModels = new ArrayList<>();
        ALFrameTimeModel frameTimeModel = new ALFrameTimeModel();
        frameTimeModel.endTime = showDuration;
        frameTimeModel.shrink = 1;

        frameTimeModels.add(frameTimeModel);
        model.timeArry = frameTimeModels;

        if (topItemModel!=null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Only
            // the red, green and blue components are kept, and alpha is dropped.
            int rgbTopStr = Color.parseColor(topItemModel.getColor());
            model.tB = Color.blue(rgbTopStr);
            model.tG = Color.green(rgbTopStr);
            model.tR = Color.red(rgbTopStr);
            model.pText = topItemModel.getPlaceholder();
            model.tWidth = topItemModel.getWidth()*1.7066667f;
            model.tHeight = topItemModel.getLineHeight()*1.7066667f;
            // Adding half of tHeight and tWidth to the scaled top and left gives the box centre.
            // For example, top 10 and lineHeight 30 give tHeight 51.2 and tTop about 17.07 + 25.6
            // = 42.67.
            model.tTop = (topItemModel.getTop()*1.7066667f + (model.tHeight/2));
            model.tLeft = (topItemModel.getLeft()*1.7066667f + (model.tWidth/2));
            model.tEnd = showDuration;
        } else {
            //没有文字项时，文字区域与模板大小一致
            model.tWidth = model.w;
            model.tHeight = model.h;
        }
        return model;
    }

    public static void getFrescoCacheBitmap(Uri uri, final String path, final String name) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, AppContextProvider.getInstance().getContext());
        BaseBitmapDataSubscriber subscribers = new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmpUtil.saveBitmap(bitmap,name+"0.png",path);
                }
            }
            @Override
            public void onFailureImpl(DataSource dataSource) {
            }
        };
        // CallerThreadExecutor runs the callbacks on whichever thread delivers the result. A null
        // bitmap or a failed fetch leaves no PNG and reports nothing.
        dataSource.subscribe(subscribers, CallerThreadExecutor.getInstance());
    }

    /**
     * Deletes depth-first, children before the directory itself, because File.delete cannot remove
     * a non-empty directory. listFiles returns null for a plain file, which ends the recursion.
     */
    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
    
}
