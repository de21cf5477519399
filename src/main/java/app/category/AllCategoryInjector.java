package app.category;

/**
 * Injection entry for AllCategoryFragment, called once from AllCategoryFragmentBase.inject().
 */
public interface AllCategoryInjector {
  
  /**
   * Injects the dependencies
   */
  void inject(AllCategoryFragment allCategoryFragment);
}
