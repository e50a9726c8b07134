/*
 * Builds analytics records tagged with an optional page code. Each call makes an SPM from the
 * point, the page when set, and block 0. sysProLogEvent also sets site Panther and hands the SPM
 * to ProLogManager as a system event with the caller's ext and an empty item. The clickEvent
 * overloads default idx to an empty string and ext to null.
 */
package tv.rr.app.ugc.common.action;

import android.text.TextUtils;

import java.util.Map;

import tv.rr.app.ugc.UserBehaviorProto;

public class ProLogEvent {
    /**
     * Page codes passed to the constructor.
     */
    public static final String PAGE_HOME_LIST = "1";
    public static final String PAGE_THEME_LIST = "2";
    public static final String PAGE_TEMPLATE_LIST = "4";
    public static final String PAGE_MY = "5";
    public static final String PAGE_PLAY_DETAIL = "6";
    public static final String PAGE_THEME_DETAIL = "7";
    public static final String PAGE_TEMPLATE_DETAIL = "8";
    public static final String PAGE_TAG_DETAIL = "19";
    public static final String SHARE_RESULT_SUCCESS = "1";
    public static final String SHARE_RESULT_FAIL = "0";

    private String page;

    public ProLogEvent() {
    }

    public ProLogEvent(String page) {
        this.page = page;
    }

    public void clickEvent(String point){
        clickEvent(point, "");
    }

    public void clickEvent(String point, String idx){
        clickEvent(point, idx, null);
    }

    public void clickEvent(String point, String idx, Map<String, String> ext){
        UserBehaviorProto.SPM.Builder spm = UserBehaviorProto.SPM.newBuilder();
        spm.setPoint(point);
        // The no-argument constructor leaves page null, and then the SPM is built without a page.
        if(!TextUtils.isEmpty(page)) {
            spm.setPage(page);
        }
        spm.setBlock("0");
    }

    public void sysProLogEvent(String point) {
        sysProLogEvent(point, null);
    }

    public void sysProLogEvent(String point, Map<String, String>ext) {
        UserBehaviorProto.SPM.Builder spm = UserBehaviorProto.SPM.newBuilder();
        spm.setPoint(point);
        if(!TextUtils.isEmpty(page)) {
            spm.setPage(page);
        }
        spm.setBlock("0");
        spm.setSite("Panther");

        ProLogManager.getInstance().addEvent(ProLogManager.EVENT_ID_SYSTEM, ext, "", spm.build());
    }
}
