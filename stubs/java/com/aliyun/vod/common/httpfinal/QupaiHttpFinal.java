// Stand-in for the Aliyun VOD common library's QupaiHttpFinal: the same set-up as the recorder SDK's one, with its own instance.
package com.aliyun.vod.common.httpfinal;

public class QupaiHttpFinal extends com.aliyun.common.httpfinal.QupaiHttpFinal {

    private static final QupaiHttpFinal sInstance = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return sInstance;
    }
}
