package app.contentdetail.channel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelNameProvider implements Factory<String> {
    @Override
    public String get() {
        return getViewModelName();
    }

    public static String getViewModelName() {
        // Returns Preconditions.checkNotNullFromProvides applied to the fixed name, not the raw literal itself.
        return Preconditions.checkNotNullFromProvides(ContentDetailChannelViewModelName.getViewModelName());
    }
}
