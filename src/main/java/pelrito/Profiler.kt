/*
 * Keeps a running nanosecond total per section name, in the order each name was first seen, and
 * divides by the frame count when it reports. With enabled false, every call returns at once and
 * nothing is timed.
 */
package pelrito

/**
 * Times the sections of a frame. reset() starts a frame, and each addEntry(name) closes the section
 * that ran since the previous mark. Every printInterval frames the listener receives one line per
 * section with its average time in milliseconds.
 */
class Profiler(private val enabled: Boolean, private val printInterval: Long) {
    private val totals = LinkedHashMap<String, Long>()
    private var lastMark = 0L
    private var frames = 0L
    private var listener: ((String) -> Unit)? = null

    fun listener(callback: (String) -> Unit) {
        listener = callback
    }

    fun reset() {
        if (!enabled) return
        // A summary goes out only when at least printInterval frames have passed and some section
        // was timed; totals and the frame count then start over. With no listener set, the data is
        // dropped all the same.
        frames++
        if (frames >= printInterval && totals.isNotEmpty()) {
            listener?.invoke(summary())
            totals.clear()
            frames = 0
        }
        // The mark is taken after the summary is built, so building and sending it is not counted
        // in the next frame's first section.
        lastMark = System.nanoTime()
    }

    fun addEntry(name: String) {
        if (!enabled) return
        val now = System.nanoTime()
        // A name marked twice in one frame adds both spans to one total. The first mark after
        // reset() measures from reset().
        totals[name] = (totals[name] ?: 0L) + (now - lastMark)
        lastMark = now
    }

    /**
     * Example: a section totalling 120,000,000 ns over 60 frames prints as "name: 2.000 ms"; lines
     * are joined with newlines and have no trailing one.
     */
    private fun summary(): String {
        val builder = StringBuilder()
        for ((name, nanos) in totals) {
            if (builder.isNotEmpty()) builder.append('\n')
            builder.append(name).append(": ")
                .append(String.format("%.3f", nanos / 1_000_000.0 / frames)).append(" ms")
        }
        return builder.toString()
    }
}
