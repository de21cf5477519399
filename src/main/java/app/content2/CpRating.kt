/*
 * Represents a content rating as one of four sealed variants, and every variant exposes
 * cpAgeRating. Pre2021Rating and Post2021Rating carry the same ten values, seven IntensityLevel
 * descriptors and two legal strings, through the ContentDescriptors and LegalInfo interfaces.
 * BroadcastRating carries a broadcast date, a channel and a legal name, while SelfRating carries
 * only the age rating. Callers can branch on the variant with a when over the sealed type, or test
 * for ContentDescriptors or LegalInfo to reach the shared fields.
 */
package app.content2

sealed class CpRating {

    /**
     * Only Pre2021Rating and Post2021Rating implement this interface, so a check for it matches
     * those two variants and no others.
     */
    interface ContentDescriptors {
        val horror: IntensityLevel
        val sexAndNudity: IntensityLevel
        val drugs: IntensityLevel
        val theme: IntensityLevel
        val language: IntensityLevel
        val imitableBehavior: IntensityLevel
        val violence: IntensityLevel
    }

    /**
     * BroadcastRating declares its own legalCpName but does not implement this interface, so a
     * LegalInfo check does not match it.
     */
    interface LegalInfo {
        val legalCpName: String
        val classificationNumber: String
    }

    /**
     * Each variant supplies this value through its constructor.
     */
    abstract val cpAgeRating: AgeRating
    private val defaultAgeRating = AgeRating.All //default

    /**
     * All seven descriptors share the IntensityLevel type. Passing them by position in any order
     * other than drugs, theme, horror, language, violence, sexAndNudity, imitableBehavior still
     * compiles and silently mixes them up, so named arguments keep them straight.
     */
    class Pre2021Rating(
        override val cpAgeRating: AgeRating,
        override val drugs: IntensityLevel,
        override val theme: IntensityLevel,
        override val horror: IntensityLevel,
        override val language: IntensityLevel,
        override val violence: IntensityLevel,
        override val sexAndNudity: IntensityLevel,
        override val imitableBehavior: IntensityLevel,
        override val legalCpName: String,
        override val classificationNumber: String
    ) : CpRating(), ContentDescriptors, LegalInfo {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The is check is against this final class, so a Post2021Rating holding identical
            // values is never equal to this one, even though both compute the same hash.
            if (other !is Pre2021Rating) return false
            if (cpAgeRating != other.cpAgeRating) return false
            if (drugs != other.drugs) return false
            if (theme != other.theme) return false
            if (horror != other.horror) return false
            if (language != other.language) return false
            if (violence != other.violence) return false
            if (sexAndNudity != other.sexAndNudity) return false
            if (imitableBehavior != other.imitableBehavior) return false
            if (legalCpName != other.legalCpName) return false
            if (classificationNumber != other.classificationNumber) return false
            return true
        }

        override fun hashCode(): Int {
            // Folds the ten values with factor 31 in constructor order. IntensityLevel values use
            // the enum hashCode, which is identity based, so the result is not stable between
            // process runs.
            var result = cpAgeRating.hashCode()
            result = 31 * result + drugs.hashCode()
            result = 31 * result + theme.hashCode()
            result = 31 * result + horror.hashCode()
            result = 31 * result + language.hashCode()
            result = 31 * result + violence.hashCode()
            result = 31 * result + sexAndNudity.hashCode()
            result = 31 * result + imitableBehavior.hashCode()
            result = 31 * result + legalCpName.hashCode()
            result = 31 * result + classificationNumber.hashCode()
            return result
        }

        override fun toString(): String {
            // Logs under the label Pre2021, not under the class name.
            return "Pre2021(cpAgeRating=$cpAgeRating, drugs=$drugs, theme=$theme, horror=$horror, language=$language, violence=$violence, sexAndNudity=$sexAndNudity, imitableBehavior=$imitableBehavior, legalCpName=$legalCpName, classificationNumber=$classificationNumber)"
        }
    }

    class Post2021Rating(
        override val cpAgeRating: AgeRating,
        override val drugs: IntensityLevel,
        override val theme: IntensityLevel,
        override val horror: IntensityLevel,
        override val language: IntensityLevel,
        override val violence: IntensityLevel,
        override val sexAndNudity: IntensityLevel,
        override val imitableBehavior: IntensityLevel,
        override val legalCpName: String,
        override val classificationNumber: String
    ) : CpRating(), ContentDescriptors, LegalInfo {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Post2021Rating) return false
            if (cpAgeRating != other.cpAgeRating) return false
            if (drugs != other.drugs) return false
            if (theme != other.theme) return false
            if (horror != other.horror) return false
            if (language != other.language) return false
            if (violence != other.violence) return false
            if (sexAndNudity != other.sexAndNudity) return false
            if (imitableBehavior != other.imitableBehavior) return false
            if (legalCpName != other.legalCpName) return false
            if (classificationNumber != other.classificationNumber) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cpAgeRating.hashCode()
            result = 31 * result + drugs.hashCode()
            result = 31 * result + theme.hashCode()
            result = 31 * result + horror.hashCode()
            result = 31 * result + language.hashCode()
            result = 31 * result + violence.hashCode()
            result = 31 * result + sexAndNudity.hashCode()
            result = 31 * result + imitableBehavior.hashCode()
            result = 31 * result + legalCpName.hashCode()
            result = 31 * result + classificationNumber.hashCode()
            return result
        }

        override fun toString(): String {
            // Logs under the label Post2021, not under the class name.
            return "Post2021(cpAgeRating=$cpAgeRating, drugs=$drugs, theme=$theme, horror=$horror, language=$language, violence=$violence, sexAndNudity=$sexAndNudity, imitableBehavior=$imitableBehavior, legalCpName=$legalCpName, classificationNumber=$classificationNumber)"
        }
    }

    /**
     * broadCastingDate is kept and compared as text, so two spellings of the same date make two
     * ratings unequal.
     */
    class BroadcastRating(
        override val cpAgeRating: AgeRating,
        val broadCastingDate: String,
        val broadCastingChannel: String,
        val legalCpName: String
    ) : CpRating() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BroadcastRating) return false
            if (cpAgeRating != other.cpAgeRating) return false
            if (broadCastingDate != other.broadCastingDate) return false
            if (broadCastingChannel != other.broadCastingChannel) return false
            if (legalCpName != other.legalCpName) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cpAgeRating.hashCode()
            result = 31 * result + broadCastingDate.hashCode()
            result = 31 * result + broadCastingChannel.hashCode()
            result = 31 * result + legalCpName.hashCode()
            return result
        }

        override fun toString(): String {
            // Logs under the label BroadCasted.
            return "BroadCasted(cpAgeRating=$cpAgeRating, broadCastingDate=$broadCastingDate, broadCastingChannel=$broadCastingChannel, legalCpName=$legalCpName)"
        }
    }

    class SelfRating(
        override val cpAgeRating: AgeRating
    ) : CpRating() {
        /**
         * Equality and the hash rest on cpAgeRating alone, the only value this variant holds.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelfRating) return false

            return cpAgeRating == other.cpAgeRating
        }

        override fun hashCode(): Int {
            return cpAgeRating.hashCode()
        }

        override fun toString(): String {
            // Logs under the label SelfCpRating.
            return "SelfCpRating(cpAgeRating=$cpAgeRating)"
        }
    }

}
