package activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.telvilia.mobile.video.commons.system.ShareInfoReceiver;
import com.telvilia.mobile.video.commons.system.ShareInfoReceiverEntryPoint;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injection base of ShareInfoReceiver: each broadcast first has the application component inject
 * the receiver through ShareInfoReceiverEntryPoint, then the subclass handles it.
 */
public abstract class BaseReceiver extends BroadcastReceiver {

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }

    protected void inject(Context context) {
        ((ShareInfoReceiverEntryPoint) BroadcastReceiverComponentManager.generatedComponent(context))
                .injectReceiver(UnsafeCasts.<ShareInfoReceiver>unsafeCast(this));
    }
}
