/*
 * Wraps Gson's built-in collection factory so that a collection field whose JSON value isn't an
 * array is consumed and read as null instead of failing the whole parse. Writing goes straight to
 * the built-in adapter.
 */
package tv.rr.app.ugc.utils.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 容错的集合解析：json 值不是数组（如 ""、{}）时跳过该值，解析为 null
 */
public class CollectionTypeAdapterFactory implements TypeAdapterFactory {

    private final com.google.gson.internal.bind.CollectionTypeAdapterFactory mDelegateFactory;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        mDelegateFactory = new com.google.gson.internal.bind.CollectionTypeAdapterFactory(constructorConstructor);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The built-in factory returns null for non-collection types, and returning null here
        // tells Gson to try its next factory.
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
                // A JSON null, string or object all take this branch; skipValue consumes the whole
                // value, so the reader stays aligned for the next field. For example, "tags": ""
                // reads as tags = null.
                if (in.peek() != JsonToken.BEGIN_ARRAY) {
                    in.skipValue();
                    return null;
                }
                return delegate.read(in);
            }
        };
    }
}
