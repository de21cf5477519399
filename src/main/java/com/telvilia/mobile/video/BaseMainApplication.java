package com.telvilia.mobile.video;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

public abstract class BaseMainApplication extends MultiDexApplication implements yl.c_2 {
    /**
     * The anonymous get() builds a VideoComponent whose context module wraps this application.
     */
    private final dagger.hilt.android.internal.managers.d componentManager = new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.f_2() {
        @Override
        public Object get() {
            return VideoComponent.builder().contextModule(new xl.a_2(BaseMainApplication.this)).build();
        }
    });

    public final dagger.hilt.android.internal.managers.d getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object t0() {
        return getComponentManager().t0();
    }

    /**
     * Injection runs before super.onCreate(). The cast fails at runtime if this application is not
     * a MainApplication.
     */
    @Override
    @CallSuper
    public void onCreate() {
        ((ApplicationInjector) t0()).inject((MainApplication) yl.e_2.a(this));
        super.onCreate();
    }
}
