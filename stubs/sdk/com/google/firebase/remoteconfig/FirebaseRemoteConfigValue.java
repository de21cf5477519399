// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): one value and where it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    long asLong();

    boolean asBoolean();

    int getSource();
}
