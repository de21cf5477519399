// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// an object, its members in insertion order.
package com.sendbird.android.shadow.com.google.gson;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonElement {
    private final com.google.gson.JsonObject real;

    JsonObject(com.google.gson.JsonObject real) {
        this.real = real;
    }

    public JsonObject() {
        this(new com.google.gson.JsonObject());
    }

    @Override
    com.google.gson.JsonElement real() {
        return real;
    }

    @Override
    public JsonObject deepCopy() {
        return new JsonObject(real.deepCopy());
    }

    public void add(String property, JsonElement value) {
        real.add(property, unwrap(value));
    }

    public JsonElement remove(String property) {
        return wrap(real.remove(property));
    }

    public void addProperty(String property, String value) {
        real.addProperty(property, value);
    }

    public void addProperty(String property, Number value) {
        real.addProperty(property, value);
    }

    public void addProperty(String property, Boolean value) {
        real.addProperty(property, value);
    }

    public void addProperty(String property, Character value) {
        real.addProperty(property, value);
    }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        // Gson returns a live view whose entries can be set or removed to change the object, but
        // this stub returns a copy of immutable entries: setValue throws
        // UnsupportedOperationException, and removing from the set leaves the object unchanged.
        Set<Map.Entry<String, JsonElement>> entries = new LinkedHashSet<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : real.entrySet()) {
            entries.add(new AbstractMap.SimpleImmutableEntry<>(e.getKey(), wrap(e.getValue())));
        }
        return entries;
    }

    public Set<String> keySet() {
        return real.keySet();
    }

    public int size() {
        return real.size();
    }

    public boolean isEmpty() {
        return real.size() == 0;
    }

    public boolean has(String property) {
        return real.has(property);
    }

    public JsonElement get(String property) {
        return wrap(real.get(property));
    }

    public JsonPrimitive getAsJsonPrimitive(String property) {
        return (JsonPrimitive) get(property);
    }

    public JsonArray getAsJsonArray(String property) {
        return (JsonArray) get(property);
    }

    public JsonObject getAsJsonObject(String property) {
        return (JsonObject) get(property);
    }
}
