package app.hilt.fragment;

/**
 * Implemented by the generated component; HiltFragment casts its component to this type.
 */
public interface FragmentInjector {
    void inject(ContentDetailReviewsFragment contentDetailReviewsFragment);
}
