package i5;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Converts Java values to JSON, and JSON values to Java.
 */
public abstract class TypeAdapter<T> {

    /** Reads a JSON value and converts it to a Java object. */
    public abstract T read(JsonReader reader) throws IOException;

    /** Writes the given value as JSON. */
    public abstract void write(JsonWriter writer, T value) throws IOException;

    /** Converts the given value to a JSON tree. */
    public final JsonElement toJsonTree(T value) {
        try {
            JsonTreeWriter buffer = new JsonTreeWriter();
            write(buffer, value);
            return buffer.get();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /** Returns an adapter that maps JSON null to Java null and delegates all other values to this one. */
    public final TypeAdapter<T> nullSafe() {
        return new TypeAdapter<T>() {
            @Override
            public T read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return null;
                }
                return TypeAdapter.this.read(reader);
            }

            @Override
            public void write(JsonWriter writer, T value) throws IOException {
                if (value == null) {
                    writer.nullValue();
                    return;
                }
                TypeAdapter.this.write(writer, value);
            }
        };
    }
}
