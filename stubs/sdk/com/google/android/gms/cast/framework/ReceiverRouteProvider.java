// Stand-in for the Google Cast framework (com.google.android.gms.cast.framework): the one cast receiver of this machine, a TV in
// the living room, as the framework finds receivers on the network and hands them to the media router. It publishes the
// receiver's route to androidx.mediarouter, able to run the app's receiver application (the selector's category), with the
// receiver's CastDevice in the route's extras as Cast routes carry it, and keeps the receiver's volume, which the route and the
// session both set.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

class ReceiverRouteProvider extends MediaRouteProvider {
    private static final String ROUTE_ID = "living-room-tv";
    private static final int VOLUME_STEPS = 20;

    private final MediaRouteSelector selector;
    private final CastDevice device;
    private int volume = VOLUME_STEPS / 2;

    ReceiverRouteProvider(Context context, MediaRouteSelector selector) {
        super(context);
        this.selector = selector;
        device = castDevice("receiver-" + ROUTE_ID, "Living room TV", "Cast TV receiver", "1.0");
        publish();
    }

    /**
     * The served CastDevice has no public constructor: it is made, as the framework hands it over, from its parcel form, whose
     * fields 2, 4, 5 and 6 are the device id, friendly name, model name and device version its CREATOR reads.
     */
    private static CastDevice castDevice(String id, String name, String model, String version) {
        Parcel parcel = Parcel.obtain();
        try {
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, id, false);
            SafeParcelWriter.writeString(parcel, 4, name, false);
            SafeParcelWriter.writeString(parcel, 5, model, false);
            SafeParcelWriter.writeString(parcel, 6, version, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
            parcel.setDataPosition(0);
            return CastDevice.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    CastDevice getDevice() {
        return device;
    }

    boolean publishes(MediaRouter.RouteInfo route) {
        return route.getProvider().getProviderInstance() == this;
    }

    double getVolume() {
        return volume / (double) VOLUME_STEPS;
    }

    void setVolume(double level) {
        volume = (int) Math.round(Math.max(0, Math.min(1, level)) * VOLUME_STEPS);
        publish();
    }

    private void publish() {
        Bundle extras = new Bundle();
        device.putInBundle(extras);
        IntentFilter filter = new IntentFilter();
        for (String category : selector.getControlCategories()) filter.addCategory(category);
        MediaRouteDescriptor route = new MediaRouteDescriptor.Builder(ROUTE_ID, device.getFriendlyName())
                .setDescription(device.getModelName())
                .setDeviceType(MediaRouter.RouteInfo.DEVICE_TYPE_TV)
                .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                .setVolumeHandling(MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE)
                .setVolumeMax(VOLUME_STEPS)
                .setVolume(volume)
                .addControlFilter(filter)
                .setExtras(extras)
                .build();
        setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(route).build());
    }

    @Override
    public RouteController onCreateRouteController(String routeId) {
        if (!ROUTE_ID.equals(routeId)) return null;
        return new RouteController() {
            @Override
            public void onSetVolume(int level) {
                setVolume(level / (double) VOLUME_STEPS);
            }

            @Override
            public void onUpdateVolume(int delta) {
                setVolume((volume + delta) / (double) VOLUME_STEPS);
            }
        };
    }
}
