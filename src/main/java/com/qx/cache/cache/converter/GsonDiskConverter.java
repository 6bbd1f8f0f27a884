/*
 * Reads and writes cached values as UTF-8 JSON through one Gson instance. A read that fails gives
 * null and a write that fails gives false, so neither throws for I/O or JSON errors.
 */
package com.qx.cache.cache.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/** Stores cached data as UTF-8 JSON. A String is stored as JSON text too. */
public class GsonDiskConverter implements IDiskConverter {
    private final Gson gson;

    public GsonDiskConverter() {
        this(new Gson());
    }

    public GsonDiskConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T load(InputStream source, Type type) {
        // Closing the reader also closes the source stream, so the caller can't read that stream
        // after load returns.
        try (Reader reader = new InputStreamReader(source, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }

    @Override
    public boolean writer(OutputStream sink, Object data) {
        try {
            Writer writer = new OutputStreamWriter(sink, StandardCharsets.UTF_8);
            gson.toJson(data, writer);
            // The writer buffers encoded text, so without this flush part of the JSON could stay
            // unwritten. The writer is not closed, so the sink stays open for the caller.
            writer.flush();
            return true;
        } catch (IOException | JsonParseException e) {
            return false;
        }
    }
}
