/*
 * Writes a birth year, as text, into the view model's profile name input field.
 */
package com.telvilia.mobile.video.features.profile

import kotlinx.coroutines.delay

class DelayedBirthYearUpdate(
    private val immediate: Boolean,
    private val viewModel: ProfileViewModel,
    private val birthYear: Int,
) {
    suspend operator fun invoke() {
        // Suspends for 300 ms unless immediate.
        if (!immediate) delay(300)
        viewModel._profileNameInput.value = "$birthYear"
    }
}
