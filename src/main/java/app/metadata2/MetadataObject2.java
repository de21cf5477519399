/*
 * Serializable base for metadata objects, holding a string-keyed property map copied from the
 * constructor argument.
 */
package app.metadata2;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.brightcove.convert.ErrorMessages;

public abstract class MetadataObject2 implements Serializable {

    public static final String TAG = MetadataObject2.class.getSimpleName();

    @NonNull
    protected final Map<String, Object> properties;

    public MetadataObject2(@NonNull Map<String, Object> properties) {
        // Copying into a new HashMap means later changes to the caller's map are not seen; a null
        // map throws IllegalArgumentException.
        this.properties = new HashMap<>();
        if(properties != null) {
            this.properties.putAll(properties);
        } else {
            throw new IllegalArgumentException(ErrorMessages.INSTANCE.getLocalizedMessage("propertiesRequired"));
        }
    }

    @NonNull
    public Map<String,Object> getProperties() {
        // Returns the internal map itself, so edits through it change this object.
        return properties;
    }

    @Override
    public String toString() {
        return "MetadataObject{properties: " + this.properties.size() + "}";
    }
}
