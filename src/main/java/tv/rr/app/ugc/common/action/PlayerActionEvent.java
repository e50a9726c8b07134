/*
 * Collects playback analytics for one page and item. The four-argument addEvent puts traceCode,
 * replay flag, stage, play time and error code into an ext map and prepares an SPM with block 0
 * and point 5. clickEvent prepares an SPM with the caller's point and an optional idx. The shorter
 * addEvent overloads pass empty strings for the missing values, which are then left out of the
 * map.
 */
package tv.rr.app.ugc.common.action;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.UserBehaviorProto;

public class PlayerActionEvent implements Cloneable {
    private String item;

    public static final int PLAY_EVENT_ID = 6;
    /**
     * Stage codes for the state argument of addEvent, stored under the stage key.
     */
    public static final String PLAYER_STATE_FIRST = "0";
    public static final String PLAYER_STATE_URL_RETURN = "1";
    public static final String PLAYER_STATE_FIRST_FRAME = "2";
    public static final String PLAYER_STATE_PLAYING = "3";
    public static final String PLAYER_STATE_PAUSE = "4";
    public static final String PLAYER_STATE_END = "5";
    public static final String PLAYER_IS_REPLAY_YES = "1";
    public static final String PLAYER_IS_REPLAY_NO = "0";
    public static final String PLAYER_ERROR_SERVER = "s1028";
    public static final String PLAY_ERROR_SERVER_DATA = "d1028";
    public static final String PLAYER_ERROR_PLAY = "c";
    public static final String PLAYER_ERROR_PLAY_OVER = "99";

    public String page;
    public String traceCode;


    public PlayerActionEvent(String page, String item) {
        this.page = page;
        this.item = item;
    }

    public PlayerActionEvent(String page, String traceCode, String item) {
        this.page = page;
        this.traceCode = traceCode;
        this.item = item;
    }

    public void addEvent(String playTime, String state, String isReplay) {
        addEvent(playTime, state, "", isReplay);
    }

    public void addEvent(String state, String isReplay) {
        addEvent("", state, "", isReplay);
    }

    public void addEvent(String playTime, String state, String errCode, String isReplay) {
        Map<String, String> extMap = new HashMap<>();
        // traceCode and isReplay are put even when null or empty; only the later keys are skipped
        // when empty.
        extMap.put("traceCode", traceCode);
        extMap.put("isReplay", isReplay);
        if (!TextUtils.isEmpty(state)) {
            extMap.put("stage", state);
        }
        if (!TextUtils.isEmpty(playTime)) {
            extMap.put("playTime", playTime);
        }
        if (!TextUtils.isEmpty(errCode)) {
            // The code is prefixed with a, so PLAYER_ERROR_PLAY c is stored as ac.
            extMap.put("errorCode", "a" + errCode);
        }

        UserBehaviorProto.SPM.Builder spm = UserBehaviorProto.SPM.newBuilder();
        spm.setPage(this.page);
        spm.setBlock("0");
        spm.setPoint("5");
    }

    public void clickEvent(String point, String index) {
        UserBehaviorProto.SPM.Builder spm = UserBehaviorProto.SPM.newBuilder();
        spm.setPage(this.page);
        spm.setBlock("0");
        spm.setPoint(point);

        Map<String, String> extMap = new HashMap<>();
        // idx is added only when non-empty, so clickEvent(point, "") leaves the map empty.
        if (!TextUtils.isEmpty(index)) {
            extMap.put("idx", index);
        }
    }

    public String getTraceCode() {
        return traceCode;
    }

}
