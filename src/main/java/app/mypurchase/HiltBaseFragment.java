/*
 * Gives MyPurchaseFragment field injection from a fragment component. On attach it wraps the host
 * context, lazily builds one FragmentComponentManager, and injects once through the
 * FragmentInjector view of the generated component. The wrapped context is returned by getContext
 * and is also used for layout inflaters. Default view models are routed through Hilt's fragment
 * factory.
 */
package app.mypurchase;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Package-private, so subclasses must live in this package; the layout id is passed unchanged
     * to BaseFragment.
     */
    HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Lazily wraps the base context so that lookups made through it reach this fragment's component.
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null whenever there is no host context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    /**
     * Wraps the context first, then injects; whichever onAttach overload runs first does the
     * injection, and the injected flag turns the other into a no-op.
     */
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Inflaters made for this fragment's views use a component-aware wrapper around the base
     * inflater.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    /**
     * Created on first need and never reset here, so getContext keeps returning the same wrapper
     * for this instance.
     */
    private ContextWrapper contextWrapper;

    /**
     * Routes default view-model creation through the fragment factory, which receives the
     * superclass factory as its delegate.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Volatile so that the unlocked first read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and the
     * inner check stops two racing threads from building two managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Both, onAttach(Context) and onAttach(Activity) call this method.
    protected void injectIfNeeded() {
        // The flag is set before injecting, so a repeated or nested attach does not inject a
        // second time.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent())
                    .inject((MyPurchaseFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    @MainThread
    @SuppressWarnings("deprecation") // support deprecated version of onAttach that includes Activity
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A repeated attach must come from the same activity as the existing wrapper; a different
        // one fails with IllegalArgumentException.
        Preconditions.checkArgument(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    private boolean injected = false;
}
