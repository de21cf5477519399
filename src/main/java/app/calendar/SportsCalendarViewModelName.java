/*
 * Returns another fixed, fully qualified view-model class name literal.
 */
package app.calendar;

public final class SportsCalendarViewModelName {
  public static String sportsCalendarViewModelName() {
    return "com.telvilia.mobile.video.features.live.calendar.SportsCalendarViewModel";
  }
}
