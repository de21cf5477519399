/*
 * Offers that class-name string as a Dagger Factory of String. get() delegates to the static
 * method, and because the value is a literal the null check never fails.
 */
package app.calendar;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Returns the SportsCalendarDetailViewModelName string after Preconditions.checkNotNullFromProvides.
 */
public final class SportsCalendarDetailViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provideSportsCalendarDetailViewModelName();
  }

  public static String provideSportsCalendarDetailViewModelName() {
    return Preconditions.checkNotNullFromProvides(SportsCalendarDetailViewModelName.sportsCalendarDetailViewModelName());
  }
}
