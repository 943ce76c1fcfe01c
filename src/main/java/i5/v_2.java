package i5;

import java.io.IOException;

/**
 * Converts Java values to JSON, and JSON values to Java.
 */
public abstract class v_2<T> {

    /** Reads a JSON value and converts it to a Java object. */
    public abstract T b(p5.a_2 reader) throws IOException;

    /** Writes the given value as JSON. */
    public abstract void d(p5.c_2 writer, T value) throws IOException;

    /** Converts the given value to a JSON tree. */
    public final l_2 c(T value) {
        try {
            l5.f_2 buffer = new l5.f_2();
            d(buffer, value);
            return buffer.u0();
        } catch (IOException e) {
            throw new m_2(e);
        }
    }

    /** Returns an adapter that maps JSON null to Java null and delegates all other values to this one. */
    public final v_2<T> a() {
        return new v_2<T>() {
            @Override
            public T b(p5.a_2 reader) throws IOException {
                if (reader.q0() == p5.b_2.NULL) {
                    reader.m0();
                    return null;
                }
                return v_2.this.b(reader);
            }

            @Override
            public void d(p5.c_2 writer, T value) throws IOException {
                if (value == null) {
                    writer.f0();
                    return;
                }
                v_2.this.d(writer, value);
            }
        };
    }
}
