package tv.rr.app.ugc.videoeditor.model.response;

import tv.rr.app.ugc.common.net.BaseResponse;
import tv.rr.app.ugc.videoeditor.model.FontListModel;

/**
 * 字体列表接口返回类对象
 */

public class FontListModelResponse extends BaseResponse<FontListModel> {
}
