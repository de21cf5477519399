/*
 * Activity base that injects itself as a PaymentConfirmationActivity through a Hilt activity
 * component. The constructor registers a context-available listener, so injection happens once,
 * when AndroidX reports the context ready during creation. The component manager is built lazily
 * under a lock, and the default ViewModel factory is routed through the component.
 */
package com.telvilia.mobile.video.features.tvod;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.VideoDetailActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class TvodInjectableActivity extends VideoDetailActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  // 동기화를 담당할 객체
  private final Object componentManagerLock = new Object();

  // 한번만 실행하기 위함
  private boolean injected = false;

  TvodInjectableActivity() {
    // Registering in the constructor puts the listener in place before any lifecycle callback that
    // dispatches context availability.
    registerContextListener();
  }

  private void registerContextListener() {
    // Context가 준비 되었을 때 실행할 listener 추가
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      // 실행했을 때 액티비티를 주입하도록
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  protected void injectActivity() {
    if (!injected) {
      // Set first so a repeated callback skips injection instead of injecting twice.
      injected = true;
      ((TvodActivityInjector) generatedComponent()).inject(((PaymentConfirmationActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  // public - 아무데서나 접근 가능
  // final - 오버라이딩 금지
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Second null check under the lock keeps concurrent first callers from creating two
        // managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory serves as the fallback for ViewModels the Hilt factory does not
    // create.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
