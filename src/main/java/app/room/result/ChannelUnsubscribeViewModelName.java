/*
 * Supplies a fixed, fully qualified class-name string through a static getter.
 */
package app.room.result;

public final class ChannelUnsubscribeViewModelName {
  public static String getClassName() {
    return "com.telvilia.mobile.video.features.channels.cancellation.ChannelUnsubscribeViewModel";
  }
}
