/*
 * Holds an event's schema id, version, two payload maps, optional campaign and user id. It is
 * built through a staged chain: factory().create(id, version).withMandatory(...).withExtra(...),
 * then an optional setUserId, then build. Each step returns the next type, so build can only be
 * reached after both maps are given. The maps pass through as the same references, so later
 * changes the caller makes to them show in the event.
 */
package app.tracking2

open class Event2(
    val id: String,
    val version: String,
    val mandatory: Map<String, Any?>,
    val extra: Map<String, Any?>,
    val campaign: Map<String, Any>?,
    val userId: String?
) {
    companion object {
        fun factory(): EventFactory = EventFactory()
    }

    class EventFactory {
        fun create(id: String, version: String): MandatoryStep {
            return MandatoryStep(id, version)
        }
    }

    class MandatoryStep(private val id: String, private val version: String) {
        fun withMandatory(mandatory: MutableMap<String, Any?>): ExtraStep {
            return ExtraStep(id, version, mandatory)
        }
    }

    class ExtraStep(
        private val id: String,
        private val version: String,
        private val mandatory: MutableMap<String, Any?>
    ) {
        fun withExtra(extra: MutableMap<String, Any?>): Builder {
            return Builder(id, version, mandatory, extra)
        }
    }

    class Builder(
        private val id: String,
        private val version: String,
        private val mandatory: Map<String, Any?>,
        private val extra: Map<String, Any?>
    ) {
        /**
         * Builder has no setter for campaign, so build always passes null for it.
         */
        private var campaign: Map<String, Any>? = null
        private var userId: String? = null

        fun setUserId(userId: String): Builder = this.apply {
            this.userId = userId
        }

        fun build(): Event2 {
            return Event2(id, version, mandatory, extra, campaign, userId)
        }
    }

    /**
     * userId is not included in this text.
     */
    override fun toString(): String {
        return "Event{" +
                "id='" + id + '\'' +
                ", version='" + version + '\'' +
                ", mandatory=" + mandatory +
                ", extra=" + extra +
                ", campaign=" + campaign +
                '}'
    }
}
