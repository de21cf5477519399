package app.live.highlights;

public final class ViewModelClassNameProvider implements zl.b<String> {
    public static String provide() {
        return zl.d.d(StreamlineEdpViewModelNames.viewModelClassName());
    }
}
