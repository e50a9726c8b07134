/*
 * Loads transition templates from the bundled transitions.json asset and delivers them to the view
 * on the Android main thread. It also keeps the painting type and font models passed in the
 * creation bundle. onCenterClick saves a snapshot of a view to an image file and posts it as an
 * image media item whose endTime is the duration given earlier through setDuration.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import android.os.Bundle;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

import tv.rr.app.ugc.appcontext.AppContextProvider;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.utils.BitmpUtil;
import tv.rr.app.ugc.utils.JsonUtils;
import tv.rr.app.ugc.videoeditor.event.AddMediainfoEvent;
import tv.rr.app.ugc.videoeditor.model.FontModel;
import tv.rr.app.ugc.videoeditor.model.TemplateModel;

public class TransitionsPresenter extends BaseEditorPresenter<TransitionsView> {


    private String paintingType;
    private List<FontModel> fontModels;

    public TransitionsPresenter(TransitionsView uiView) {
        super(uiView);
    }

    /**
     * Reads the whole asset line by line into one string, dropping the line breaks, and parses it
     * as a TemplateModel array. Any failure is printed and null is returned, so the view can
     * receive null.
     */
    private List<TemplateModel> initData() {
        List<TemplateModel> list = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufReader = null;
        try {
            inputStreamReader = new InputStreamReader(AppContextProvider.getInstance().getContext().getAssets()
                    .open("transitions.json"), "UTF-8");
            bufReader = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line;
            builder.toString();
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            list = JsonUtils.jsonToArray(builder.toString(), TemplateModel.class);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Closes the buffered reader first and then the underlying reader; a failure while
            // closing is only printed.
            try {
                if(bufReader != null)
                    bufReader.close();
                if(inputStreamReader != null)
                    inputStreamReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Call this before onCenterClick, or the posted item gets an endTime of 0.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    private int duration;

    public List<FontModel> getFontModels() {
        return fontModels;
    }

    public String getPaintingType() {
        return paintingType;
    }

    /**
     * The saved file path becomes filePath and mimeType is set to "image".
     */
    public void onCenterClick(View view) {
        String imgPath = BitmpUtil.saveBitmap(view);
        MediaInfoModel mediaInfoModel = new MediaInfoModel();
        mediaInfoModel.endTime = duration;
        mediaInfoModel.filePath = imgPath;
        mediaInfoModel.mimeType = "image";
        EventController.postEvent(new AddMediainfoEvent(mediaInfoModel));
    }

    @Override
    public void onViewCreated(Bundle bundle, Bundle savedInstanceState) {
        super.onViewCreated(bundle, savedInstanceState);
        if(bundle != null) {
            paintingType = bundle.getString("paintingType");
            fontModels = bundle.getParcelableArrayList("fontModels");
        }
        // The result passes through Rx so that the view callback runs on the main thread, and it
        // is skipped if the view is already gone.
        Observable.defer(new Func0<Observable<List<TemplateModel>>>() {
                    @Override
                    public Observable<List<TemplateModel>> call() {
                        return Observable.just(initData());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TemplateModel>>() {
                    @Override
                    public void call(List<TemplateModel> templateModels) {
                        if(getUIView() != null){
                            getUIView().initData(templateModels);
                        }
                    }
                });
    }
}
