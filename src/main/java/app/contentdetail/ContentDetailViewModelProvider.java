package app.contentdetail;

import zl.b;
import zl.d;

public final class ContentDetailViewModelProvider implements b<String> {

    /**
     * Returns the name from ContentDetailViewModelKey after passing it through d.d.
     */
    public static String getViewModelKey() {
        return d.d(ContentDetailViewModelKey.getViewModelName());
    }
}
