package app.profile.edit;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import profileedit.ProfileDetailFragmentInjector;

/**
 * Injection base for ProfileDetailFragment (the profile page of onboarding). It builds the component lazily and injects the
 * fragment once, however many times onAttach runs.
 */
public abstract class BaseLayoutFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    // Lazy initialized component manager, this should not be referenced directly.
    private volatile FragmentComponentManager componentManager;
    // Lock used to guard the component manager creation.
    private final Object componentLock = new Object();
    // Guards against injecting again on every onAttach() call.
    private boolean injected = false;

    BaseLayoutFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Cached ContextWrapper for injection
    private ContextWrapper contextWrapper;

    private void initContextWrapper() {
        // The wrapper is built once, from the first non-null base context, and kept for the
        // fragment's lifetime.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever there is no base context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads end here. Only the first call to injectOnce does anything.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here use the context returned by FragmentComponentManager.createContextWrapper, not the superclass inflater's
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Get the component manager which stores the generated component.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The volatile read skips the lock once the manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. Override to provide a custom one.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Performs injection on the current fragment instance; only the first call has any effect.
     */
    protected void injectOnce() {
        if (!injected) {
            // The flag is flipped before injecting, so an injection that throws is never retried.
            injected = true;
            ((ProfileDetailFragmentInjector) generatedComponent()).injectProfileDetailFragment((ProfileDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = contextWrapper;
        // This passes when nothing is cached yet. Otherwise the cached wrapper must resolve to the
        // activity now attaching.
        Preconditions.checkState(
                context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
