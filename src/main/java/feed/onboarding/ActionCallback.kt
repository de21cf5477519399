package feed.onboarding

interface ActionCallback {
    fun invoke3()
}
