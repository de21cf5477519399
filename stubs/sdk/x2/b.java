// Stand-in for the partner login SDK (package x2, known only by its shrunk names): the credentials a
// finished app-to-app sign-in hands back, b() the token and a() the extras.
package x2;

import android.os.Bundle;

public final class b {
    private final String token;
    private final Bundle extra;

    public b(String token, Bundle extra) {
        this.token = token;
        this.extra = extra;
    }

    public Bundle a() {
        return extra;
    }

    public String b() {
        return token;
    }
}
