package app.genrelist;

/**
 * GenreListBaseFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface FragmentInjector {
  void inject(GenreListFragment fragment);
}
