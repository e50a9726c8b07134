/*
 * View contract for a music-cutting screen: apply music with a weight, update excerpt state by
 * percent, switch menus.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import com.aliyun.struct.effect.EffectBean;

import tv.rr.app.ugc.base.view.PageView;

public interface MusicCutView extends PageView {
    void applyMusic(EffectBean effectBean, int weigth);

    void changeExcerptViewHolderState(float percent);

    void initData();

    void showMenuView(int displayType);

}
