/*
 * Members-injection entry for EventDetailHighlightFragment, reached through
 * BaseInjectedDialogFragment's component.
 */
package app.injection;

public interface FragmentInjector {
    void inject(EventDetailHighlightFragment eventDetailHighlightFragment);
}
