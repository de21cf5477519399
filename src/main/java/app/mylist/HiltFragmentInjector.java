/*
 * Hilt component contract that injects the dependencies of a MyListFragment.
 */
package app.mylist;

public interface HiltFragmentInjector {
    void inject(MyListFragment myListFragment);
}
