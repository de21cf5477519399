package app.bottomsheet;

public interface SheetEntryPoint {

    /**
     * Called from HiltBottomSheetFragment.inject with the value returned by yl.e_2.a.
     */
    void inject(bottomsheet.AdsResponse injectable);
}
