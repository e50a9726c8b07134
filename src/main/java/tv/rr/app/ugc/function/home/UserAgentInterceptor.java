/*
 * OkHttp interceptor that replaces the User-Agent header of each outgoing request with the JVM
 * property http.agent, and passes the request on unchanged when that property is not set.
 */
package tv.rr.app.ugc.function.home;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc 请求使用系统的 User-Agent (http.agent)，替换 OkHttp 默认的 User-Agent
 */
public class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String userAgent = System.getProperty("http.agent");
        // TextUtils.isEmpty covers both null and "", and in either case OkHttp's own default
        // header stays.
        if (TextUtils.isEmpty(userAgent)) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder()
                .removeHeader("User-Agent")
                .header("User-Agent", userAgent)
                .build());
    }
}
