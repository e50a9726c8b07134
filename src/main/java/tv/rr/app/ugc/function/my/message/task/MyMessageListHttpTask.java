package tv.rr.app.ugc.function.my.message.task;

import java.util.HashMap;
import java.util.Map;

import tv.rr.app.ugc.common.config.BaseConfig;
import tv.rr.app.ugc.common.net.BaseHttpTask;

public class MyMessageListHttpTask extends BaseHttpTask {

    public static String buildUrl(){
        return BaseConfig.getServiceUrl() + "/message/list";
    }

    public static Map<String,String> buildParams(String msgType,int pageIndex,int pageSize){
        Map<String,String> map = new HashMap<>();
        map.put("pageIndex",String.valueOf(pageIndex));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("msgType",msgType);
        return map;
    }

    public static Map<String,String> buildFansParams(String userId,int pageIndex,int pageSize){
        Map<String,String> map = new HashMap<>();
        map.put("pageIndex",String.valueOf(pageIndex));
        map.put("pageSize",String.valueOf(pageSize));
        map.put("userId",userId);
        return map;
    }

    public static String buildUrlFans(){
        return BaseConfig.getServiceUrl() + "/user/fansList";
    }
}
