/*
 * Presenter for a music-trimming page. When the view is created it reads the video parameters and
 * the project JSON path from the argument bundle, keeps the path in a lazily created
 * EditorRepository, then asks the view to initialise. It registers with EventController on
 * creation and unregisters on destruction. While registered, each MusicSelectedEvnet builds a
 * fresh EffectBean from the chosen song and passes it to the view with the value 50. The parameter
 * and effect stay null until the bundle or an event supplies them.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import android.os.Bundle;

import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.effect.EffectBean;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import tv.rr.app.ugc.base.presenter.PagePresenter;
import tv.rr.app.ugc.biz.common.event.EventController;
import tv.rr.app.ugc.videoeditor.activity.repository.EditorRepository;
import tv.rr.app.ugc.videoeditor.event.MusicSelectedEvnet;

public class MusicCutPresenter extends PagePresenter<MusicCutView> {

    /**
     * Created on the first getEditorRepository call, so reach it only through that getter.
     */
    private EditorRepository editorRepository;
    private AliyunVideoParam aliyunVideoParam;
    /**
     * Replaced by a new bean on every music-selected event.
     */
    private EffectBean effectBean;

    public MusicCutPresenter(MusicCutView uiView) {
        super(uiView);
    }

    /**
     * Divides by 1,000,000 to get seconds, rounds to the nearest second, and formats as mm:ss,
     * dropping whole hours: 75,400,000 gives 75 s and "01:15", while 3,661,000,000 gives "01:01".
     */
    public String convertDuration2Text(long duration) {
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

    public EffectBean getEffectBean() {
        return effectBean;
    }

    public String getPath() {
        return getEditorRepository().getPathUri();
    }

    @Subscribe
    public void onMusicSelectedEvnet(MusicSelectedEvnet evnet) {//从音乐界面回来
        // Song duration is scaled by 1000, and the long literal makes the product a long rather
        // than an int.
        effectBean = new EffectBean();
        effectBean.setId(evnet.getId());
        effectBean.setPath(evnet.getAssetsPath());
        effectBean.setDuration(evnet.getSongduration() * 1000L);
        getUIView().applyMusic(effectBean, 50);
    }

    @Override
    public void onViewCreated(Bundle data, Bundle savedInstanceState) {
        EventController.regist(this);
        // With no bundle, the parameter stays null and the repository path stays unset, but
        // initData still runs.
        if (data != null) {
            aliyunVideoParam = (AliyunVideoParam) data.getSerializable(EditorPresenter.VIDEO_PARAM);
            getEditorRepository().setPathUri(data.getString(EditorPresenter.PROJECT_JSON_PATH));
        }
        getUIView().initData();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Pairs with the regist call in onViewCreated, after which no more selection events reach
        // this presenter.
        EventController.unRegist(this);
    }
}
