package review2;

/**
 * Injects the members of a ReviewReportFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface ReviewReportFragmentInjector {
    void injectReviewReportFragment(ReviewReportFragment fragment);
}
