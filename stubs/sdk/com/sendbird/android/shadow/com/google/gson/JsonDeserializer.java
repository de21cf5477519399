// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// reads a value of type T from a tree.
package com.sendbird.android.shadow.com.google.gson;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {
    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;
}
