package threaddump

/**
 * A managed thread's state as the runtime prints it after "tid=N" in a thread dump.
 */
enum class ThreadState(private val text: String) {
    RUNNABLE("Runnable"),
    NATIVE("Native"),
    SLEEPING("Sleeping"),
    WAITING("Waiting"),
    TIMED_WAITING("TimedWaiting"),
    BLOCKED("Blocked"),
    SUSPENDED("Suspended"),
    STARTING("Starting"),
    TERMINATED("Terminated"),
    WAITING_FOR_GC("WaitingForGcToComplete"),
    WAITING_PERFORMING_GC("WaitingPerformingGc"),
    VM_WAIT("VmWait"),
    UNKNOWN("Unknown");

    override fun toString(): String = text

    companion object {
        fun fromText(text: String): ThreadState =
            entries.firstOrNull { it.text.equals(text, ignoreCase = true) } ?: UNKNOWN
    }
}
