/*
 * Entry point the fragment component is cast to in order to inject RoomMemberFragment.
 */
package app.soltalor;

public interface GarneRelEntryPoint {
    void inject(RoomMemberFragment garneRelFragment);
}
