/*
 * Resolves the CloseGuard methods once, by reflection, in create(). open() then returns a guard
 * instance marked open under a closer name, and that instance is later handed to warnIfOpen().
 * Every reflective failure turns into null or false, so callers need no extra checks.
 */
package platform

import java.lang.reflect.Method

/**
 * Reflective access to `dalvik.system.CloseGuard`; the methods are null where that class is unavailable.
 */
class CloseGuardHelper(
    private val getMethod: Method?,
    private val openMethod: Method?,
    private val warnIfOpenMethod: Method?,
) {
    /**
     * Returns null when the class was not found or any reflective call throws; otherwise it
     * returns the guard instance to keep for warnIfOpen.
     */
    fun open(closer: String): Any? {
        if (getMethod == null) return null

        return try {
            val closeGuardInstance = getMethod.invoke(null)
            // create() sets the methods all together or not at all, so openMethod is present
            // whenever getMethod is.
            openMethod!!.invoke(closeGuardInstance, closer)

            closeGuardInstance
        } catch (ignored: Exception) {
            null
        }
    }

    /**
     * True only when a guard instance was given and warnIfOpen ran without throwing.
     */
    fun warnIfOpen(closeGuardInstance: Any?): Boolean =
        try {
            if (closeGuardInstance != null) {
                warnIfOpenMethod!!.invoke(closeGuardInstance)
                true
            } else {
                false
            }
        } catch (ignored: Exception) {
            false
        }

    companion object {
        /**
         * Any failed lookup leaves all three methods null, never just some of them, so open() then
         * returns null every time.
         */
        fun create(): CloseGuardHelper {
            val getMethodCandidate: Method?
            val openMethodCandidate: Method?
            val warnIfOpenMethodCandidate: Method?

            try {
                val closeGuardClass = Class.forName("dalvik.system.CloseGuard")
                getMethodCandidate = closeGuardClass.getMethod("get")
                openMethodCandidate = closeGuardClass.getMethod("open", String::class.java)
                warnIfOpenMethodCandidate = closeGuardClass.getMethod("warnIfOpen")
            } catch (ignored: Exception) {
                return CloseGuardHelper(
                    getMethod = null,
                    openMethod = null,
                    warnIfOpenMethod = null,
                )
            }

            return CloseGuardHelper(
                getMethodCandidate,
                openMethodCandidate,
                warnIfOpenMethodCandidate,
            )
        }
    }
}
