/*
 * Listener for render, end, error and playback progress events, which MediaEditor relays from the
 * SDK editor.
 */
package tv.rr.app.ugc.editor;

public interface MediaEditorCallBack {
  public  int onCustomRender(int textureID, int textureWidth, int textureHeight);

   public void onEnd(int i) ;



   public void onError(int i) ;

    /**
     * @param pts 当前播放位置
     * @param duration 总时长
     */

    public void onPlayProgress(long pts, long duration);

    public int onTextureRender(int textureID, int textureWidth, int textureHeight);
}
