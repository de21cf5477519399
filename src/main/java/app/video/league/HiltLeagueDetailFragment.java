/*
 * Gives this fragment a Hilt-wrapped context and inflater, and injects its members on first
 * attach. The component manager is created lazily with double-checked locking. generatedComponent
 * pulls the component from it, and injectOnce casts that to LeagueDetailComponent and injects this
 * instance as a LeagueDetailFragment. The two onAttach overloads share the cached contextWrapper
 * and the injected flag, so whichever runs first injects and the other only repeats the checks.
 */
package app.video.league;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base fragment that sets up the Hilt component for LeagueDetailFragment and injects it on attach.
 */
public abstract class HiltLeagueDetailFragment extends BaseFragment implements
        GeneratedComponentManager<Object> {

    /**
     * Cached once per instance; the Activity attach check compares against it, so it must not be
     * replaced after the first attach.
     */
    private ContextWrapper contextWrapper;

    /**
     * Set to true before injecting and never cleared, so an instance that is detached and attached
     * again is not injected a second time.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in app.video.league can extend it; the layout id goes
     * straight to BaseFragment.
     */
    HiltLeagueDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever the base context is gone: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        // Once a base context exists, callers get the cached wrapper instead of it.
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection comes after the wrapper setup; if onAttach(Activity) already ran, both calls
        // do nothing.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call makes a new wrapper around the superclass inflater, separate from
        // contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), /*fragment=*/this));
    }

    /**
     * volatile is what lets the unlocked null check in getComponentManager see a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Returns the component manager of this fragment, creating it once.
     */
    public final FragmentComponentManager getComponentManager() {
        // Fast path: once the manager is set, the lock is never taken again.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set before the component call, so a throwing inject is not retried on a
            // later attach.
            injected = true;
            ((LeagueDetailComponent) generatedComponent())
                    .inject((LeagueDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that the provided activity matches the context, which this fragment was already
        // attached to.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the component manager for Hilt for constructing the generated component.
     */
    protected FragmentComponentManager createComponentManager() {
        // Called at most once per instance, from getComponentManager while it holds componentLock.
        return new FragmentComponentManager(this);
    }
}
