// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// converts between objects, trees and JSON text, through the served Gson.
package com.sendbird.android.shadow.com.google.gson;

import java.lang.reflect.Type;

public final class Gson {
    private final com.google.gson.Gson real;

    Gson(com.google.gson.Gson real) {
        this.real = real;
    }

    public Gson() {
        this(new com.google.gson.Gson());
    }

    public String toJson(Object src) {
        return src instanceof JsonElement ? real.toJson(((JsonElement) src).real()) : real.toJson(src);
    }

    public JsonElement toJsonTree(Object src) {
        return src instanceof JsonElement ? (JsonElement) src : JsonElement.wrap(real.toJsonTree(src));
    }

    public <T> T fromJson(JsonElement json, Class<T> classOfT) {
        return fromJson(json, (Type) classOfT);
    }

    public <T> T fromJson(JsonElement json, Type typeOfT) {
        try {
            return real.fromJson(JsonElement.unwrap(json), typeOfT);
        } catch (com.google.gson.JsonParseException e) {
            // Gson throws its subclass JsonSyntaxException for malformed text, but this stub
            // rethrows every failure as a plain JsonParseException, with Gson's exception as the
            // cause.
            throw new JsonParseException(e.getMessage(), e);
        }
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return real.fromJson(json, classOfT);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonParseException(e.getMessage(), e);
        }
    }
}
