package messagesync

/**
 * 기존 chunk 가 없으면 새 chunk 를, 있으면 새 chunk 를 병합한 기존 chunk 를 돌려준다.
 */
internal fun MessageChunk?.mergeChunks(newChunk: MessageChunk?): MessageChunk? {
    // When this is non-null the merge result is ignored. A new chunk that does not intersect is
    // dropped, and this chunk is returned unchanged.
    return if (this == null) {
        newChunk
    } else {
        merge(newChunk)
        this
    }
}
