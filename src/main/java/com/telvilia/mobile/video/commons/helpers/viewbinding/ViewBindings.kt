/*
 * Top-level and extension entry points to the same binding properties. The fragment and activity
 * extensions default to BIND and to the callback from ViewBindingUtils.getNoOpCallback. The
 * reified forms take the class from the type argument, and the Java-named functions forward to
 * ViewBindingDelegates. One function builds the property for view groups.
 */
package com.telvilia.mobile.video.commons.helpers.viewbinding

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import viewbinding.ViewBindingUtils

/**
 * With only the class given, BIND makes the binding from requireView() on first read, so a read
 * before the fragment has a view throws.
 */
fun <VB : ViewBinding> Fragment.viewBinding(
    viewBindingClass: Class<VB>,
    mode: ViewBindingMode = ViewBindingMode.BIND,
    onViewDestroyed: (VB) -> Unit = ViewBindingUtils.getNoOpCallback(),
): ViewBindingProperty<Fragment, VB> = FragmentViewBindingProperty(viewBindingClass, mode, onViewDestroyed)

fun <VB : ViewBinding> ComponentActivity.viewBinding(
    viewBindingClass: Class<VB>,
    mode: ViewBindingMode = ViewBindingMode.BIND,
    onViewDestroyed: (VB) -> Unit = ViewBindingUtils.getNoOpCallback(),
): ViewBindingProperty<ComponentActivity, VB> = ActivityViewBindingProperty(viewBindingClass, mode, onViewDestroyed)

/**
 * For example, val binding by viewBinding<LayoutBottomSheetSelectionWithTitleBinding>() passes
 * that class's Class object with mode BIND and the default callback.
 */
inline fun <reified VB : ViewBinding> Fragment.viewBinding(
    mode: ViewBindingMode = ViewBindingMode.BIND,
): ViewBindingProperty<Fragment, VB> = viewBinding(VB::class.java, mode)

inline fun <reified VB : ViewBinding> ComponentActivity.viewBinding(
    mode: ViewBindingMode = ViewBindingMode.BIND,
): ViewBindingProperty<ComponentActivity, VB> = viewBinding(VB::class.java, mode)

/**
 * Java callers see this function and the next one as fragmentViewBinding and activityViewBinding
 * on the file's class; Kotlin callers use the shared name viewBinding.
 */
@JvmName("fragmentViewBinding")
fun <VB : ViewBinding> viewBinding(
    fragment: Fragment,
    viewBindingClass: Class<VB>,
    mode: ViewBindingMode,
    onViewDestroyed: (VB) -> Unit,
): ViewBindingProperty<Fragment, VB> = ViewBindingDelegates.viewBinding(fragment, viewBindingClass, mode, onViewDestroyed)

@JvmName("activityViewBinding")
fun <VB : ViewBinding> viewBinding(
    activity: ComponentActivity,
    viewBindingClass: Class<VB>,
    mode: ViewBindingMode,
    onViewDestroyed: (VB) -> Unit,
): ViewBindingProperty<ComponentActivity, VB> = ViewBindingDelegates.viewBinding(activity, viewBindingClass, mode, onViewDestroyed)

/** A binding of a custom view group: [ViewBindingMode.INFLATE] inflates the layout into it. */
fun <VB : ViewBinding> viewBinding(
    viewGroup: ViewGroup,
    viewBindingClass: Class<VB>,
    mode: ViewBindingMode,
    attachToParent: Boolean,
    onViewDestroyed: (VB) -> Unit,
): ViewBindingProperty<ViewGroup, VB> = ViewGroupViewBindingProperty(viewBindingClass, mode, attachToParent, onViewDestroyed)

/**
 * Same as Fragment.viewBinding, but every argument is required.
 */
fun <VB : ViewBinding> Fragment.fragmentBinding(
    viewBindingClass: Class<VB>,
    mode: ViewBindingMode,
    onViewDestroyed: (VB) -> Unit,
): ViewBindingProperty<Fragment, VB> = FragmentViewBindingProperty(viewBindingClass, mode, onViewDestroyed)

/**
 * Same as ComponentActivity.viewBinding, but with no defaults.
 */
fun <VB : ViewBinding> ComponentActivity.bindingDelegate(
    viewBindingClass: Class<VB>,
    mode: ViewBindingMode,
    onViewDestroyed: (VB) -> Unit,
): ViewBindingProperty<ComponentActivity, VB> = ActivityViewBindingProperty(viewBindingClass, mode, onViewDestroyed)
