package app.streamline

/**
 * 스트림의 종류
 */
enum class StreamType {
    CDP,
    EDP,
    LIVE // 라이브
}
