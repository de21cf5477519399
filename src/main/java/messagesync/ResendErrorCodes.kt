package messagesync

/**
 * 재전송 결과 메시지의 에러 코드가 이 중 하나이면 더 이상 재전송하지 않는다.
 */
internal object ResendErrorCodes {
    /**
     * A resent message with one of these codes yields ChannelDeleted(false). Its channel is
     * deleted and its queued messages are dropped.
     */
    val errorCodes: Set<Int> = setOf(
        900020,
        900500,
    )
}
