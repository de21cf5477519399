package com.telvilia.mobile.video.features.web.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import yl.c_2;
import yl.e_2;

/**
 * Overrides the parent's injectActivity, so only this class's flag decides whether injection runs.
 * Every listener call after the first does nothing.
 */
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
            ((VerificationWebViewInjector) ((c_2) e_2.a(this)).t0())
                    .injectVerificationWebViewActivity((VerificationWebViewActivity) e_2.a(this));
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
