/*
 * Wraps Gson's reflective bean factory so that a bean-typed field whose JSON value isn't an object
 * is consumed and read as null rather than failing the parse. isBeanType limits this to concrete
 * classes outside the JDK, javax, Android, Gson and org.json packages. For every other type,
 * create returns null so Gson looks for another factory. Writing goes straight to the reflective
 * adapter.
 */
package tv.rr.app.ugc.utils.adapter;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Modifier;

/**
 * 容错的实体类解析：实体字段的 json 值不是对象（如 ""、[]）时跳过该值，解析为 null。
 * 只处理应用自己的实体类，系统/库类型仍交给 Gson 内置的解析
 */
public class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {

    private final com.google.gson.internal.bind.ReflectiveTypeAdapterFactory mDelegateFactory;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingPolicy fieldNamingPolicy, Excluder excluder) {
        // The built-in factory also takes a JsonAdapter annotation factory, built here from the
        // same ConstructorConstructor.
        mDelegateFactory = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor,
                fieldNamingPolicy, excluder, new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Checked before delegating, so platform and library types never get the null-on-mismatch
        // behaviour.
        if (!isBeanType(rawType)) {
            return null;
        }
        final TypeAdapter<T> delegate = mDelegateFactory.create(gson, type);
        if (delegate == null) {
            return null;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // A JSON string, array or null takes this branch and is skipped whole; for
                // example, "user": "" reads as user = null.
                if (in.peek() != JsonToken.BEGIN_OBJECT) {
                    in.skipValue();
                    return null;
                }
                return delegate.read(in);
            }
        };
    }

    private static boolean isBeanType(Class<?> rawType) {
        // Primitives, arrays, interfaces, enums, abstract classes and Object can't be filled field
        // by field, so they are left to other factories.
        if (rawType.isPrimitive() || rawType.isArray() || rawType.isInterface() || rawType.isEnum()
                || Modifier.isAbstract(rawType.getModifiers()) || rawType == Object.class) {
            return false;
        }
        String name = rawType.getName();
        // Matching uses the package prefix of the binary name, so nested classes inside these
        // packages are excluded as well.
        return !(name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("com.google.gson.") || name.startsWith("org.json."));
    }
}
