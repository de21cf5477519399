package com.telvilia.mobile.video;

/**
 * Joins dagger.hilt.android.components.ViewWithFragmentComponent and dagger.hilt.internal.GeneratedComponent in one abstract type. It declares no members.
 */
public abstract class ActivityInjectionBase implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
}
