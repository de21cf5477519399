package com.telvilia.mobile.video.features.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.telvilia.mobile.video.commons.helpers.BottomNavigationActivity;

import yl.c_2;
import yl.e_2;

public abstract class MainActivityBase extends BottomNavigationActivity {

    private boolean injected;

    MainActivityBase() {
        addContextListener();
        injected = false;
    }

    /**
     * This class does not implement c_2, so it casts the result of e_2.a(this) to reach t0().
     */
    @Override
    protected void injectIfNeeded() {
        if (!injected) {
            // Set first, so the context callback and any other caller inject only once.
            injected = true;
            ((MainActivityInjector) ((c_2) e_2.a(this)).t0()).injectMainActivity(((MainActivity) (e_2.a(this))));
        }
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }
}
