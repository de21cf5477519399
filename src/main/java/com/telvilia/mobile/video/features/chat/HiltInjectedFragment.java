/*
 * Base fragment that adds Hilt injection for LiveChatFragment. It wraps the host context, lazily
 * builds one FragmentComponentManager, and injects the fragment once on attach. Either onAttach
 * overload creates the context wrapper and then calls injectFragment. injectFragment casts the
 * generated component to LiveChatFragmentInjector and this fragment to LiveChatFragment.
 * getContext, the layout inflater and the default ViewModel factory all route through Hilt's
 * helper classes.
 */
package com.telvilia.mobile.video.features.chat;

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

public abstract class HiltInjectedFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * The wrapper is created lazily from the host context and reused by later getContext calls.
     * onAttach(Activity) compares its activity against the one being attached.
     */
    private ContextWrapper contextWrapper;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * This flag guards injectFragment so members are injected only on the first attach, even
     * though both onAttach overloads call it.
     */
    private boolean injected = false;

    HiltInjectedFragment(int layoutResId) {
        super(layoutResId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever there is no host context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so views inflated for this fragment get a context built from this
        // fragment through FragmentComponentManager.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking so the component manager is created only once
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

    protected void injectFragment() {
        if (!injected) {
            // The flag is set before injecting. The cast of this to LiveChatFragment succeeds only
            // when the runtime class is LiveChatFragment or a subclass of it.
            injected = true;
            ((LiveChatFragmentInjector) generatedComponent()).injectLiveChatFragment((LiveChatFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects an attach to a different activity than the one the existing wrapper was built
        // from. A first attach, with no wrapper yet, always passes.
        Preconditions.checkState(
                this.contextWrapper == null
                        || FragmentComponentManager.findActivity(this.contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to DefaultViewModelFactories.getFragmentFactory along with this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
