/*
 * Supplies lenient Gson adapters for strings and numbers that accept mismatched JSON token types.
 * The string adapter turns null, booleans, numbers and nested JSON into text. The number adapter
 * reads any scalar through BigDecimal, then narrows it to the Java type chosen by a type code.
 * Both write values back unchanged, with null written as JSON null.
 */
package tv.rr.app.ugc.utils.adapter;

import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 容错的 Gson 基本类型解析：后台返回类型不一致（数字/字符串/null/空串）时不抛异常
 */
public class GsonTools {

    /**
     * 字符串：数字、布尔转为字符串，null 转为 ""，对象/数组转为其 json 文本
     */
    public static TypeAdapter<String> stringTypeAdapter() {
        return new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                // Writing keeps null as JSON null, even though reading turns null into "".
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public String read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                switch (token) {
                    case NULL:
                        in.nextNull();
                        // nextNull consumes the null token before "" is returned.
                        return "";
                    case BOOLEAN:
                        return String.valueOf(in.nextBoolean());
                    case BEGIN_OBJECT:
                    case BEGIN_ARRAY:
                        // Nested objects and arrays are parsed as a tree and serialised again, so
                        // {"a":1} becomes the string {"a":1}.
                        JsonElement element = TypeAdapters.JSON_ELEMENT.read(in);
                        return element.toString();
                    default:
                        // Covers STRING and NUMBER; nextString returns a number's literal text, so
                        // 12.50 stays "12.50".
                        return in.nextString();
                }
            }
        };
    }

    /**
     * 数字：null、空串或无法解析的字符串转为 0
     *
     * @param type 0 int, 1 short, 2 long, 3 double, 4 float
     */
    public static TypeAdapter<Number> longAdapter(final int type) {
        return new TypeAdapter<Number>() {
            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public Number read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                // The default of 0 is what null, objects and arrays end up as.
                BigDecimal number = BigDecimal.ZERO;
                if (token == JsonToken.NULL) {
                    in.nextNull();
                } else if (token == JsonToken.BOOLEAN) {
                    // true maps to 1 and false to 0.
                    number = in.nextBoolean() ? BigDecimal.ONE : BigDecimal.ZERO;
                } else if (token == JsonToken.NUMBER || token == JsonToken.STRING) {
                    // Numbers and strings are both read as text; trimming lets " 42 " parse.
                    String value = in.nextString().trim();
                    try {
                        number = new BigDecimal(value);
                    } catch (NumberFormatException e) {
                        // Empty or non-numeric strings such as "" or "abc" become 0.
                        number = BigDecimal.ZERO;
                    }
                } else {
                    // Objects and arrays are skipped whole so the reader stays in step.
                    in.skipValue();
                }
                // Narrowing truncates any fraction: "12.7" read as int gives 12. For values too
                // large for the type, BigDecimal keeps only the low-order bits, so "3000000000"
                // read as int becomes -1294967296.
                switch (type) {
                    case 0:
                        return number.intValue();
                    case 1:
                        return number.shortValue();
                    case 2:
                        return number.longValue();
                    case 3:
                        return number.doubleValue();
                    // Any code other than 0 to 3, including 4, gives a float.
                    default:
                        return number.floatValue();
                }
            }
        };
    }
}
