package app.category;

/**
 * Injection entry for CollectionFragment, called once from CollectionFragmentBase.inject().
 */
public interface CollectionInjector {
  
  /**
   * Injects the dependencies
   */
  void inject(CollectionFragment collectionFragment);
}
