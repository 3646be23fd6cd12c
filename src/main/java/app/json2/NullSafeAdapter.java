/*
 * Wraps another TypeAdapter so that JSON nulls are handled here and never reach the delegate.
 * Reading a null token gives null, writing null emits a JSON null, and all other values go
 * straight to the delegate.
 */
package app.json2;

import jsonstream.JsonReader;
import jsonstream.JsonWriter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class NullSafeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;

    public NullSafeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object read(JsonReader in) throws MalformedURLException, UnknownHostException {
        // token 9 is a JSON null: consume it and read it as null
        if (in.peek() == 9) {
            // The null token must be consumed so the reader is positioned past it before
            // returning.
            in.skipValue();
            return null;
        }
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            delegate.write(out, value);
        }
    }
}
