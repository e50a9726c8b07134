package tv.rr.app.ugc.common.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.manager.SpPublicManager;

/**
 * 应用配置：日志/测试开关与服务器地址
 * <p>
 * 服务器地址默认指向本机（http://127.0.0.1:8080），可由系统属性 ugc.server 覆盖；
 * 在地址切换页保存的选择（public_current_service_url / public_current_html_url）启动时读回并优先生效。
 */
public class BaseConfig {

    private static final String CONFIG_KEY_HTTP_SERVER_URL = "config_key_http_server_url";
    private static final String CONFIG_KEY_MOBILE_HTTP_URL = "config_key_mobile_http_url";
    /** 行为日志收集地址、IP 查询地址：默认与服务器同址，可由系统属性 ugc.collect / ugc.iplookup 覆盖 */
    public static final String CONFIG_KEY_COLLECT_URL = "config_key_collect_url";
    public static final String CONFIG_KEY_IP_URL = "config_key_ip_url";
    /** 视频上传的对象存储（BOS）地址：默认与服务器同址，可由系统属性 ugc.bos 覆盖 */
    public static final String CONFIG_KEY_BOS_URL = "config_key_bos_url";

    /** 本机服务地址 */
    private static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8080";
    /** 覆盖默认服务地址的系统属性 */
    private static final String PROPERTY_SERVER_URL = "ugc.server";

    /** 是否开启日志（同时开放服务器地址切换） */
    public static boolean isEnableLog = true;
    /** 测试模式：不因登录失效跳转登录页 */
    public static boolean isEnableTest = false;

    private static final Map<String, String> sConfig = new HashMap<>();

    public static void initConfig() {
        String serverUrl = System.getProperty(PROPERTY_SERVER_URL, DEFAULT_SERVER_URL);
        setValue(CONFIG_KEY_HTTP_SERVER_URL, serverUrl);
        setValue(CONFIG_KEY_MOBILE_HTTP_URL, serverUrl);
        setValue(CONFIG_KEY_COLLECT_URL, System.getProperty("ugc.collect", serverUrl));
        setValue(CONFIG_KEY_IP_URL, System.getProperty("ugc.iplookup", serverUrl));
        setValue(CONFIG_KEY_BOS_URL, System.getProperty("ugc.bos", serverUrl));

        // 读回地址切换页保存的选择
        String savedServerUrl = SpPublicManager.getInstance().getString(SpPublicManager.PUBLIC_CURRENT_SERVICE_URL, "");
        if (!TextUtils.isEmpty(savedServerUrl)) {
            setValue(CONFIG_KEY_HTTP_SERVER_URL, savedServerUrl);
        }
        String savedHtmlUrl = SpPublicManager.getInstance().getString(SpPublicManager.PUBLIC_CURRENT_HTML_URL, "");
        if (!TextUtils.isEmpty(savedHtmlUrl)) {
            setValue(CONFIG_KEY_MOBILE_HTTP_URL, savedHtmlUrl);
        }
    }

    public static String getValue(String key) {
        return sConfig.get(key);
    }

    public static void setValue(String key, String value) {
        sConfig.put(key, value);
    }

    /**
     * 接口地址（不带结尾的 "/"，调用方拼接 "/path"）
     */
    public static String getServiceUrl() {
        String url = getValue(CONFIG_KEY_HTTP_SERVER_URL);
        if (url == null) {
            url = System.getProperty(PROPERTY_SERVER_URL, DEFAULT_SERVER_URL);
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
