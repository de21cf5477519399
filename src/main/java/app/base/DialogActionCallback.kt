package app.base

import f.c_2

private class DialogActionCallback(
    private val onPositiveAction: (() -> Unit)?,
) : (c_2) -> Unit {
    /**
     * The dialog argument is unused; only the optional positive action runs.
     */
    override fun invoke(dialog: c_2) {
        onPositiveAction?.invoke()
    }
}
