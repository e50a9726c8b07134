/*
 * Builds the URLs and form parameters used to publish a work: one endpoint receives a cover image
 * upload and another creates the entry. Both buildParams overloads flatten a ProductEntity into a
 * string map. The second overload uses dotted keys for the cover and indexed keys for the tags.
 */
package tv.rr.app.ugc.function.my.product.task;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;
import tv.rr.app.ugc.function.my.product.db.ProductEntity;

public class PublishProductHttpTask extends BaseHttpTask {

    public static String buildImgUrl() {
        return BaseConfig.getServiceUrl() + "/common/upLoadImg";
    }

    public static String buildUrl() {
        return BaseConfig.getServiceUrl() + "/vlog/create";
    }

    /**
     * Takes the category ids and the play link from the caller. With a null entity the returned
     * map stays empty.
     */
    public static Map<String, String> buildParams(ProductEntity productEntity, long catetoryId,
            long subCategoryId, String playUrl) {
        Map<String, String> params = new HashMap<>();
        if (productEntity != null) {
            params.put("title", productEntity.getTitle());
            params.put("brief", productEntity.getDescription());
            params.put("categoryId", String.valueOf(catetoryId));
            params.put("subCategoryId", String.valueOf(subCategoryId));
            params.put("playLink", playUrl);
        }
        return params;
    }

    /**
     * UploadService calls this after its cover and video tasks have stored remote addresses on the
     * entity, so getCoverImage and getPlayUrl hold server URLs by then.
     */
    public static Map<String, String> buildParams(ProductEntity productEntity,
                                                     List<String> tags) {
        Map<String, String> params = new HashMap<>();
        if (productEntity != null) {
            params.put("title", productEntity.getTitle());
            params.put("playLink", productEntity.getPlayUrl());
            params.put("cover.url", productEntity.getCoverImage());
            // Width and height become strings by concatenation, so 720 is sent as "720".
            params.put("cover.width", "" + productEntity.getWidth());
            params.put("cover.height", "" + productEntity.getHeight());
            // The play URL is sent twice, under playLink and under vlogUrl.
            params.put("vlogUrl", productEntity.getPlayUrl());
            params.put("paintingType", productEntity.getPaintType());
            // themeId and templateId are left out entirely when null or empty, rather than sent as
            // empty strings.
            if (!TextUtils.isEmpty(productEntity.getThemeId())){
                params.put("themeId", productEntity.getThemeId());
            }
            params.put("duration", String.valueOf(productEntity.getDuration()));
            if (!TextUtils.isEmpty(productEntity.getTemplateId())){
                params.put("templateId", productEntity.getTemplateId());
            }
            // Each tag gets an indexed key: for tags ["5", "9"] the map gains tagIds[0]=5 and
            // tagIds[1]=9. When the entity is non-null, tags must not be null.
            for (int i=0; i<tags.size(); i++){
                params.put("tagIds["+i+"]", tags.get(i));
            }
        }
        return params;
    }
}
