// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// text that is not JSON, or a tree that does not fit a type.
package com.sendbird.android.shadow.com.google.gson;

public class JsonParseException extends RuntimeException {
    public JsonParseException(String message) {
        super(message);
    }

    public JsonParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
