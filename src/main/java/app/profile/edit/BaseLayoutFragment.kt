package app.profile.edit

import androidx.annotation.LayoutRes
import app.base.BaseFragment

/**
 * Base of the profile screens that inflate their layout by resource id, given to the constructor.
 */
abstract class BaseLayoutFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)
