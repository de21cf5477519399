package app.network3

/**
 * 서비스 인스턴스를 제공하는 프로바이더
 */
interface Provider<T> {
    /**
     * LazyServiceProvider builds on the first call and reuses the result until pins become
     * outdated.
     */
    fun get(): T
}
