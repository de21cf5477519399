/*
 * Entry point the fragment component implements to inject ContentDetailChannelFragment.
 */
package app.fragment;

public interface FragmentEntryPoint {

    void inject(app.fragment.ContentDetailChannelFragment injectable);
}
