/*
 * Holds the fully qualified name string that keys MyReviewViewModel.
 */
package com.telvilia.mobile.video.features.review;

public final class MyReviewViewModelKey {
  public static String name() {
    return "com.telvilia.mobile.video.features.review.MyReviewViewModel";
  }
}
