/*
 * Creates a new ValraLiaFragment on every call; no instance is reused.
 */
package com.telvilia.mobile.video.features.garnerel.watch

private object ViewModelHolderFactory : () -> ValraLiaFragment {

    override fun invoke(): ValraLiaFragment {
        return ValraLiaFragment()
    }
}
