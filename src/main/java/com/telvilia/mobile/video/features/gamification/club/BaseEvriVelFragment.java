/*
 * Injects an EvriVelFragment, which is built on PlayerFragmentBase, with Hilt. It also wraps the
 * fragment's context so lookups reach its component. A FragmentComponentManager is made on first
 * need and serves generatedComponent. Both onAttach overloads wrap the host context and then call
 * injectIfNeeded, which casts the component to EvriVelFragmentInjector. The injected flag limits
 * injection to one per instance. getContext, onGetLayoutInflater and the default ViewModel factory
 * each hand out wrapped versions tied to that component.
 */
package com.telvilia.mobile.video.features.gamification.club;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.telvilia.mobile.video.features.player.PlayerFragmentBase;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Builds its component manager lazily and injects a EvriVelFragment once, on the first attach.
 */
public abstract class BaseEvriVelFragment extends PlayerFragmentBase implements GeneratedComponentManager<Object> {
    /**
     * Built from the first host context and never reset here. A later attach to another activity
     * is detected against it.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so threads that skip the lock in getComponentManager see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    BaseEvriVelFragment(int functionId) {
        super(functionId);
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Built only once, and only while it is missing, from the host context.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The fast path skips the lock after creation. The recheck under componentLock keeps the
        // manager to a single instance when threads race.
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
        if (!this.injected) {
            // The flag goes up before the call into the component, so re-entrant calls do nothing.
            // The cast requires this instance to be an EvriVelFragment.
            this.injected = true;
            ((EvriVelFragmentInjector) generatedComponent()).injectFragment((EvriVelFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null whenever there is no host context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        // Here the host context is present, so the wrapper can be created from it on demand.
        initComponentContext();
        return this.componentContext;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super first, so the host context exists for the wrapper. Injection comes last; the flag
        // keeps it to one run even though both overloads call it.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapping the inflater from super gives every view this fragment inflates the wrapped
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Example: if the first attach was to activity A and this call brings activity B, the
        // wrapper resolves to A, so checkState throws IllegalStateException. If there is no
        // wrapper yet, the check passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from super is wrapped by Hilt's fragment factory for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
