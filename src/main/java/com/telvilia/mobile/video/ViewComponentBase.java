package com.telvilia.mobile.video;

/**
 * Joins dagger.hilt.android.components.ActivityRetainedComponent, two managers interfaces and dagger.hilt.internal.GeneratedComponent. It declares no members.
 */
public abstract class ViewComponentBase
  implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
  dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
