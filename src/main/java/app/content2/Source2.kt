/*
 * Describes one playable stream: its address plus optional codec, profile and license URL strings.
 */
package app.content2

data class Source2(
    val src: String,
    val codecs: String?,
    val profiles: String?,
    val licenseUrl: String?
){
    override fun toString(): String {
        return "CpSource(src=$src, codecs=$codecs, profiles=$profiles, licenseUrl=$licenseUrl)"
    }
}
