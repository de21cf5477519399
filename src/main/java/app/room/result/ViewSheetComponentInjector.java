package app.room.result;

/**
 * The component returned by BaseChannelUnsubscribeReasonDialog.generatedComponent is cast to this type, so that
 * component must implement it.
 */
public interface ViewSheetComponentInjector {
  void injectSheet(ChannelUnsubscribeReasonDialog channelUnsubscribeReasonDialog);
}
