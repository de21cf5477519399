/*
 * Attaches Hilt dependency injection to a fragment. On attach it wraps the host context once and
 * injects through a lazily built fragment component. The layout inflater, getContext() and the
 * default view model factory are all routed through Hilt. The component manager is created once
 * under a lock and shared by every generatedComponent() call, and the injected flag and stored
 * wrapper are shared by both attach callbacks.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import app.base.BaseFragment;
import features.contentdetail.ticketing.ContentDetailTicketingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for a fragment injected through a Hilt fragment component: the content detail tabs
 * ContentDetailReviewsFragment and ContentDetailTicketingFragment, which inject dispatches by type.
 */
public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the double-checked creation in getComponentManager() publishes a fully
     * built manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stops a second injection when both onAttach overloads run for the same attach.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from the returned inflater get a context that wraps the inflater's own
        // context and carries this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked check skips synchronization once the manager
        // exists, and the check under the lock stops two threads from each creating one.
        if(componentManager == null) {
            synchronized(componentLock) {
                if(componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to return a different component
     * manager if needed.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        // Injection runs once per instance.
        if (!injected) {
            injected = true;
            // Ticketing fragments take their own overload. Every other subclass falls through to
            // the reviews overload, whose cast requires it to be a ContentDetailReviewsFragment.
            if (this instanceof ContentDetailTicketingFragment) {
                ((FragmentInjector) generatedComponent()).inject((ContentDetailTicketingFragment) UnsafeCasts.unsafeCast(this));
                return;
            }
            ((FragmentInjector) generatedComponent()).inject((ContentDetailReviewsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An already wrapped context must belong to the activity being attached.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not "
                        + "be retained.");
        ensureContext();
        inject();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt can create its view models and hand other view
        // models to that factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureContext() {
        // The wrapper is created once from the raw context and then kept. This is why a later
        // attach to a different activity fails the state check in onAttach(Activity).
        if(contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }


    @Override
    public Context getContext() {
        // Before attaching and after detaching, super.getContext() is null, so no wrapper is returned
        if(super.getContext() == null) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }


}
