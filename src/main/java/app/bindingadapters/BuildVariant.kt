package app.bindingadapters

import com.telvilia.mobile.play.BuildConfig

object BuildVariant {
    /**
     * Whether this is a QA build.
     */
    fun isQaBuild(): Boolean {
        // True only for the exact, case-sensitive build type "qa".
        return BuildConfig.BUILD_TYPE == "qa"
    }
}
