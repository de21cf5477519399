package app.channel;

import zl.d;

public final class ChannelViewModelNameProvider implements zl.b<String> {
  /**
   * The result is whatever d.d returns for the stored class name.
   */
  public static String getDecodedClassName() {
    return d.d(ChannelViewModelName.getClassName());
  }
}
