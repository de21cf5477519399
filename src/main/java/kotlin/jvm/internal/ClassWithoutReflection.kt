/*
 * Wraps a Java class with a module name where Kotlin reflection is not available. Asking for
 * members always throws.
 */
package kotlin.jvm.internal

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.KCallable

internal class ClassWithoutReflection(
    private val jClass: Class<*>,
    private val moduleName: String
) : ClassProvider {

    override fun getJClass(): Class<*> {
        return jClass
    }

    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    /**
     * Equality and hash depend only on the Java class. Two instances with different module names
     * are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassWithoutReflection && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return jClass.toString() + " (Kotlin reflection is not available)"
    }
}
