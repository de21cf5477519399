package app.contentdetail.channel;

public final class ContentDetailChannelViewModelName {

    /**
     * Returns the fully qualified class name of the channel view model.
     */
    public static String getViewModelName() {
        // The name is a literal rather than a class reference, so renaming that class needs this
        // string changed too.
        return "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.channel.viewmodel.ContentDetailChannelViewModel";
    }
}
