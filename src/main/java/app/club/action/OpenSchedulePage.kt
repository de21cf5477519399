package app.club.action

/**
 * 단지 일정과 관련된 데이터
 *
 * @property buttonText 버튼 텍스트
 */
data class OpenSchedulePage(
    private val pageSource: String,
    val buttonText: String
) : ScreenEventState()
