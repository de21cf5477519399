/*
 * Builds a not-yet-started continuation for a suspend block, with or without a receiver, and wraps
 * a continuation with its context's interceptor. A compiled suspend lambda is asked to create a
 * fresh instance bound to the completion. Any other block is wrapped in a small two-step state
 * machine that calls the block as a plain function taking a continuation. The file-level
 * suppression lets this code subclass and call the standard library's internal continuation
 * classes. The returned continuation runs the block when resumed with Unit, and the block's final
 * result goes to the completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal object CoroutineUtils {

    internal fun <T> createCoroutineUnintercepted(
            block: suspend () -> T,
            completion: Continuation<T>
    ): Continuation<Unit> {
        // The completion first goes through the debug probe hook, and the continuation returned by
        // that hook, not the original, is the one the block finally completes.
        val probeCompletion = probeCoroutineCreated(completion)

        // A compiled suspend lambda extends BaseContinuationImpl, so create returns a new instance
        // of its own state machine wired to the probed completion.
        return if (block is BaseContinuationImpl) block.create(probeCompletion)
        else {
            val context = probeCompletion.context
            // RestrictedContinuationImpl is used only for an empty context; any other context goes
            // to ContinuationImpl, which stores the context so intercepted can find its
            // interceptor.
            if (context === EmptyCoroutineContext)
                object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                    private var label = 0

                    // The first resume starts the block, the second one delivers its result.
                    override fun invokeSuspend(result: Result<Any?>): Any? {
                        return when (label) {
                            0 -> {
                                label = 1
                                // A failure carried by the starting resume is rethrown here before
                                // the block runs. The block then returns either its value, which
                                // completes the coroutine at once, or the suspended marker, in
                                // which case the block resumes this object later.
                                result.getOrThrow()
                                (block as Function1<Continuation<T>, Any?>).invoke(this as Continuation<T>)
                            }
                            1 -> {
                                label = 2
                                // Returns the value the block resumed with, or rethrows its
                                // failure, as this coroutine's result.
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                    }
                }
            else
                object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                    private var label = 0

                    // The first resume starts the block, the second one delivers its result.
                    override fun invokeSuspend(result: Result<Any?>): Any? {
                        return when (label) {
                            0 -> {
                                label = 1
                                // Same steps as the empty-context version; only the base class and
                                // its stored context differ.
                                result.getOrThrow()
                                (block as Function1<Continuation<T>, Any?>).invoke(this as Continuation<T>)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                    }
                }
        }
    }

    internal fun <R, T> createCoroutineUninterceptedWithReceiver(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
    ): Continuation<Unit> {
        val probeCompletion = probeCoroutineCreated(completion)

        // Same choice as the receiver-less version, with both create and the fallback passing the
        // receiver on to the block.
        return if (block is BaseContinuationImpl)
            block.create(receiver, probeCompletion)
        else {
            val context = probeCompletion.context
            if (context === EmptyCoroutineContext)
                object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                    private var label = 0

                    // The first resume starts the block, the second one delivers its result.
                    override fun invokeSuspend(result: Result<Any?>): Any? {
                        return when (label) {
                            0 -> {
                                label = 1
                                // The receiver captured at creation is passed as the first
                                // argument when the block is finally called.
                                result.getOrThrow()
                                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                    }
                }
            else {
                object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                    private var label = 0

                    // The first resume starts the block, the second one delivers its result.
                    override fun invokeSuspend(result: Result<Any?>): Any? {
                        return when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> error("This coroutine had already completed")
                        }
                    }
                }
            }
        }
    }

    internal fun <T> intercepted(continuation: Continuation<T>): Continuation<T> {
        // Only ContinuationImpl has a context-bound intercepted(); any other continuation,
        // including the restricted kind built above, is returned unchanged. The cast back is
        // needed because that intercepted() is typed as Continuation<Any?>.
        return ((continuation as? ContinuationImpl)?.intercepted() ?: continuation) as Continuation<T>
    }
}
