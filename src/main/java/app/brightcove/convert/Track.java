package app.brightcove.convert;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * A class representing a Track.
 * @see Builder
 */
@SuppressWarnings("unused")
public class Track {
    private static final String TAG = Track.class.getSimpleName();
    private String type;
    private String language;
    private String label;
    private boolean hasInBandMetadataTrackDispatchType;
    private boolean isDefault;

    /**
     * Constructor for the Track.
     * @param type A string representing the type of track.
     * @param language A string representing the language of the track.
     * @param label A string representing a label for the track, if not specified, it is equal to the language property.
     * @param hasInBandMetadataTrackDispatchType A boolean value stating whether the track is an in-band metadata track or not.
     * @param isDefault A boolean value stating whether the track is default or not.
     */
    private Track(String type, String language, String label, boolean hasInBandMetadataTrackDispatchType, boolean isDefault){
        // TextUtils.isEmpty is true for null and for a zero-length string. Either one throws
        // NullPointerException here, not IllegalArgumentException.
        if(android.text.TextUtils.isEmpty(type)){
            throw new NullPointerException("type property was null");
        }
        else{
            this.type = type;
        }

        // Same rule as type: language is required, and a null or zero-length value throws
        // NullPointerException.
        if(android.text.TextUtils.isEmpty(language)){
            throw new NullPointerException("language property was null");
        }
        else{
            this.language = language;
        }

        // Label is optional and falls back to the language. For example, language "en" with no
        // label gives the label "en".
        if(android.text.TextUtils.isEmpty(label)){
            Log.i(TAG, "Label caption property was empty, using the language code as fallback");
            this.label = this.language;
        }
        else{
            this.label = label;
        }

        // The two flags have no check; unset builder flags arrive as false.
        this.hasInBandMetadataTrackDispatchType = hasInBandMetadataTrackDispatchType;
        this.isDefault = isDefault;
    }

    /**
     * Builder class used for creating instances of a Track object.
     */
    public static class Builder{
        private String type;
        private String language;
        private String label;
        private boolean hasInBandMetadataTrackDispatchType;
        private boolean isDefault;

        /**
         * Constructs a Builder.
         */
        public Builder(){}

        /**
         * Creates a Track from the given properties of the Builder
         * @return A track from the given properties of the Builder.
         */
        public Track build(){
            // All validation happens here, not in the setters, so a builder missing type or
            // language only fails at build(). The @NonNull on the setters is an annotation and
            // does not check anything. A builder can be built repeatedly, and each call makes a
            // new Track.
            return new Track(type, language, label, hasInBandMetadataTrackDispatchType, isDefault);
        }

        /**
         * The type of the track.
         * @param type A string representing the type of the track.
         * @return The builder
         */
        public Builder setType(@NonNull String type){
            this.type = type;
            return this;
        }

        /**
         * The language of the track.
         * @param language A string representing the language of the track.
         * @return The builder.
         */
        public Builder setLanguage(@NonNull String language){
            this.language = language;
            return this;
        }

        /**
         * A label for the track.
         * @param label A string representing a label for the track.
         * @return The builder.
         */
        public Builder setLabel(@NonNull String label){
            this.label = label;
            return this;
        }

        /**
         * A boolean value stating whether the track is an in-band metadata track or not.
         * @param hasInBandMetadataTrackDispatchType A boolean value stating whether the track is an in-band metadata track or not.
         * @return The builder.
         */
        public Builder setHasInBandMetadataTrackDispatchType(boolean hasInBandMetadataTrackDispatchType){
            this.hasInBandMetadataTrackDispatchType = hasInBandMetadataTrackDispatchType;
            return this;
        }

        /**
         * A boolean value stating whether the track is default or not.
         * @param isDefault A boolean value stating whether the track is default or not.
         * @return The builder.
         */
        public Builder setIsDefault(boolean isDefault){
            this.isDefault = isDefault;
            return this;
        }
    }

    /**
     * A convenience constructor for the Builder class.
     * @return The builder.
     */
    public static Builder builder(){
        return new Builder();
    }

    /**
     * The label associated with the track.
     * @return The label associated with the track.
     */
    public String getLabel(){
        return label;
    }

    /**
     * The language associated with the track.
     * @return The language associated with the track.
     */
    public String getLanguage(){
        return language;
    }

    @NonNull
    @Override
    public String toString() {
        return "" + getClass().getSimpleName() + "{" +
                "type=" + type +
                ", language=" + language +
                ", label=" + label +
                ", hasInBandMetadataTrackDispatchType=" + hasInBandMetadataTrackDispatchType +
                ", isDefault=" + isDefault +
                '}';
    }
}
