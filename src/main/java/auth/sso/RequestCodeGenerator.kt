/*
 * Produces random request codes in the range 0 to 65535.
 */
package auth.sso

import java.util.Random

internal class RequestCodeGenerator {
    private val random: Random = Random()
    fun nextRequestCode(): Int {
        return random.nextInt(65536)
    }

    companion object
}
