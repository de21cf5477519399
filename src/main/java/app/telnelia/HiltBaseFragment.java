package app.telnelia;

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

/**
 * Base for a Hilt-injected fragment. getContext() and the layout inflater return wrappers around
 * the host context so that lookups reach this fragment's component.
 */
public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    // The lazily-created context wrapper holding this Fragment.
    private ContextWrapper componentContext;
    // The lazily-initialized component manager, managing the creation of the component.
    private volatile FragmentComponentManager componentManager;
    // Lock guarding the lazy creation of the component manager.
    private final Object componentLock = new Object();
    // Used to ensure that injection occurs only once.
    private boolean injected = false;

    /** Constructor for use with {@link BaseFragment#BaseFragment(int)}*/
    /* package */ HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The wrapper is built once from the host context. Later calls keep the first wrapper, even
     * across another attach.
     */
    private void ensureContextWrapper() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment=*/ this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach and after detach this returns null, as a plain Fragment would, instead of
        // wrapping a null context.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection runs only after the wrapper exists, so injected members can resolve through
        // getContext().
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater lets views inflated for this fragment see its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment=*/ this));
    }

    /**
     * Returns the component manager that provides the component holder which externally creates the
     * component for injection.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The volatile field makes the unlocked read see a fully built
        // manager, and the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * The body of onAttach that relies on the component. Runs the injection only once.
     */
    protected void inject() {
        // The flag is set before the call, so an inject that throws is not retried on a later
        // attach. The cast requires the concrete class to be TelneLiaFragment.
        if (!injected) {
            // This line relies on the fragment having a component.
            injected = true;
            ((Injectable) generatedComponent()).inject((TelneLiaFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = componentContext;
        // A repeat attach must come from the same activity the existing wrapper holds; otherwise
        // the state check throws.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory along to HiltViewModelFactory instead of returning it
        // directly.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Same as calling getComponentManager().generatedComponent()
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Creates the component manager. This can be overridden by subclasses to
     * return a custom {@link FragmentComponentManager} implementation.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
