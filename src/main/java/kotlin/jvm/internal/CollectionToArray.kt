package kotlin.jvm.internal

private val EMPTY_ARRAY: Array<Any?> = arrayOf()

fun Collection<*>.toArray(): Array<Any?> {
	val thisSize = this.size
	// Empty collections share one zero-length array instead of allocating a new one.
	if (thisSize == 0) {
		return EMPTY_ARRAY
	}
	val iterator = this.iterator()
	if (!iterator.hasNext()) {
		return EMPTY_ARRAY
	}

	// Sized from size, but the loop follows the iterator, so a collection that changes while being
	// copied still yields every element.
	var result = arrayOfNulls<Any>(thisSize)
	var resultSize = 0
	while (true) {
		result[resultSize] = iterator.next()
		val newResultSize = resultSize + 1
		if (newResultSize >= result.size) {
			if (!iterator.hasNext()) {
				return result
			}
			// grow array by 1.5x if there are more items
			var newArraySize = newResultSize * 3 + 1 ushr 1
			// Handle overflow beyond int size by capping at Int.MAX_VALUE - 2, and OutOfMemory once that size is reached
			if (newArraySize <= newResultSize) {
				if (newResultSize >= Int.MAX_VALUE - 2) {
					throw OutOfMemoryError()
				}
				newArraySize = Int.MAX_VALUE - 2
			}
			// Example: a full array of 10 grows to (10 * 3 + 1) ushr 1 = 15 slots.
			result = result.copyOf(newArraySize)
		} else if (!iterator.hasNext()) {
			// shrink to exact size
			return result.copyOf(newResultSize)
		}
		resultSize = newResultSize
	}
}

fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
	val size = this.size
	if (size == 0) {
		if (array.size > 0) {
			// A null after the last element marks where the contents end, here at index 0.
			array[0] = null as T
		}
		return array
	}

	val iterator = this.iterator()
	if (!iterator.hasNext()) {
		if (array.size > 0) {
			array[0] = null as T
		}
		return array
	}

	var result: Array<T> = when {
		// Reuse the caller's array when it is large enough; otherwise allocate one with the same
		// component type.
		size <= array.size -> array
		else -> java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
	}
	var resultSize = 0
	while (true) {
		result[resultSize] = iterator.next() as T
		val newResultSize = resultSize + 1
		if (newResultSize >= result.size) {
			if (!iterator.hasNext()) {
				return result
			}
			// grow array by 1.5x if there are more items
			var newArraySize = newResultSize * 3 + 1 ushr 1
			// Handle overflow beyond int size by capping at Int.MAX_VALUE - 2, and OutOfMemory once that size is reached
			if (newArraySize <= newResultSize) {
				if (newResultSize >= Int.MAX_VALUE - 2) {
					throw OutOfMemoryError()
				}
				newArraySize = Int.MAX_VALUE - 2
			}
			result = result.copyOf(newArraySize) as Array<T>
		} else if (!iterator.hasNext()) {
			return when {
				result === array -> {
					// The reused array is longer than the contents, so a null marks the end.
					array[newResultSize] = null as T
					array
				}
				else -> result.copyOf(newResultSize) as Array<T>
			}
		}
		resultSize = newResultSize
	}
}
