package app.genrelist;

/**
 * GenreListBaseFragment casts the object from t0() to this type before injecting.
 */
public interface FragmentInjector {
  void inject(GenreListFragment fragment);
}
