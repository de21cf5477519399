/*
 * Declares the single injection entry point that EventCollectionFragmentBase.inject() calls.
 */
package app.category;

public interface EventCollectionInjector {
  
  /**
   * Injects the dependencies
   */
  void inject(EventCollectionFragment eventCollectionFragment);
}
