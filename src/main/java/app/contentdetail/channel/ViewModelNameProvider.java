package app.contentdetail.channel;

import zl.b;
import zl.d;

public final class ViewModelNameProvider implements b<String> {

    public static String getViewModelName() {
        // Returns d.d applied to the fixed name, not the raw literal itself.
        return d.d(ContentDetailChannelViewModelName.getViewModelName());
    }
}
