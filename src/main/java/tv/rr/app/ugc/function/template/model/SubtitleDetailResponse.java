/*
 * Response wrapper that carries a list of subtitle templates. BaseResponse is typed with this
 * class itself, and the list has a getter but no setter here.
 */
package tv.rr.app.ugc.function.template.model;

import java.util.List;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.videoeditor.model.TemplateModel;

public class SubtitleDetailResponse extends BaseResponse<SubtitleDetailResponse> {

    private List<TemplateModel> subtitleList;

    public List<TemplateModel> getSubtitleList() {
        return subtitleList;
    }
}
