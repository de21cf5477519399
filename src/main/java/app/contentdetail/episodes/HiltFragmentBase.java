package app.contentdetail.episodes;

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

/**
 * Base class for EpisodesFragment. It builds the component lazily and injects the fragment only on
 * its first attach.
 */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    // Lazy initialized component manager, this should not be referenced directly.
    private volatile FragmentComponentManager componentManager;
    // Lock used to guard the component manager creation.
    private final Object componentLock = new Object();
    // Guards against injecting again on every onAttach() call.
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it. The layout id goes
     * straight to BaseFragment.
     */
    HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Cached ContextWrapper for injection
    private ContextWrapper contextWrapper;

    private void initContextWrapper() {
        // The wrapper is built once, from the first non-null base context, and reused afterwards.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // With no host context (before attach, after detach), return null rather than a wrapper.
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
        // Both onAttach overloads end here. The injected flag stops the second one from injecting
        // again.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment use the context returned by FragmentComponentManager.createContextWrapper, not the one from the
        // superclass inflater.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Get the component manager which stores the generated component.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The volatile field means other threads see the manager only
        // after it is fully built.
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
            // The flag is set before injecting, so an injection that throws is not retried on a
            // later attach.
            injected = true;
            ((FragmentComponentInjector) generatedComponent()).injectFragment((EpisodesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = contextWrapper;
        // On the first attach no wrapper is cached yet, so this passes. On later attaches the
        // cached wrapper must resolve to this same activity.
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
