// Stand-in for the Gson copy shadowed inside the Sendbird Chat SDK (com.sendbird.android.shadow.com.google.gson):
// builds a Gson with the app's serializers and deserializers.
package com.sendbird.android.shadow.com.google.gson;

import java.lang.reflect.Type;

public final class GsonBuilder {
    private final com.google.gson.GsonBuilder real = new com.google.gson.GsonBuilder();

    /** Takes a JsonSerializer, a JsonDeserializer, or an object that is both. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public GsonBuilder registerTypeAdapter(Type type, Object typeAdapter) {
        // Gson also accepts a TypeAdapter or an InstanceCreator here, but this stub rejects both
        // with IllegalArgumentException, as Gson does for any other object.
        if (!(typeAdapter instanceof JsonSerializer) && !(typeAdapter instanceof JsonDeserializer)) {
            throw new IllegalArgumentException("Not a JsonSerializer or JsonDeserializer: " + typeAdapter);
        }
        if (typeAdapter instanceof JsonSerializer) {
            JsonSerializer serializer = (JsonSerializer) typeAdapter;
            real.registerTypeAdapter(type, (com.google.gson.JsonSerializer<Object>) (src, typeOfSrc, context) ->
                    JsonElement.unwrap(serializer.serialize(src, typeOfSrc, new JsonSerializationContext() {
                        @Override
                        public JsonElement serialize(Object value) {
                            return JsonElement.wrap(context.serialize(value));
                        }

                        @Override
                        public JsonElement serialize(Object value, Type typeOfValue) {
                            return JsonElement.wrap(context.serialize(value, typeOfValue));
                        }
                    })));
        }
        if (typeAdapter instanceof JsonDeserializer) {
            JsonDeserializer deserializer = (JsonDeserializer) typeAdapter;
            real.registerTypeAdapter(type, (com.google.gson.JsonDeserializer<Object>) (json, typeOfT, context) ->
                    deserializer.deserialize(JsonElement.wrap(json), typeOfT, new JsonDeserializationContext() {
                        @Override
                        public <T> T deserialize(JsonElement value, Type typeOfValue) {
                            return context.deserialize(JsonElement.unwrap(value), typeOfValue);
                        }
                    }));
        }
        return this;
    }

    public Gson create() {
        return new Gson(real.create());
    }
}
