/*
 * Builds one shared Gson in a static initializer, with custom adapters for strings, numeric types,
 * reflective object binding and collections, and routes most conversions through it. Helpers turn
 * JSON text into objects or lists, objects into JSON or key=value strings, and reformat JSON for
 * display. formatJsonStr uses its own pretty-printing Gson instead of the shared one.
 * fromJsonConversion first rewrites the raw text with typeConversion, which drops empty data
 * fields and unwraps nested JSON sent as quoted strings, and only then binds it.
 */
package tv.rr.app.ugc.utils;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tv.rr.app.ugc.utils.adapter.CollectionTypeAdapterFactory;
import tv.rr.app.ugc.utils.adapter.GsonTools;
import tv.rr.app.ugc.utils.adapter.ReflectiveTypeAdapterFactory;

public class JsonUtils {
    /**
     * Built once in the static block and never reassigned; every parse and serialize helper here
     * except formatJsonStr uses it.
     */
    private static Gson mGson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Class<? extends GsonBuilder> c = gsonBuilder.getClass();
        try {
            // Reads GsonBuilder's private instanceCreators map by reflection so the custom
            // reflective and collection factories build objects with the same creators as the
            // builder. If this lookup throws, the catch skips every registration below, and
            // create() then yields a Gson with only the default adapters.
            Field instanceCreatorsField = c.getDeclaredField("instanceCreators");
            instanceCreatorsField.setAccessible(true);
            Map instanceCreators = (Map) instanceCreatorsField.get(gsonBuilder);

            // User-registered factories are consulted before Gson's built-in adapters, so these
            // replace the default handling of String and of the primitive and boxed numeric types.
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, GsonTools.stringTypeAdapter()));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, GsonTools.longAdapter(0)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(Short.TYPE, Short.class, GsonTools.longAdapter(1)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(Long.TYPE, Long.class, GsonTools.longAdapter(2)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(Double.TYPE, Double.class, GsonTools.longAdapter(3)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(Float.TYPE, Float.class, GsonTools.longAdapter(4)));

            // Field names are used exactly as declared (IDENTITY) with the default exclusion
            // rules.
            gsonBuilder.registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(new ConstructorConstructor(instanceCreators), FieldNamingPolicy.IDENTITY, Excluder.DEFAULT));
            gsonBuilder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(new ConstructorConstructor(instanceCreators)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether or not the registrations above succeeded.
        mGson = gsonBuilder.create();
    }

    private JsonUtils() {
    }

    /**
     * json格式化
     *
     * @param jsonStr 原有json
     * @return 格式化后json
     */
    public static String formatJsonStr(String jsonStr) {
        // Input that StringUtils treats as empty returns "" without parsing; malformed JSON makes
        // parse throw JsonSyntaxException.
        if (StringUtils.isEmpty(jsonStr)) {
            return "";
        }
        // A separate builder keeps pretty printing out of the shared mGson; the text is parsed to
        // a tree and written back out with indentation.
        GsonBuilder builder = new GsonBuilder();
        //设置缩进,格式化json
        builder.setPrettyPrinting();
        Gson gson = builder.create();
        JsonParser jp = new JsonParser();
        JsonElement je = jp.parse(jsonStr);
        return gson.toJson(je);
    }

    public static <T> T fromJsonConversion(String json,Class<T> clazz){
        return getGson().fromJson(typeConversion(json),clazz);
    }

    // 去掉后台返回的空 data 字段，并把字符串形式的嵌套 json 还原为对象/数组
    private static String typeConversion(String json) {
        // Null or empty input is returned unchanged. Each data removal needs a leading comma, so a
        // data field that is the first member of its object is not touched. All replacements are
        // plain text and apply anywhere in the string.
        if (!TextUtils.isEmpty(json)){
            if (json.contains(",\"data\":[]"))
                json = json.replace(",\"data\":[]","");
            if (json.contains(",\"data\":{}"))
                json = json.replace(",\"data\":{}","");
            if (json.contains(",\"data\":null"))
                json = json.replace(",\"data\":null","");
            if (json.contains(",\"data\":\"\""))
                json = json.replace(",\"data\":\"\"","");
            if (json.contains(",\"data\":\"null\""))
                json = json.replace(",\"data\":\"null\"","");
            if (json.contains(",\"data\":\"null\""))
                json = json.replace(",\"data\":\"null\"","");
            // Example: {"code":0,"data":"{\"id\":1}"} becomes {"code":0,"data":{\"id\":1}"} here,
            // then {"code":0,"data":{\"id\":1}} after the }" step, then {"code":0,"data":{"id":1}}
            // once \" is unescaped.
            if (json.contains(":\"{"))
                json = json.replace(":\"{",":{");
            if (json.contains("}\""))
                json = json.replace("}\"","}");
            if (json.contains(":\"["))
                json = json.replace(":\"[",":[");
            if (json.contains("]\""))
                json = json.replace("]\"","]");
            if (json.contains("\\\""))
                json = json.replace("\\\"","\"");
        }
        return json;
    }
    public static Gson getGson() {
        return mGson;
    }

    /**
     * Null throws NullPointerException, and a top-level value that is not an array throws
     * IllegalStateException from getAsJsonArray. Each element is bound separately with mGson and
     * added to a new ArrayList in document order.
     */
    public static <T> List<T> jsonToArray(String json, Class<T> classOfT) {
        if (json == null) {
            throw new NullPointerException();
        } else {
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();
            List objs = new ArrayList();
            Iterator iterator = jsonArray.iterator();
            while (iterator.hasNext()) {
                JsonElement jsonElement = (JsonElement) iterator.next();
                Object obj = mGson.fromJson(jsonElement, classOfT);
                objs.add(obj);
            }
            return objs;
        }
    }

    /**
     * Null is rejected explicitly, whereas Gson would return null for null text.
     */
    public static <T> T jsonToObject(String json, Class<T> classOfT) {
        if (json == null) {
            throw new NullPointerException();
        } else {
            return mGson.fromJson(json, classOfT);
        }
    }

    /**
     * A null object gives "" instead of the text "null" that Gson would write.
     */
    public static String objectToJson(Object object) {
        if (object == null) {
            return "";
        } else {
            return mGson.toJson(object);
        }
    }

    /**
     * Joins the object's own declared fields (superclass fields are not included) whose type is
     * exactly String, Integer, Long, Boolean or Double into name=value pairs. Primitive fields
     * such as int are skipped because their types are not those wrapper classes. Null values are
     * left out, and i counts the pairs written so far so that & only goes between them. Values are
     * not URL-encoded, and pair order follows getDeclaredFields, which is not guaranteed. Example:
     * name="a", age=3, tag=null gives "name=a&age=3". A null object throws at getClass.
     */
    public static String objectToKV(Object object) {
        StringBuilder stringBuilder=new StringBuilder();
        Field[] fields = object.getClass().getDeclaredFields();
        int i=0;
        for (Field field : fields) {
            if (field.getType() == String.class || field.getType() == Integer.class || field.getType() == Long.class || field.getType() == Boolean.class || field.getType() == Double.class) {
                try {
                    field.setAccessible(true);
                    if (field.get(object) != null) {
                        if(i!=0){
                            stringBuilder.append("&");
                        }
                        stringBuilder.append(field.getName()).append("=").append(field.get(object).toString());
                        i++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Alias of jsonToObject with the same null handling.
     */
    public static <T> T parseJson(String json, Class<T> type) {
        return jsonToObject(json, type);
    }

    /**
     * Alias of jsonToArray with the same null handling.
     */
    public static <T> List<T> parseJsonArray(String json, Class<T> cls) {
        return jsonToArray(json, cls);
    }

    /**
     * Reads an empty string as 0: "" gives 0, "12" gives 12, and "abc" makes getAsInt throw
     * NumberFormatException, which is rethrown as JsonSyntaxException. If getAsString itself
     * throws, that is swallowed and getAsInt is tried, and any non-NumberFormatException from
     * getAsInt passes through unchanged.
     */
    static class IntegerDefault0Adapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {
        public IntegerDefault0Adapter() {
        }

        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            try {
                if (json.getAsString().equals("")) {
                    return 0;
                }
            } catch (Exception e){}
            try {
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }
}
