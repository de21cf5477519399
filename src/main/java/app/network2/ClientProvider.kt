/*
 * Abstract client provider whose nested factory builds instances through create.
 */
package app.network2

abstract class ClientProvider {
    interface Factory {
        fun create(): ClientProvider
    }
}
