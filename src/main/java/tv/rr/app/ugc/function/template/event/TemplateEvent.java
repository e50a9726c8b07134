/*
 * Event carrying a media info and a position, both fixed at construction; the detail fragment's
 * subscriber copies the media info into the slot the user last tapped.
 */
package tv.rr.app.ugc.function.template.event;

import tv.rr.app.ugc.editor.model.MediaInfoModel;

public class TemplateEvent {
    private MediaInfoModel mediaInfo;
    private int position;

    public TemplateEvent(MediaInfoModel mediaInfo,int position){
        this.mediaInfo = mediaInfo;
        this.position = position;
    }

    public MediaInfoModel getMediaInfo() {
        return mediaInfo;
    }

    public int getPosition() {
        return position;
    }
}
