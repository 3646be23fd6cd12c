/*
 * Holds one custom trace as a data record: id, name, start and end times in microseconds,
 * duration, whether it started or ended in the background, and string attributes. Each instance
 * also takes a trace store from SdkRegistry when it is created. Id and duration default to -1, and
 * times default to 0.
 */
package tracing

import app.trace.TraceStore

import app.motion.SdkRegistry

data class CustomTrace(
    val id: Long = -1L,

    val name: String = "",

    val startTimeMicros: Long = 0L,

    val endTimeMicros: Long = 0L,

    val duration: Long = -1L,

    val startedInBG: Boolean = false,

    val endedInBG: Boolean = false,

    var attributes: HashMap<String, String> = HashMap(),

    val startTime: Long = 0,
) {
    /**
     * Overrides the generated toString so the output uses its own fixed label, with the same
     * constructor fields in declaration order.
     */
    override fun toString(): String =
        "IBGCustomTrace(id=" + id + ", name=" + name +
                ", startTimeMicros=" + startTimeMicros + ", endTimeMicros=" + endTimeMicros +
                ", duration=" + duration + ", startedInBG=" + startedInBG +
                ", endedInBG=" + endedInBG + ", attributes=" + attributes +
                ", startTime=" + startTime + ")"

    // === Timer ===
    val timer: TraceStore = SdkRegistry.traceStore()
}
