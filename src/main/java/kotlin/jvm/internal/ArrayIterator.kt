package kotlin.jvm.internal

/**
 * An iterator over an array which returns its elements one by one.
 */
internal class ArrayIterator<T>(
		private val array: Array<T>,
) : Iterator<T> {
	private var index = 0

	override fun hasNext(): Boolean {
		return index < array.size
	}

	override fun next(): T {
		try {
			return array[index++]
		} catch (e: ArrayIndexOutOfBoundsException) {
			// Undo the increment so a failed next() leaves the position unchanged.
			index--
			throw NoSuchElementException(e.message)
		}
	}
}
