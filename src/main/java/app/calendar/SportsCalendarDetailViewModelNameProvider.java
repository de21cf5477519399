package app.calendar;

import app.inject.Checks;
import app.inject.Factory;

/**
 * Returns the SportsCalendarDetailViewModelName string after Checks.checkNotNull.
 */
public final class SportsCalendarDetailViewModelNameProvider implements Factory<String> {
  public static String provideSportsCalendarDetailViewModelName() {
    return Checks.checkNotNull(SportsCalendarDetailViewModelName.sportsCalendarDetailViewModelName());
  }
}
