/*
 * Carries a selected song's assets path, id and songduration. The songduration field is declared
 * after the getters. All three are set once in the constructor and are only read afterwards.
 */
package tv.rr.app.ugc.videoeditor.event;

public class MusicSelectedEvnet {

    private String mAssetsPath;
    private int id;

    public MusicSelectedEvnet(String mAssetsPath, int id, long songduration) {
        this.mAssetsPath = mAssetsPath;
        this.id = id;
        this.songduration = songduration;
    }

    public String getAssetsPath() {
        return mAssetsPath;
    }

    public int getId() {
        return id;
    }

    public long getSongduration() {
        return songduration;
    }

    private long songduration;

}
