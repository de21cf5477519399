package threaddump

object FrameSelector {

    /**
     * Picks one "primary frame" from a list of frames. Search
     * order:
     *
     * * First app frame
     * * First [StackFrame]
     * * First native frame
     * * Last frame
     */
    fun <T : Frame> selectPrimary(frames: Iterable<T>): T {
        // last() throws on an empty list; the frames are walked up to four times.
        return frames.firstOrNull { it.isAppFrame }
            ?: frames.firstOrNull { it is StackFrame }
            ?: frames.firstOrNull { it is NativeFrame }
            ?: frames.last()
    }

}
