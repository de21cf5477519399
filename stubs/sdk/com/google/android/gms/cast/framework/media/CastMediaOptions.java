// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework.media): the media options of CastOptions, the
// media notification's options and the screen that controls what is cast.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private final NotificationOptions notificationOptions;
    private final String expandedControllerActivityClassName;

    private CastMediaOptions(Builder builder) {
        notificationOptions = builder.notificationOptions;
        expandedControllerActivityClassName = builder.expandedControllerActivityClassName;
    }

    public static class Builder {
        private NotificationOptions notificationOptions;
        private String expandedControllerActivityClassName;

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
