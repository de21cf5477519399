/*
 * Holds the fixed class name that CollectionViewModelKey returns after a null check.
 */
package app.category;

public final class CollectionViewModelName {
  public static String getClassName() {
      return "com.telvilia.mobile.video.features.collection.CollectionViewModel";
    }
}
