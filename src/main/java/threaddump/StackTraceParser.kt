package threaddump

class StackTraceParser() {
    /**
     * Returns only the first contiguous run of frame lines after any "Caused by:" line. Empty or
     * frameless input gives an empty list.
     */
    fun parse(stackTraces: List<String>): List<StackFrame> {
        val frames = mutableListOf<String>()
        val trace = stackTraces.linesFromCause()
        while(trace.hasNext()) {
            // skip non-frame lines until the first frame is found
            val frameLine = trace.next().takeIf { it.isFrame() }
                ?: if (frames.isEmpty()) {
                    continue
                }
                else break // we've hit a frame already and now we no longer see frames

            frames.add(frameLine)
        }
        return frames.map { StackFrame(it) }
    }
}
