/*
 * Holds the fields parsed from one thread's entry in a thread dump and prints them back in the
 * same header layout, followed by the thread's frames. The system thread id serves as the
 * section's code, while name, priority and frames pass through to Section.
 */
package threaddump

import util2.formatSize

/**
 * Represents detailed info for a managed thread.
 */
class ThreadInfo internal constructor(
    name: String,
    private val daemon: Boolean,
    priority: Int,
    private val tid: Int,
    private val status: ThreadState,
    private val group: String,
    private val suspendCount: Int,
    private val daemonCount: Int,
    private val flags: Int,
    private val objAddress: ULong,
    private val selfAddress: ULong,
    private val sysTid: Int,
    val nice: Int,
    val cgroup: String,
    private val sched: Pair<Int, Int>,
    private val handle: ULong,
    val stateCode: Char,
    val schedStat: Triple<Long, Long, Long>,
    val utm: Int,
    val stm: Int,
    val core: Int,
    val hz: Int,
    private val stack: Pair<Long, Long>,
    private val stackSize: Long,
    private val heldMutexes: List<HeldMutex>,
    frames: List<Frame>
): Section(name, priority, frames) {
    override val code: Int get() = sysTid

    /**
     * trimMargin drops the blank first and last lines and strips each leading '|', so continuation
     * lines keep a literal "  | " prefix, and the empty final line leaves the header ending in a
     * newline before the first frame. Addresses print as lowercase hex without leading zeros; an
     * empty mutex list still prints "held mutexes= ".
     */
    override fun toString(): String {
        return stackTrace.joinToString(prefix= """
                    |"$name"${if (daemon) " daemon" else ""} prio=${priority} tid=${tid} $status
                    |  | group="$group" sCount=${suspendCount} dsCount=${daemonCount} flags=${flags} obj=0x${objAddress.toString(16)} self=0x${selfAddress.toString(16)}
                    |  | sysTid=${code} nice=${nice} cgrp=${cgroup} sched=${sched.first}/${sched.second} handle=0x${handle.toString(16)}
                    |  | state=${stateCode} schedstat=( ${schedStat.first} ${schedStat.second} ${schedStat.third} ) utm=${utm} stm=${stm} core=${core} HZ=${hz}
                    |  | stack=0x${stack.first.toString(16)}-0x${stack.second.toString(16)} stackSize=${stackSize.formatSize()}
                    |  | held mutexes=${heldMutexes.joinToString(separator = " ", prefix = " ")}
                    |
        """.trimMargin(),
        separator = "\n",
        transform = FrameIndenter
        )
    }

    /**
     * Indents each frame's text by two spaces so frames sit under the header.
     */
    private object FrameIndenter: (Frame) -> CharSequence {
        override fun invoke(frame: Frame): CharSequence {
            return "  $frame"
        }
    }
}
