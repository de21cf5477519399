/*
 * Wraps that name in a Dagger Factory of String. get() and the static method return the same
 * literal, so the null check always passes.
 */
package app.calendar;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Returns the SportsCalendarViewModelName string after Preconditions.checkNotNullFromProvides.
 */
public final class SportsCalendarViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provideSportsCalendarViewModelName();
  }

  public static String provideSportsCalendarViewModelName() {
    return Preconditions.checkNotNullFromProvides(SportsCalendarViewModelName.sportsCalendarViewModelName());
  }
}
