package kotlin.jvm.internal

import app.reflect.DeclarationContainer

interface ClassProvider: DeclarationContainer {
    /**
     * Exposes the Java class behind this declaration container.
     */
    fun getJClass(): Class<*>
}
