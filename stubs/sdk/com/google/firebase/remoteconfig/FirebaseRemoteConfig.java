// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig). There is no config server
// here: the values a server would publish are the few in PUBLISHED (the feedback form's subjects and the
// cast config with the TV app's install guide, which the app reads only from the server) and those the backend stand-in
// hands out (handOut), and a fetch activates them. Every other read gives the
// defaults the app set (from the XML resource it passes,
// <defaultsMap><entry><key/><value/></entry></defaultsMap>), else the static value.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    /**
     * The published config: the feedback subjects per app language (the last serves any other language), and the
     * cast config (CastConfig.CastConfigInternal: the TV app's install guide, the cast device search's timeout).
     */
    private static final Map<String, String> PUBLISHED = Map.of(
            "cast_config_json",
            "{\"app_install_guide_url\":\"https://tv-guide.example/install\","
                    + "\"app_install_guide_url_dev\":\"https://tv-guide.example/install\","
                    + "\"discovery_timeout_duration_in_ms\":10000}",
            "feedback_subject_json",
            "[{\"language\":\"en\",\"options\":[{\"title\":\"Playback\",\"tag\":\"feedback_playback\"},"
                    + "{\"title\":\"Account and payment\",\"tag\":\"feedback_account\"},"
                    + "{\"title\":\"Something else\",\"tag\":\"feedback_other\"}]}]");

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        FirebaseRemoteConfig config = INSTANCES.get(app.getName());
        if (config == null) {
            config = new FirebaseRemoteConfig(app.getApplicationContext());
            INSTANCES.put(app.getName(), config);
        }
        return config;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            read.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    /** Activates the published config; true when that brought values not active before. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, String> published = new HashMap<>(PUBLISHED);
        published.putAll(handedOut());
        boolean changed = !active.equals(published);
        active.clear();
        active.putAll(published);
        return Tasks.forResult(changed);
    }

    /**
     * The backend stand-in publishes [value] under [key] (null withdraws it); the app gets it at its next fetch. Kept in the
     * system properties, which the backend, outside the app's class loader, shares with it.
     */
    public static void handOut(String key, String value) {
        if (value == null) {
            handedOut().remove(key);
        } else {
            handedOut().put(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> handedOut() {
        return (Map<String, String>) System.getProperties()
                .computeIfAbsent("standin.remoteconfig.handedOut", k -> new java.util.concurrent.ConcurrentHashMap<String, String>());
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new Value(active.get(key), VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new Value(defaults.get(key), VALUE_SOURCE_DEFAULT);
        }
        return new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public String asString() {
            return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_STRING : value;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_LONG;
            }
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) {
                return DEFAULT_VALUE_FOR_BOOLEAN;
            }
            String v = value.trim();
            if (TRUE.matcher(v).matches()) {
                return true;
            }
            if (FALSE.matcher(v).matches()) {
                return false;
            }
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
