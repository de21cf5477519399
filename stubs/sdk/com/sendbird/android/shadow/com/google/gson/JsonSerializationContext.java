// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// lets a serializer write nested values the default way.
package com.sendbird.android.shadow.com.google.gson;

import java.lang.reflect.Type;

public interface JsonSerializationContext {
    JsonElement serialize(Object src);

    JsonElement serialize(Object src, Type typeOfSrc);
}
