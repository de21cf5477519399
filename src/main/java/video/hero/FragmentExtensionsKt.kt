/*
 * True when the fragment isn't added or its view isn't ready.
 */
package video.hero

import app.base.BaseFragment

val BaseFragment.isFragmentUnavailable: Boolean
    get() = !isViewReady() || !isAdded
