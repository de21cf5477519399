package app.club.action;

/**
 * LegacyEventDetailBaseFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface LegacyEventDetailInjector {
  void injectFragment(LegacyEventDetailFragment fragment);
}
