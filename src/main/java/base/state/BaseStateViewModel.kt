package base.state

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Base MVI view model: actions go in through postAction, handleAction is the single consumer,
 * state is exposed as one StateFlow and one-off events as side effects.
 */
abstract class BaseStateViewModel<A : Action, S : State, SE : SideEffect> : BaseViewModel() {

    private val launchedJobs = ArrayList<Job>()

    /**
     * Replay of one keeps the latest action for a collector that subscribes after it was emitted.
     * SUSPEND makes emitters wait for a slow collector instead of dropping actions.
     */
    private val mutableActions =
        MutableSharedFlow<A>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)

    /**
     * Экшены MVI, на которые подписывается [handleAction]
     * */
    val actions: SharedFlow<A> = mutableActions

    // всего одно состояние
    abstract val stateFlow: MutableStateFlow<S>
    protected abstract val mutableSideEffects: MutableSharedFlow<SE>

    /**
     * Сайд эффекты ViewModel.
     *
     * Можно в коде UI обработать, что пришло из ViewModel.
     * */
    val sideEffects: SharedFlow<SE>
        get() = mutableSideEffects

    /**
     * Результирующее состояние всего [BaseStateViewModel]
     * */
    val states: StateFlow<S>
        get() = stateFlow

    /**
     * Обработчик экшенов.
     * */
    abstract fun handleAction(action: A)


    init {

        // обработка нового экшена
        viewModelScope.launch {
            // Actions are handled one at a time in emission order, so a slow handleAction delays
            // every later action.
            actions.collect {
                handleAction(it)
            }
        }

    }

    /**
     * Отправка [action] в [actions] вне контекста
     * с
     * помощью [viewModelScope]
     * */
    fun postAction(action: A) = viewModelScope.launch { mutableActions.emit(action) }

    /**
     * Отправка [sideEffect] в [sideEffects] вне контекста
     * с
     * помощью [viewModelScope]
     * */
    protected fun postSideEffect(sideEffect: SE) =
        viewModelScope.launch { mutableSideEffects.emit(sideEffect) }

    /** The latest action still in the replay cache, or null when there is none. */
    suspend fun getLastAction(): A? = if (actions.replayCache.isEmpty()) null else actions.first()

    /** The latest side effect still in the replay cache, or null when there is none. */
    suspend fun getLastSideEffect(): SE? = if (sideEffects.replayCache.isEmpty()) null else sideEffects.first()

    /**
     * Выставление [state] в [states]
     * */
    protected fun setState(state: S) {
        // StateFlow skips values equal to the current one, so setting an equal state notifies
        // nobody.
        stateFlow.value = state
    }

    override fun onCleared() {
        // отменяем все ещё активные job'ы

        launchedJobs.forEach {
            if (!it.isCancelled) {
                it.cancel()
            }
        }

        super.onCleared()
    }

}
