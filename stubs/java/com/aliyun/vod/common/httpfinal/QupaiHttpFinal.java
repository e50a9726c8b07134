// Stand-in for the Aliyun VOD common library's QupaiHttpFinal: sets up the shared OkHttp client the SDK's network calls go through.
package com.aliyun.vod.common.httpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class QupaiHttpFinal {

    private static final QupaiHttpFinal sInstance = new QupaiHttpFinal();

    private OkHttpClient mOkHttpClient;

    public static QupaiHttpFinal getInstance() {
        return sInstance;
    }

    public synchronized void initOkHttpFinal() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }
}
