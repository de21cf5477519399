// Stand-in for the partner login SDK (package x2, known only by its shrunk names): one app-to-app
// sign-in request, built by a_2. The partner app that would answer it cannot be on this device, so
// execute() starts nothing and returns false, as the SDK does when no partner app is installed.
package x2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class c_2 {

    /** Sign-in result callback. */
    public interface a_2 {
        void a(b credentials);

        void onCancel();

        void onError(Exception exception);
    }

    private final Fragment fragment;
    private final List<String> texts;
    private final a_2 callback;

    private c_2(Builder builder) {
        fragment = builder.fragment;
        texts = new ArrayList<>(builder.texts);
        callback = builder.callback;
    }

    public boolean execute() {
        return false;
    }

    /** Collects the request: a(String) takes the key, the app name and the referrer, in that order. */
    public static final class Builder {
        private final Fragment fragment;
        private final List<String> texts = new ArrayList<>();
        private a_2 callback;
        private boolean ignoreSignature;
        private int minimumVersion;
        private Object environment;
        private boolean useMockApp;
        private final Bundle extras = new Bundle();

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder a(String text) {
            texts.add(text);
            return this;
        }

        public Builder a(a_2 callback) {
            this.callback = callback;
            return this;
        }

        public Builder c(boolean ignoreSignature) {
            this.ignoreSignature = ignoreSignature;
            return this;
        }

        public Builder d(int minimumVersion) {
            this.minimumVersion = minimumVersion;
            return this;
        }

        public Builder b(Object environment) {
            this.environment = environment;
            return this;
        }

        public Builder e(boolean useMockApp) {
            this.useMockApp = useMockApp;
            return this;
        }

        public Builder f(Map<String, String> values) {
            if (values != null) {
                for (Map.Entry<String, String> e : values.entrySet()) {
                    extras.putString(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public c_2 a() {
            if (fragment == null || texts.size() < 3 || callback == null) {
                throw new IllegalStateException("fragment, key, app name, referrer and callback are required");
            }
            return new c_2(this);
        }
    }
}
