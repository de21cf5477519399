/*
 * Supplies a fixed, fully qualified view model class name as a string.
 */
package app.channel;

public final class ChannelViewModelName {
  public static String getClassName() {
    return "com.telvilia.mobile.video.features.channels.ChannelViewModel";
  }
}
