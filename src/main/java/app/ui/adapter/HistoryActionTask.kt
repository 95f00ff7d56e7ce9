package app.ui.adapter

internal class HistoryActionTask(
    private val adapter: HistoryAdapter,
    private val position: Int,
    private val mode: Int
) : Runnable {
    // A delete takes its entry when the task is made (the delete is confirmed later), so rows
    // removed in between do not shift the task onto another one.
    private val headerId = if (mode == 0) adapter.headers!![position].id else 0L

    override fun run() {
        // Mode 0 deletes the entry taken when the task was made. Any other mode refreshes the header
        // at the position.
        when (mode) {
            0 -> {
                // Without an action listener, the retry does nothing.
                val listener = adapter.actionListener ?: return
                listener.deleteHeader(headerId, DeleteCallback(adapter, headerId))
            }
            else -> {
                val listener = adapter.actionListener ?: return
                listener.updateHeader(adapter.headers!![position], UpdateCallback(adapter, position))
            }
        }
    }
}
