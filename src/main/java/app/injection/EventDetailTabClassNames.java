/*
 * Returns one constant fully qualified class name, supplied to injection by ClassNameProvider.
 */
package app.injection;

public final class EventDetailTabClassNames {

    public static String getClassName()
    {
        return "com.telvilia.mobile.video.features.live.eventdetail.tabs.EventDetailTabBaseViewModel";
    }
}
