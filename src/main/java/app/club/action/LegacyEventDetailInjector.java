package app.club.action;

/**
 * LegacyEventDetailBaseFragment casts the object from t0() to this type before injecting.
 */
public interface LegacyEventDetailInjector {
  void injectFragment(LegacyEventDetailFragment fragment);
}
