/*
 * Describes a media directory; equality depends only on its name.
 */
package tv.rr.app.ugc.videoeditor.media;

public class MediaDir {
  public int id;
  public String dirName;
  public String VideoDirPath;
  public int fileCount;
  public int type;
  public int resId;
  public String thumbnailUrl;

  @Override
  public boolean equals(Object obj) {
    // The receiver's dirName must be non-null, or this throws.
    return obj instanceof MediaDir && this.dirName.equals(((MediaDir) obj).dirName);
  }

}
