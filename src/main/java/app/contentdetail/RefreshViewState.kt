/*
 * Pairs a fragment with a flag telling whether it should refresh.
 */
package app.contentdetail

import app.base.BaseFragment

data class RefreshViewState(val fragment: BaseFragment, val refresh: Boolean)
