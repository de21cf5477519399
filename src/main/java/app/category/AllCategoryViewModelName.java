/*
 * Returns a fixed class name string, read by AllCategoryViewModelKey.getKey().
 */
package app.category;

public final class AllCategoryViewModelName {
  public static String getClassName() {
      return "com.telvilia.mobile.video.features.collection.AllCategoryViewModel";
    }
}
