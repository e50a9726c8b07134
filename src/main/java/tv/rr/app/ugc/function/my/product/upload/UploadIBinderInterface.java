/*
 * Operations exposed by the upload service's binder: register a progress listener, start composing
 * and uploading a model, and cancel.
 */
package tv.rr.app.ugc.function.my.product.upload;

import tv.rr.app.ugc.videoeditor.model.UpLoadModel;

public interface UploadIBinderInterface {

    void setListener(UploadService.UploadListener listener);

    void startUpload(UpLoadModel model);

    void cancelUpload();
}
