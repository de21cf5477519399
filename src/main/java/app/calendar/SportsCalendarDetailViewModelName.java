/*
 * Returns a fixed, fully qualified view-model class name as a string literal.
 */
package app.calendar;

public final class SportsCalendarDetailViewModelName {
  public static String sportsCalendarDetailViewModelName() {
    return "com.telvilia.mobile.video.features.live.calendar.SportsCalendarDetailViewModel";
  }
}
