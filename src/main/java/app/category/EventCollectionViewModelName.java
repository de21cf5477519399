/*
 * Supplies the constant class name that EventCollectionViewModelKey returns.
 */
package app.category;

public final class EventCollectionViewModelName {
  public static String getClassName() {
      return "com.telvilia.mobile.video.features.collection.EventCollectionViewModel";
    }
}
