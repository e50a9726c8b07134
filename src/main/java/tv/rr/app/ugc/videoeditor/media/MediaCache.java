/*
 * Holds a media directory together with its media entries.
 */
package tv.rr.app.ugc.videoeditor.media;

import java.util.List;

import tv.rr.app.ugc.editor.model.MediaInfoModel;

public class MediaCache {
    public MediaDir dir;
    public List<MediaInfoModel> list;
}
