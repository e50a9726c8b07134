/*
 * Callbacks EditorPresenter drives: adding clips and music, filters, sorting, menu switching, font
 * refresh and continue-button state; initData follows onViewCreated loading template, draft or new
 * clips.
 */
package tv.rr.app.ugc.videoeditor.mvp;

import java.util.List;

import tv.rr.app.ugc.biz.common.ui.view.BasePageView;
import tv.rr.app.ugc.editor.model.EffectModel;
import tv.rr.app.ugc.editor.model.FilterModel;
import tv.rr.app.ugc.editor.model.MediaInfoModel;
import tv.rr.app.ugc.editor.model.SortingModel;

public interface EditorView extends BasePageView {

    void addMediaInfo(MediaInfoModel mediaInfoModel);

    void addMusic(EffectModel musicModel, int weigth);

    void applyFilter(FilterModel filterModel);

    void initData();

    void onSorting(List<SortingModel> sortingModelList);

    void refresh();

    void setContinueEnabled(boolean isEnabled);

    void removePaster();

    void setDisplayView();

    void showMenuView(int type);

    void updateFont();
}
