package com.qx.cache.parser;

import com.google.gson.Gson;

/** Parsers that read an answer's body into the type a caller asks for. */
public class ParserFactory {

    public interface Parser<T> {
        T parse(String source) throws Exception;
    }

    /**
     * @param target the type to read into; String gives the text itself
     * @param source the form of the input: only String is read
     */
    @SuppressWarnings("unchecked")
    public static <T> Parser<T> createParser(final Class<T> target, Class<?> source, final Gson gson) {
        // Any other input form is refused when the parser is made, not when it parses.
        if (source != String.class) {
            throw new IllegalArgumentException("no parser from " + source);
        }
        if (target == String.class) {
            return new Parser<T>() {
                @Override
                public T parse(String text) {
                    // The unchecked cast holds only because target is String here.
                    return (T) text;
                }
            };
        }
        return new Parser<T>() {
            @Override
            public T parse(String text) {
                // A Class keeps no type arguments, so a target like List.class yields lists of
                // Gson maps. Empty text gives null.
                return gson.fromJson(text, target);
            }
        };
    }
}
