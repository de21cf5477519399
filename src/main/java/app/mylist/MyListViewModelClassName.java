package app.mylist;

/**
 * Sole source of the string MyListViewModelClassResolver provides.
 */
public final class MyListViewModelClassName {
    // Fully qualified class name of the my-list view model
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.mylist.MyListViewModel";
    }
}
