// Stand-in backend (BackendServer): the data files it ships with.
package com.qx.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads an area's data file, stubs/src/main/resources/backend/NAME, and pages lists. */
public final class Data {

    private Data() {
    }

    /** A fresh copy of the file's JSON object, so an area may change what it loaded. */
    public static JsonObject load(String name) {
        String path = "backend/" + name;
        try (InputStream in = Data.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + path);
            }
            JsonElement json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            return json.getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + path, e);
        }
    }

    /** Page {@code pageNum} (from 1) of {@code pageSize} items; empty past the end. */
    public static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.max(pageNum - 1, 0) * Math.max(pageSize, 0);
        if (pageSize <= 0 || from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(from + pageSize, all.size())));
    }
}
