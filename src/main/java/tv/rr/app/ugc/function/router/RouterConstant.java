/*
 * Lists the URI host names that RouterActivity switches on; a link's host must equal one of these
 * exactly, including case.
 */
package tv.rr.app.ugc.function.router;

public interface RouterConstant {
    String MINE = "mine";   //个人信息
    String WEBVIEW = "webview";
    String BROWSER = "browser";
    String HOT_LIST = "hotList";
    String THEME_LIST = "themeList";
    String TEMPLATE_LIST = "templateList";

    String THEME = "theme";
    String VLOG = "vlog";
    String USER_PROFILE = "userProfile";

    String LABEL_TAG = "tag";

    String TEMPLATE = "template";
}
