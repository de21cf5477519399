// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// a string, number or boolean.
package com.sendbird.android.shadow.com.google.gson;

/**
 * Only the three type checks are offered, unlike Gson's JsonPrimitive, which also reads the value
 * out through getAsString, getAsNumber and getAsBoolean.
 */
public final class JsonPrimitive extends JsonElement {
    private final com.google.gson.JsonPrimitive real;

    JsonPrimitive(com.google.gson.JsonPrimitive real) {
        this.real = real;
    }

    public JsonPrimitive(Boolean value) {
        this(new com.google.gson.JsonPrimitive(value));
    }

    public JsonPrimitive(Number value) {
        this(new com.google.gson.JsonPrimitive(value));
    }

    public JsonPrimitive(String value) {
        this(new com.google.gson.JsonPrimitive(value));
    }

    public JsonPrimitive(Character value) {
        this(new com.google.gson.JsonPrimitive(value));
    }

    @Override
    com.google.gson.JsonElement real() {
        return real;
    }

    @Override
    public JsonPrimitive deepCopy() {
        return this;
    }

    public boolean isBoolean() {
        return real.isBoolean();
    }

    public boolean isNumber() {
        return real.isNumber();
    }

    public boolean isString() {
        return real.isString();
    }
}
