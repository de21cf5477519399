// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// JSON null.
package com.sendbird.android.shadow.com.google.gson;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    @Deprecated
    public JsonNull() {
    }

    @Override
    com.google.gson.JsonElement real() {
        return com.google.gson.JsonNull.INSTANCE;
    }

    @Override
    public JsonNull deepCopy() {
        return INSTANCE;
    }
}
