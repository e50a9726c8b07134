/*
 * Keys and page names for the first-use guide; GuidePresenter implements this interface to use the
 * names unqualified.
 */
package tv.rr.app.ugc.guide;

public interface GuideConstants {

    /**
     * Interface fields are implicitly public static final, like the ones declared with explicit
     * modifiers below.
     */
    static final String KEY_GUIDE_PRODUCTION = "key_guide_production";
    static final String KEY_GUIDE_SHOOTINT = "key_guide_shooting";

    public static final String PRE_GUIDE = "pre_guide";
    public static final String PAGE_SHOOTING = "page_shooting";
    public static final String PAGE_PRODUCTION = "page_production";

}
