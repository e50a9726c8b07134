// Stand-in for the Aliyun short-video SDK's JSONSupport: reads and writes objects as JSON text.
package com.aliyun.jasonparse;

import java.lang.reflect.Type;

public interface JSONSupport {
    <T> T readValue(String json, Type type) throws Exception;

    String writeValue(Object value) throws Exception;
}
