// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// distinct classes over the served Gson's tree; each element wraps a com.google.gson element and
// reads and writes through it, so a tree behaves as Gson's does.
package com.sendbird.android.shadow.com.google.gson;

import java.math.BigDecimal;
import java.math.BigInteger;

public abstract class JsonElement {

    /**
     * This constructor is package-private, so only classes in this package can extend JsonElement,
     * unlike Gson, whose JsonElement has a public constructor.
     */
    JsonElement() {
    }

    abstract com.google.gson.JsonElement real();

    static JsonElement wrap(com.google.gson.JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            return new JsonObject(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new JsonArray(element.getAsJsonArray());
        }
        if (element.isJsonPrimitive()) {
            return new JsonPrimitive(element.getAsJsonPrimitive());
        }
        return JsonNull.INSTANCE;
    }

    static com.google.gson.JsonElement unwrap(JsonElement element) {
        return element == null ? com.google.gson.JsonNull.INSTANCE : element.real();
    }

    public abstract JsonElement deepCopy();

    public boolean isJsonArray() {
        return this instanceof JsonArray;
    }

    public boolean isJsonObject() {
        return this instanceof JsonObject;
    }

    public boolean isJsonPrimitive() {
        return this instanceof JsonPrimitive;
    }

    public boolean isJsonNull() {
        return this instanceof JsonNull;
    }

    public JsonObject getAsJsonObject() {
        if (isJsonObject()) {
            return (JsonObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public JsonArray getAsJsonArray() {
        if (isJsonArray()) {
            return (JsonArray) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public JsonPrimitive getAsJsonPrimitive() {
        if (isJsonPrimitive()) {
            return (JsonPrimitive) this;
        }
        throw new IllegalStateException("Not a JSON Primitive: " + this);
    }

    public JsonNull getAsJsonNull() {
        if (isJsonNull()) {
            return (JsonNull) this;
        }
        throw new IllegalStateException("Not a JSON Null: " + this);
    }

    public boolean getAsBoolean() {
        return real().getAsBoolean();
    }

    public Number getAsNumber() {
        return real().getAsNumber();
    }

    public String getAsString() {
        return real().getAsString();
    }

    public double getAsDouble() {
        return real().getAsDouble();
    }

    public float getAsFloat() {
        return real().getAsFloat();
    }

    public long getAsLong() {
        return real().getAsLong();
    }

    public int getAsInt() {
        return real().getAsInt();
    }

    public byte getAsByte() {
        return real().getAsByte();
    }

    @SuppressWarnings("deprecation")
    public char getAsCharacter() {
        return real().getAsCharacter();
    }

    public BigDecimal getAsBigDecimal() {
        return real().getAsBigDecimal();
    }

    public BigInteger getAsBigInteger() {
        return real().getAsBigInteger();
    }

    public short getAsShort() {
        return real().getAsShort();
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof JsonElement && real().equals(((JsonElement) o).real()));
    }

    @Override
    public int hashCode() {
        return real().hashCode();
    }

    @Override
    public String toString() {
        return real().toString();
    }
}
