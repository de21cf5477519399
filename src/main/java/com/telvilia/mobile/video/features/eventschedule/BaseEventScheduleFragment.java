/*
 * Injects a CalendarDetailFragment with Hilt and wraps its context in the fragment's component.
 * getComponentManager creates a FragmentComponentManager on first use, and generatedComponent
 * reads the component through it. Each onAttach overload wraps the host context, then calls
 * injectIfNeeded. injectIfNeeded casts the component to EventScheduleFragmentInjector and injects
 * only once per instance. getContext, the layout inflater and the default ViewModel factory are
 * all wrapped, so they resolve through this fragment's component.
 */
package com.telvilia.mobile.video.features.eventschedule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseEventScheduleFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created from the first host context and kept afterwards. onAttach(Activity) compares later
     * attaches against it.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so a manager assigned inside the lock is seen fully built by threads that skip the
     * lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * One-way flag: once true, injectIfNeeded returns without touching the component.
     */
    private boolean injected = false;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    BaseEventScheduleFragment(int functionId) {
        super(functionId);
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever there is no host context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        // The host context is known to be present here, so the wrapper is built from it if needed
        // and then returned.
        initComponentContext();
        return this.componentContext;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Order matters: super sets the host context, initComponentContext wraps it, and only then
        // does injection run.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater from super, so views created by this fragment carry the wrapped
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked creation: the lock is taken only while the manager is still null, and the
        // recheck inside it makes sure only one manager is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        // The flag is set before injecting, so a second call, including a re-entrant one, does
        // nothing. The cast throws ClassCastException unless this instance is a
        // CalendarDetailFragment.
        if (!this.injected) {
            this.injected = true;
            ((EventScheduleFragmentInjector) generatedComponent()).injectFragment((CalendarDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A stored wrapper whose activity differs from the new one means this fragment is being
        // attached to a second activity. checkState then throws IllegalStateException with the
        // message below. A null wrapper always passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes ViewModel creation through Hilt's fragment factory, built on the factory from
        // super.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
