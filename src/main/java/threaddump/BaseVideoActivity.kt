/*
 * Turns the text of a runtime thread dump into a ThreadDump holding a pid, a date and one
 * ThreadInfo per thread. parse walks the lines once and groups each thread's lines into a block,
 * closing it on a blank line, an end marker, the next quoted name or the end of input. readThread
 * then splits each block into header text, key=value details, held mutexes and frames. Numbers
 * that fail to parse become 0, and a bad date becomes Date(0).
 */
package threaddump

import util2.TokenReader
import util2.parseSize
import java.io.Reader
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a runtime thread dump ("----- pid N at DATE -----", then one block per thread) into a
 * ThreadDump. A thread block starts with its quoted name; the "| key=value" lines that follow give
 * its details, "at ..." lines its managed frames, "native: ..." lines its native frames and
 * "kernel: ..." lines frames kept as raw text. Details a block lacks are left at 0 or empty.
 */
internal class BaseVideoActivity(reader: Reader) : TokenReader(reader) {

    /**
     * A header line only sets pid and date and leaves any open block alone, so with several
     * headers the last one wins. Lines met while no block is open are dropped.
     */
    fun parse(): ThreadDump {
        var pid = 0
        var date = Date(0)
        val threads = mutableListOf<Section>()
        var block: MutableList<String>? = null

        fun closeBlock() {
            block?.let { lines -> threads.add(readThread(lines)) }
            block = null
        }

        while (true) {
            val line = readLine() ?: break
            val header = PID_HEADER.find(line)
            when {
                header != null -> {
                    pid = header.groupValues[1].toInt()
                    date = parseDate(header.groupValues[2])
                }
                line.startsWith("----- end") -> closeBlock()
                // A quoted line starts a new thread, so the previous block is closed first even
                // without a blank line between them.
                line.startsWith("\"") -> {
                    closeBlock()
                    block = mutableListOf(line)
                }
                line.isBlank() -> closeBlock()
                else -> block?.add(line)
            }
        }
        // Flushes the last block when the input ends with no blank line or end marker.
        closeBlock()
        return ThreadDump(pid, date, threads)
    }

    private fun readThread(lines: List<String>): ThreadInfo {
        val first = lines.first()
        // For the line "main" prio=5 tid=1 Native, the name is main. With no closing quote,
        // indexOf gives -1 and the name runs to the end of the line.
        val name = first.substring(1, first.indexOf('"', 1).takeIf { it > 0 } ?: first.length)
        // Here rest is " prio=5 tid=1 Native". If the quoted name isn't found, substringAfter
        // returns the whole line.
        val rest = first.substringAfter("\"$name\"")
        val fields = HashMap<String, String>()
        val frames = mutableListOf<Frame>()
        var mutexes = emptyList<HeldMutex>()

        for (line in lines.drop(1)) {
            val trimmed = line.trim()
            when {
                // This branch must come before the plain "|" one, or the mutex list would be read
                // as key=value pairs. A second such line replaces the first list.
                trimmed.startsWith("| held mutexes=") -> mutexes = readMutexes(trimmed.substringAfter("held mutexes="))
                trimmed.startsWith("|") -> readFields(trimmed.substring(1), fields)
                trimmed.startsWith("at ") -> frames.add(StackFrame(trimmed))
                trimmed.startsWith("native:") -> frames.add(NativeFrame(trimmed))
                trimmed.startsWith("kernel:") -> frames.add(OpaqueStackLine(trimmed))
            }
        }

        val sched = fields["sched"]?.split('/')
        // "(100 20 3)" loses its parentheses and spaces and splits into 100, 20 and 3. Missing
        // parts become 0L.
        val schedStat = fields["schedstat"]?.trim('(', ')', ' ')?.split(' ')?.filter { it.isNotEmpty() }
        // "0x1000-0x2000" splits at the dash, and each half is read as hex, giving 4096 and 8192.
        val stack = fields["stack"]?.split('-')
        return ThreadInfo(
            name = name,
            daemon = rest.contains(" daemon "),
            priority = PRIO.find(rest)?.groupValues?.get(1)?.toIntOrNull() ?: 0,
            tid = TID.find(rest)?.groupValues?.get(1)?.toIntOrNull() ?: 0,
            status = ThreadState.fromText(TID.find(rest)?.groupValues?.get(2) ?: ""),
            group = fields["group"]?.trim('"') ?: "",
            suspendCount = fields["sCount"]?.toIntOrNull() ?: 0,
            daemonCount = fields["dsCount"]?.toIntOrNull() ?: 0,
            flags = fields["flags"]?.toIntOrNull() ?: 0,
            objAddress = hex(fields["obj"]),
            selfAddress = hex(fields["self"]),
            sysTid = fields["sysTid"]?.toIntOrNull() ?: 0,
            nice = fields["nice"]?.toIntOrNull() ?: 0,
            cgroup = fields["cgrp"] ?: "",
            sched = Pair(sched?.getOrNull(0)?.toIntOrNull() ?: 0, sched?.getOrNull(1)?.toIntOrNull() ?: 0),
            handle = hex(fields["handle"]),
            stateCode = fields["state"]?.firstOrNull() ?: '?',
            schedStat = Triple(
                schedStat?.getOrNull(0)?.toLongOrNull() ?: 0L,
                schedStat?.getOrNull(1)?.toLongOrNull() ?: 0L,
                schedStat?.getOrNull(2)?.toLongOrNull() ?: 0L
            ),
            utm = fields["utm"]?.toIntOrNull() ?: 0,
            stm = fields["stm"]?.toIntOrNull() ?: 0,
            core = fields["core"]?.toIntOrNull() ?: 0,
            hz = fields["HZ"]?.toIntOrNull() ?: 0,
            stack = Pair(
                stack?.getOrNull(0)?.removePrefix("0x")?.toLongOrNull(16) ?: 0L,
                stack?.getOrNull(1)?.removePrefix("0x")?.toLongOrNull(16) ?: 0L
            ),
            stackSize = fields["stackSize"]?.let { parseSize(it) } ?: 0L,
            heldMutexes = mutexes,
            frames = frames
        )
    }

    /**
     * "key=value" pairs separated by spaces; a value in quotes or parentheses may hold spaces.
     */
    private fun readFields(text: String, into: MutableMap<String, String>) {
        // A later occurrence of a key overwrites an earlier one. Values keep their quotes or
        // parentheses, which is why group and schedstat trim them.
        FIELD.findAll(text).forEach { into[it.groupValues[1]] = it.groupValues[2] }
    }

    /**
     * "a"(shared held) "b"(exclusive held) gives HeldMutex("a", true) and HeldMutex("b", false).
     */
    private fun readMutexes(text: String): List<HeldMutex> =
        MUTEX.findAll(text).map { HeldMutex(it.groupValues[1], it.groupValues[2] == "shared") }.toList()

    /**
     * "0x12c0" and "12c0" both give 4800. Null, empty or non-hex text gives 0.
     */
    private fun hex(value: String?): ULong = value?.removePrefix("0x")?.toULongOrNull(16) ?: 0UL

    private fun parseDate(text: String): Date =
        try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text) ?: Date(0)
        } catch (e: ParseException) {
            Date(0)
        }

    companion object {
        private val PID_HEADER = Regex("""^----- pid (\d+) at (.+?)\s*-----""")
        private val PRIO = Regex("""prio=(\d+)""")
        /**
         * "tid=12 Sleeping" gives tid 12 and the state text Sleeping.
         */
        private val TID = Regex("""tid=(\d+) (\w+)""")
        /**
         * A value is a whole quoted string, a whole parenthesized group or a run of non-space
         * characters, so group="a b" stays one value.
         */
        private val FIELD = Regex("""(\w+)=("[^"]*"|\([^)]*\)|\S+)""")
        private val MUTEX = Regex(""""([^"]*)"\((shared|exclusive) held\)""")
    }
}
