/*
 * Acts as a pass-through screen for deep links. onCreate reads the host of the incoming intent's
 * URI and matches it against the RouterConstant values. It then reads that route's query
 * parameters and either starts the matching screen or hands off to another page helper. The
 * activity finishes itself on every path, so it does not stay on the back stack. goPage is the
 * sending side: it fires a generic view intent for any string that carries the router marker, and
 * the system resolves the target.
 */
package tv.rr.app.ugc.function.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import tv.rr.app.ugc.appcontext.Starter;
import tv.rr.app.ugc.biz.common.ui.CommonActivity;
import tv.rr.app.ugc.common.ui.activity.WebCategroyActivity;
import tv.rr.app.ugc.function.home.activity.MainActivity;
import tv.rr.app.ugc.function.home.activity.VlogByTagListActivity;
import tv.rr.app.ugc.function.home.fragment.VideoPlayerDetailActivity;
import tv.rr.app.ugc.function.template.activity.TemplateDetailActivity;
import tv.rr.app.ugc.function.theme.activity.ThemeDetailActivity;

public class RouterActivity extends CommonActivity implements RouterConstant {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        // A missing URI or an empty host skips routing entirely and falls through to finish().
        if (data != null) {
            String host = data.getHost();
            if (!TextUtils.isEmpty(host)) {
                Intent intent = null;
                // Matching is exact and case-sensitive, so a host of "hotlist" misses HOT_LIST.
                // Hosts with no case, such as MINE, leave intent null, and nothing starts.
                switch (host) {
                    case WEBVIEW:   //跳转WEB页面
                        String url = data.getQueryParameter("url");
                        String title = data.getQueryParameter("title");
                        // WEBVIEW starts its page itself through the helper, so intent stays null;
                        // url and title are null when absent from the query.
                        WebCategroyActivity.goPage(this, url, title);
                        break;
                    case BROWSER:   //跳转浏览器
                        String url1 = data.getQueryParameter("url");
                        // A missing or empty url leaves intent null, so this route then does
                        // nothing.
                        if (!TextUtils.isEmpty(url1)) {
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                        }
                        break;
                    case HOT_LIST:  //跳转热门页面
                    case THEME_LIST:    //跳转皮肤首页
                    case TEMPLATE_LIST: //跳转模版首页
                        // The three list hosts all open MainActivity and pass the host string
                        // along. The cast throws ClassCastException at runtime unless this
                        // activity is a Starter.
                        MainActivity.goPage((Starter) this, host);
                        break;
                    case THEME: //跳转皮肤详情
                        // Ids are passed as they arrive, so an absent parameter becomes a null
                        // extra on the target screen.
                        String themeId = data.getQueryParameter("themeId");
                        intent = new Intent(this, ThemeDetailActivity.class);
                        intent.putExtra("extra_theme_id", themeId);
                        break;
                    case VLOG: //视频播放
                        String vlogId = data.getQueryParameter("vlogId");
                        intent = new Intent(this, VideoPlayerDetailActivity.class);
                        intent.putExtra("videoId", vlogId);
                        break;
                    case LABEL_TAG: //跳到指定标签
                        String tagId = data.getQueryParameter("tagId");
                        String tagName = data.getQueryParameter("tagName");
                        intent = new Intent(this, VlogByTagListActivity.class);
                        intent.putExtra("tagName", tagName);
                        intent.putExtra("tagsId;", tagId);
                        break;
                    case TEMPLATE:  //跳转模版详情
                        String templateId = data.getQueryParameter("templateId");
                        intent = new Intent(this, TemplateDetailActivity.class);
                        intent.putExtra("templateId", templateId);
                        break;
                    case USER_PROFILE:  //跳转个人详情
                        // This opens the same detail activity as VLOG, but with a userId extra
                        // instead of videoId.
                        String userId = data.getQueryParameter("userId");
                        intent = new Intent(this, VideoPlayerDetailActivity.class);
                        intent.putExtra("userId", userId);
                        break;
                }

                if (intent != null) {
                    startActivity(intent);
                }
            }
        }

        // finish() runs after any startActivity call, so this screen closes once the route is
        // dispatched or dropped.
        finish();
    }

    public static void goPage(Context context, String uriString) {
        // Rejects null, empty and marker-free strings. contains() accepts the marker anywhere in
        // the string, not only at the start.
        if (TextUtils.isEmpty(uriString) || !uriString.contains("pantherjump://")) {   //不包含路由关键字,直接返回
            return;
        }

        // If no installed activity handles the parsed URI, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(uriString));
        context.startActivity(intent);
    }
}
