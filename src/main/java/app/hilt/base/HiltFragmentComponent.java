/*
 * Declares the single injection target, called once by HiltBaseFragment.injectFragment.
 */
package app.hilt.base;

public interface HiltFragmentComponent {

    void inject(SearchFragment fragment);
}
