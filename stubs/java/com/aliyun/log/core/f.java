// Stand-in for the Aliyun short-video SDK's logger registry (class f): one AliyunLogger per name.
package com.aliyun.log.core;

import java.util.HashMap;
import java.util.Map;

public class f {
    private static final Map<String, AliyunLogger> LOGGERS = new HashMap<>();

    public static synchronized AliyunLogger b(String name) {
        AliyunLogger logger = LOGGERS.get(name);
        if (logger == null) {
            logger = new AliyunLogger(name);
            LOGGERS.put(name, logger);
        }
        return logger;
    }
}
