/*
 * Lazily created singleton that caches the editor font path fetched from AliUtils.
 */
package tv.rr.app.ugc.common.manager;

import tv.rr.app.ugc.videoeditor.utils.AliUtils;

public class EditorResourcesManager {
    private static volatile EditorResourcesManager instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static EditorResourcesManager getInstance() {
        if (instance == null){
            synchronized(EditorResourcesManager.class){
                if (instance == null){
                    instance = new EditorResourcesManager();
                }
            }
        }
        return instance;
    }

    String fontPath;

    public String getFontPath(){
        // Only a non-null result is cached; a null is fetched again on the next call.
        if(fontPath==null){
            fontPath = AliUtils.getEditorResourcesFont();
        }

        return fontPath;
    }

}
