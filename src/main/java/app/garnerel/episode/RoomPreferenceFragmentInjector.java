package app.garnerel.episode;

/**
 * Injects the members of a RoomPreferenceFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface RoomPreferenceFragmentInjector {
    void injectRoomPreferenceFragment(RoomPreferenceFragment fragment);
}
