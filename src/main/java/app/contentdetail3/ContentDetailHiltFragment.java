/*
 * Base fragment that ties Hilt field injection to the fragment lifecycle. When the fragment
 * attaches, it wraps the host context once and then injects through the SimilarTitlesEntryPoint
 * component. The component manager is created lazily under a double-checked lock. The same kind of
 * context wrapper is applied to the layout inflater, and the default ViewModel factory is wrapped
 * as well. The inject cast requires this instance to be a SimilarTitlesFragment.
 */
package app.contentdetail3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ContentDetailHiltFragment
        extends BaseFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Built from the first non-null host context and then reused by every later getContext call.
     */
    private ContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager that another
     * thread published.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set the first time inject runs, so later attach callbacks on the same instance skip
     * injection.
     */
    private boolean injected = false;

    ContentDetailHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void attachContextWrapper() {
        // Only the first call wraps. A later host change is not picked up here; onAttach(Activity)
        // checks for that case.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null whenever there is no host context: before attach and while detached.
        if (super.getContext() == null) {
            return null;
        }
        attachContextWrapper();
        return this.contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before inject(), so any getContext() call made during injection
        // already returns the wrapped context.
        attachContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context bound to this fragment's component,
        // not just the plain host context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking. The outer check avoids taking the lock once the manager exists,
        // and the inner check stops two racing threads from each creating one.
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
     * Overridable hook, called at most once per instance from inside the lock in
     * getComponentManager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Injects this fragment once through the generated component.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the entry point call, so if injection throws it is not
            // retried on a later attach.
            injected = true;
            ((SimilarTitlesEntryPoint) generatedComponent()).inject((SimilarTitlesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach because the wrapper is still null. It throws
        // IllegalStateException when an existing wrapper belongs to a different activity than the
        // one now attaching.
        Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        attachContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        // Wraps the default factory so ViewModels that Hilt provides are created by it, with other
        // ViewModels left to the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }
}
