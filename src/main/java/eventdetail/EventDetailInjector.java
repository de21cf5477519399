package eventdetail;

/**
 * EventDetailBaseFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface EventDetailInjector {
  void inject(EventDetailFragment fragment);
}
