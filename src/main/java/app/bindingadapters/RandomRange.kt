package app.bindingadapters

import java.util.Random

object RandomRange {

    private val random = Random()

    /**
     * Yields a value in [mean - delta, mean + delta).
     */
    fun randomAround(mean: Float, delta: Float) = randomBetween(mean - delta, mean + delta)

    /**
     * @return pseudorandom float value X such that {left} <= X < {right}
     */
    fun randomBetween(left: Float, right: Float): Float = left + (right - left) * random.nextFloat()
}
