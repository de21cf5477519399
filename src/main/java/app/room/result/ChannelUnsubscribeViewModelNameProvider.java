package app.room.result;

public final class ChannelUnsubscribeViewModelNameProvider implements zl.b<String> {
  public static String provide() {
    // Takes no inputs and supplies the fixed view model class name.
    return zl.d.d(ChannelUnsubscribeViewModelName.getClassName());
  }
}
