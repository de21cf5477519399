/*
 * Turns LiveData into one-shot delivery by placing a wrapper between each caller's observer and
 * the base class. setValue marks every wrapper pending before the base class dispatches. A wrapper
 * forwards a value only while it is pending and clears the flag as it forwards. The wrappers set
 * maps caller observers to their wrappers so that removal can find them.
 */
package event

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-off events: each value set is delivered once to each observer, and an
 * observer that starts observing later does not get the values set before.
 */
open class LiveEvent<T> : MediatorLiveData<T>() {

    private val wrappers = mutableSetOf<ObserverWrapper<in T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // An observer that is already registered is ignored, so it is never wrapped twice and
        // never receives a value twice.
        if (wrappers.any { it.observer === observer }) return
        val wrapper = ObserverWrapper(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        if (wrappers.any { it.observer === observer }) return
        val wrapper = ObserverWrapper(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either the wrapper held by the base class or the caller's own observer; the loop
        // below finds the caller's observer by identity.
        if (observer is ObserverWrapper<*> && wrappers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        val iterator = wrappers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer === observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // Marking must come before super.setValue, because active observers are dispatched inside
        // that call.
        wrappers.forEach { it.newValue() }
        super.setValue(value)
    }

    private class ObserverWrapper<T>(val observer: Observer<T>) : Observer<T> {

        /**
         * Starts false, so the current value the base class replays when observation begins is
         * swallowed.
         */
        private var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                pending = false
                observer.onChanged(value)
            }
        }

        fun newValue() {
            pending = true
        }
    }
}
