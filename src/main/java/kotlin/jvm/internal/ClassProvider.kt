package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container that also exposes its backing Java class.
 */
interface ClassProvider: KDeclarationContainer {
    fun getJClass(): Class<*>
}
