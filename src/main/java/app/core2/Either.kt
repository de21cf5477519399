/*
 * Two-sided result type that is only ever Left or Right; the left and right accessors return the
 * held value for the matching side and null for the other.
 */
package app.core2

/**
 * Usage:
 * val either = Either.Left("left")
 * val either = Either.Right("right")
 */
sealed class Either<out A, out B> {

    data class Left<out A> internal constructor(val value: A) : Either<A, Nothing>() {
        override fun toString() = "Either.Left(value: $value)"
    }

    data class Right<out B> internal constructor(val value: B) : Either<Nothing, B>() {
        override fun toString() = "Either.Right(value: $value)"
    }

    val left: A? get() = (this as? Left<A>)?.value

    val right: B? get() = (this as? Right<B>)?.value

}
