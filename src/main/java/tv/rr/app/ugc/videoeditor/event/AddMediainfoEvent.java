/*
 * Wraps one MediaInfoModel so it can be posted as an event; the constructor stores the reference
 * as given.
 */
package tv.rr.app.ugc.videoeditor.event;

import tv.rr.app.ugc.editor.model.MediaInfoModel;

public class AddMediainfoEvent {

    MediaInfoModel mediaInfo;

    public AddMediainfoEvent(MediaInfoModel mediaInfoModel) {

        this.mediaInfo =mediaInfoModel;
    }

    public MediaInfoModel getMediaInfo() {
        return mediaInfo;
    }
}
