// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// reads JSON text into a tree.
package com.sendbird.android.shadow.com.google.gson;

public final class JsonParser {

    @Deprecated
    public JsonParser() {
    }

    public static JsonElement parseString(String json) {
        try {
            return JsonElement.wrap(com.google.gson.JsonParser.parseString(json));
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonParseException(e.getMessage(), e);
        }
    }

    @Deprecated
    public JsonElement parse(String json) {
        return parseString(json);
    }
}
