package channel.page

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The activity's snackbar queue: messages wait here until a page of the activity shows them, one
 * at a time and in order, each calling its onShown once it is up.
 */
class SnackbarViewModel : ViewModel() {

    class Entry(val text: String, val onShown: () -> Unit)

    private val entries = Channel<Entry>(Channel.UNLIMITED)

    val snackbars: Flow<Entry> = entries.receiveAsFlow()

    fun enqueue(text: String, onShown: () -> Unit) {
        entries.trySend(Entry(text, onShown))
    }
}
