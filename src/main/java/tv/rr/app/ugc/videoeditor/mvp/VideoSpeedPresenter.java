/*
 * Presenter for the video speed page. When the view is created it reads the video parameters and
 * the project JSON path from the argument bundle, stores the path in a lazily built
 * EditorRepository, and then calls the view's initData.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import android.os.Bundle;

import com.aliyun.struct.common.AliyunVideoParam;

import java.util.Locale;

import tv.rr.app.ugc.base.presenter.PagePresenter;
import tv.rr.app.ugc.videoeditor.activity.repository.EditorRepository;

public class VideoSpeedPresenter extends PagePresenter<VideoSpeedView> {

    private EditorRepository editorRepository;
    private AliyunVideoParam aliyunVideoParam;

    public VideoSpeedPresenter(VideoSpeedView uiView) {
        super(uiView);
    }

    /**
     * Static, so callers need no instance. Divides by 1,000,000 and rounds to whole seconds, then
     * prints mm:ss with hours dropped: 125,600,000 becomes 126 s and "02:06".
     */
    public static String convertDuration2Text(long duration) {
        int s = Math.round(duration / 1000000f);
        return String.format(Locale.US, "%02d:%02d", s % 3600 / 60, s % 60);
    }

    public AliyunVideoParam getAliyunVideoParam() {
        return aliyunVideoParam;
    }

    public EditorRepository getEditorRepository() {
        if (editorRepository == null) {
            editorRepository = new EditorRepository();
        }
        return editorRepository;
    }

    public String getPath() {
        return getEditorRepository().getPathUri();
    }

    @Override
    public void onViewCreated(Bundle data, Bundle savedInstanceState) {
        // A null bundle skips both reads, leaving the parameters null, yet initData still runs.
        if (data != null) {
            aliyunVideoParam = (AliyunVideoParam) data.getSerializable(EditorPresenter.VIDEO_PARAM);
            getEditorRepository().setPathUri(data.getString(EditorPresenter.PROJECT_JSON_PATH));
        }
        getUIView().initData();
    }
}
