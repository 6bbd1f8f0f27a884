package com.qx.cache.cache.converter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/** Turns cached data into bytes on disk and back. */
public interface IDiskConverter {

    /** @return the value read, or null when the stream holds none of that type */
    <T> T load(InputStream source, Type type);

    /** @return whether the value was written */
    boolean writer(OutputStream sink, Object data);
}
