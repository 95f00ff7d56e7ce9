package app.ui.adapter

internal class HistoryActionTask(
    private val adapter: HistoryAdapter,
    private val position: Int,
    private val mode: Int
) : Runnable {

    override fun run() {
        // Mode 0 deletes the header at the position. Any other mode refreshes it.
        when (mode) {
            0 -> {
                // Without an action listener, the retry does nothing.
                val listener = adapter.actionListener ?: return
                listener.deleteHeader(adapter.headers!![position].id, DeleteCallback(adapter, position))
            }
            else -> {
                val listener = adapter.actionListener ?: return
                listener.updateHeader(adapter.headers!![position], UpdateCallback(adapter, position))
            }
        }
    }
}
