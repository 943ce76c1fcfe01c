/*
 * Checks TypeAdapter's tree conversion and its nullSafe wrapper using a two-int point written as a
 * JSON array.
 */
package i5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class TypeAdapterTest {

    /** A point as a JSON array [x, y]. */
    private static final TypeAdapter<int[]> POINT = new TypeAdapter<int[]>() {
        // Reads exactly two ints: a shorter array makes nextInt throw, and a longer one makes
        // endArray throw.
        @Override
        public int[] read(JsonReader reader) throws IOException {
            reader.beginArray();
            int[] point = {reader.nextInt(), reader.nextInt()};
            reader.endArray();
            return point;
        }

        @Override
        public void write(JsonWriter writer, int[] point) throws IOException {
            writer.beginArray().value(point[0]).value(point[1]).endArray();
        }
    };

    @Test
    public void valueBecomesJsonTree() {
        assertEquals(JsonParser.parseString("[3,4]"), POINT.toJsonTree(new int[] {3, 4}));
    }

    @Test
    public void nullSafeAdapterMapsNullAndHandsOnOtherValues() throws IOException {
        TypeAdapter<int[]> nullSafe = POINT.nullSafe();

        // Null never reaches POINT, which would throw on point[0]; the wrapper writes JSON null
        // instead.
        assertEquals(JsonNull.INSTANCE, nullSafe.toJsonTree(null));
        assertEquals(JsonParser.parseString("[3,4]"), nullSafe.toJsonTree(new int[] {3, 4}));
        // Reading the null literal consumes it and returns null; other input goes on to POINT.
        assertNull(nullSafe.read(new JsonReader(new StringReader("null"))));
        assertArrayEquals(new int[] {5, 6}, nullSafe.read(new JsonReader(new StringReader("[5,6]"))));
    }
}
