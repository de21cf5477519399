/*
 * Injects the verification web view activity's members through VerificationWebViewInjector,
 * triggered by a listener registered in the constructor once the context is available. It
 * overrides injectActivity, so any superclass call to that method reaches this version. The
 * injected5 flag is separate from any superclass flag and makes repeated calls no-ops.
 */
package com.telvilia.mobile.video.features.web.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class VerificationWebViewActivityBase extends WebViewActivity {
    private boolean injected5 = false;

    VerificationWebViewActivityBase() {
        registerContextListener();
    }

    // Injects this activity's members only once.
    @Override
    protected void injectActivity() {
        if (injected5 == false) {
            injected5 = true;
            ((VerificationWebViewInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectVerificationWebViewActivity((VerificationWebViewActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }
}
