/*
 * A Gson factory that supplies a String adapter for String types only: JSON null reads as "", and
 * booleans and numbers read as their text.
 */
package com.welrafen.yrt.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a JSON null into a String as "" (and writes a null String as "").
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {

    /**
     * The cast holds because only the String raw type gets this adapter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <A> TypeAdapter<A> create(Gson gson, TypeToken<A> type) {
        // Returning null lets Gson use its other adapters for every other type.
        if (type.getRawType() != String.class)
            return null;
        return (TypeAdapter<A>) new StringAdapter();
    }

    private static class StringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                // The null token must be consumed, or the reader stays on it and the next read
                // fails.
                in.nextNull();
                return "";
            }
            if (token == JsonToken.BOOLEAN)
                return Boolean.toString(in.nextBoolean());
            return in.nextString();
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value == null ? "" : value);
        }
    }
}
