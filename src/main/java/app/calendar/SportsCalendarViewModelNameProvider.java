package app.calendar;

import app.inject.Checks;
import app.inject.Factory;

/**
 * Returns the SportsCalendarViewModelName string after Checks.checkNotNull.
 */
public final class SportsCalendarViewModelNameProvider implements Factory<String> {
  public static String provideSportsCalendarViewModelName() {
    return Checks.checkNotNull(SportsCalendarViewModelName.sportsCalendarViewModelName());
  }
}
