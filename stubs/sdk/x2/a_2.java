// Stand-in for the partner login SDK (package x2, known only by its shrunk names): the entry object
// that starts building an app-to-app sign-in request for a fragment.
package x2;

import androidx.fragment.app.Fragment;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public c_2.Builder b(Fragment fragment) {
        return new c_2.Builder(fragment);
    }
}
