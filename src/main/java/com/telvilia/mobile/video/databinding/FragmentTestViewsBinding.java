/*
 * Declares the data-binding holder for the test views layout: it exposes the image view and a
 * bindable view model and leaves the binding behaviour to a subclass. The inflate and bind
 * overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those hand the layout id to ViewDataBinding to inflate or bind, and
 * cast the result to this type.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.testmenu.TestMenuViewModel;

public abstract class FragmentTestViewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  /**
   * Protected so the implementing subclass can read it when binding values and handling clicks; it
   * stays null until a view model is set.
   */
  @Bindable
  protected TestMenuViewModel viewModel;

  protected FragmentTestViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static FragmentTestViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal handles attachToParent itself, unlike the view-binding classes here that add
    // the root to the parent by hand.
    return ViewDataBinding.<FragmentTestViewsBinding>inflateInternal(inflater, R.layout.fragment_test_views, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentTestViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTestViewsBinding>inflateInternal(inflater, R.layout.fragment_test_views, null, false, component);
  }

  public static FragmentTestViewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestViewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and narrows the returned binding to
    // this type.
    return (FragmentTestViewsBinding)bind(component, view, R.layout.fragment_test_views);
  }
}
