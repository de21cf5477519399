package app.bottomsheet;

public interface SheetEntryPoint {

    /**
     * Called from HiltBottomSheetFragment.inject with the value returned by UnsafeCasts.unsafeCast.
     */
    void inject(CastDeviceSelectorFragment injectable);
}
