/*
 * Returns an iterator that walks the given array from its first element.
 */
package kotlin.jvm.internal

fun <T> iteratorOf(array: Array<T>): Iterator<T> {
	return ArrayIterator(array)
}
