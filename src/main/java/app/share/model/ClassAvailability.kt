/*
 * Reports whether Class.forName can load a class by name, logging a warning and returning false
 * only on ClassNotFoundException.
 */
package app.share.model

import logging.Logger

object ClassAvailability {
    /**
     * @return true if [className] is on the classpath
     */
    @JvmStatic
    fun isClassPresent(className: String): Boolean {
        return try {
            Class.forName(className)
            true
        } catch (e: ClassNotFoundException) {
            Logger.warn("Could not find $className. If expected, import the dependency into your app.")
            false
        }
    }
}
