/*
 * Genre category whose "data" array holds onboarding items; it is empty by default.
 */
package app.onboarding

import com.google.gson.annotations.SerializedName

class GenreCategory : BaseContent() {
    @SerializedName("data")
    val items: List<OnboardingContent> = emptyList()
}
