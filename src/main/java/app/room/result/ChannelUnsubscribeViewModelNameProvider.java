/*
 * Dagger Factory for a String with no inputs: both get and provide return the fixed class name
 * from ChannelUnsubscribeViewModelName.
 */
package app.room.result;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ChannelUnsubscribeViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChannelUnsubscribeViewModelName.getClassName());
  }
}
