// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): a provider of sessions other than Cast
// sessions, which an OptionsProvider may add. The app adds none, so nothing here creates sessions.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
