package app.contentdetail;

/**
 * HiltContentDetailFragment casts its generated component to this type before calling inject.
 */
public interface ContentDetailComponent {

    /** Injects the members of ContentDetailFragment. */
    void inject(ContentDetailFragment fragment);
}
