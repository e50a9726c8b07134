// Stand-in for the Aliyun short-video SDK's JSONSupportImpl: JSON through Gson.
package com.aliyun.jasonparse;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JSONSupportImpl implements JSONSupport {
    private final Gson mGson = new Gson();

    @Override
    public <T> T readValue(String json, Type type) throws Exception {
        return mGson.fromJson(json, type);
    }

    @Override
    public String writeValue(Object value) throws Exception {
        return mGson.toJson(value);
    }
}
