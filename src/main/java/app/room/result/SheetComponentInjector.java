package app.room.result;

/**
 * The component returned by BaseUnsubscribeBottomSheet.generatedComponent is cast to this type, so that component
 * must implement it.
 */
public interface SheetComponentInjector {
  void injectSheet(UnsubscribeBottomSheet unsubscribeBottomSheet);
}
