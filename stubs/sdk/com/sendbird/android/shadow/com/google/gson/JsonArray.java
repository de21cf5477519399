// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// an array.
package com.sendbird.android.shadow.com.google.gson;

import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
    private final com.google.gson.JsonArray real;

    JsonArray(com.google.gson.JsonArray real) {
        this.real = real;
    }

    public JsonArray() {
        this(new com.google.gson.JsonArray());
    }

    public JsonArray(int capacity) {
        this(new com.google.gson.JsonArray(capacity));
    }

    @Override
    com.google.gson.JsonElement real() {
        return real;
    }

    @Override
    public JsonArray deepCopy() {
        return new JsonArray(real.deepCopy());
    }

    public void add(Boolean value) {
        real.add(value);
    }

    public void add(Character value) {
        real.add(value);
    }

    public void add(Number value) {
        real.add(value);
    }

    public void add(String value) {
        real.add(value);
    }

    public void add(JsonElement element) {
        real.add(unwrap(element));
    }

    public void addAll(JsonArray array) {
        real.addAll(array.real);
    }

    public JsonElement set(int index, JsonElement element) {
        return wrap(real.set(index, unwrap(element)));
    }

    public boolean remove(JsonElement element) {
        return real.remove(unwrap(element));
    }

    public JsonElement remove(int index) {
        return wrap(real.remove(index));
    }

    public boolean contains(JsonElement element) {
        return real.contains(unwrap(element));
    }

    public int size() {
        return real.size();
    }

    public boolean isEmpty() {
        return real.size() == 0;
    }

    /**
     * Each call wraps the element anew, so two gets of one index give equal but distinct objects,
     * where Gson returns the same instance; changes made through either still reach the array.
     */
    public JsonElement get(int index) {
        return wrap(real.get(index));
    }

    @Override
    public Iterator<JsonElement> iterator() {
        Iterator<com.google.gson.JsonElement> it = real.iterator();
        return new Iterator<JsonElement>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public JsonElement next() {
                return wrap(it.next());
            }

            @Override
            public void remove() {
                it.remove();
            }
        };
    }
}
