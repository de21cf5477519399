/*
 * Gives a player fragment Hilt member injection: each onAttach overload wraps the host context,
 * then injects through the component that getComponentManager builds on first use under a lock.
 * getContext and onGetLayoutInflater hand out FragmentComponentManager wrappers instead of the
 * bare host context, and the ViewModel factory is the superclass one wrapped by
 * DefaultViewModelFactories. The wrapper and the injected flag are never reset, so a later attach
 * reuses both.
 */
package streamline;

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
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for the streamline player fragment. It builds its component lazily and injects members when
 * the fragment attaches.
 */
public abstract class StreamlineFragmentBase extends PlayerFragmentBase implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked read in getComponentManager sees a manager only once the locking
     * thread has fully assigned it.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set before the component call in inject, so the flag stays true even if that call throws.
     */
    private boolean injected;

    StreamlineFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Builds the wrapper at most once; later calls keep the first wrapper even if the host context
     * changes.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        FragmentComponentManager manager = this.componentManager;
        if (manager == null) {
            synchronized (this.componentManagerLock) {
                // Read again under the lock so two threads that both saw null create only one
                // manager.
                manager = this.componentManager;
                if (manager == null) {
                    manager = createComponentManager();
                    this.componentManager = manager;
                }
            }
        }
        return manager;
    }

    // Members are injected only once, on the first attach.
    protected void inject() {
        // Both onAttach overloads reach this, and the flag limits injection to one run. The cast
        // requires this instance to be a StreamlineFragment.
        if (!this.injected) {
            this.injected = true;
            ((StreamlineInjector) generatedComponent()).inject((StreamlineFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever there is no host context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a context that createContextWrapper
        // built over the superclass inflater, not that inflater's own context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = true;
        // A null wrapper means no earlier attach, so nothing is compared; otherwise the activity
        // found behind the cached wrapper must be this activity, or checkState throws.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Called at most once, from getComponentManager under the lock; a subclass may override it to
     * supply another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
