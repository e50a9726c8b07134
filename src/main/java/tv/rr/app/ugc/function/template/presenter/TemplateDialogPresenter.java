/*
 * Backs a dialog that shows a template video's cover and instructions taken from its arguments,
 * and opens that video's player when asked.
 */
package tv.rr.app.ugc.function.template.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import tv.rr.app.ugc.R;
import tv.rr.app.ugc.biz.common.ui.presenter.BasePagePresenter;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.template.model.TemplateVideoModel;
import tv.rr.app.ugc.function.template.view.TemplateDialogView;

public class TemplateDialogPresenter extends BasePagePresenter<TemplateDialogView> {

    /**
     * Both fields stay null until onViewCreated reads them from the arguments.
     */
    public TemplateVideoModel templateVideoModel;
    public String instructions;

    public TemplateDialogPresenter(TemplateDialogView view) {
        super(view);
    }

    public void onPlayerClick() {

        // Opens the player only when a video id is present, passing it as "videoId"; otherwise it
        // shows a toast saying there is no video.
        if(templateVideoModel != null && !TextUtils.isEmpty(templateVideoModel.getVlogId())){
            Intent intent = new Intent(getUIView().getAttachActivity(),VideoPlayerDetailActivity.class);
            intent.putExtra("videoId",templateVideoModel.getVlogId());
            getUIView().getAttachActivity().startActivity(intent);
        }else {
            getUIView().showToast(getUIView().getAttachActivity().getString(R.string.string_template_no_video));
        }
    }


    @Override
    public void onViewCreated(Bundle arguments, Bundle savedInstanceState) {
        super.onViewCreated(arguments, savedInstanceState);
        if (arguments != null) {
            templateVideoModel = arguments.getParcelable("templateVideo");
            instructions = arguments.getString("instructions");
        }
        // A null model still updates the view, passing null as the cover.
        getUIView().showImg(templateVideoModel == null ? null : templateVideoModel.getCover());
        getUIView().showTips(instructions);
    }
}
