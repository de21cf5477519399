package app.channel;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ChannelViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return getDecodedClassName();
  }

  /**
   * The result is whatever Preconditions.checkNotNullFromProvides returns for the stored class name.
   */
  public static String getDecodedClassName() {
    return Preconditions.checkNotNullFromProvides(ChannelViewModelName.getClassName());
  }
}
