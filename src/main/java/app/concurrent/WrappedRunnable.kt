/*
 * Runs one of two jobs chosen by type. Type 0 runs the wrapped runnable for a SerialExecutor and
 * then hands control back to that executor.
 */
package app.concurrent

import androidx.room.q
import app.executor.SerialExecutor

class WrappedRunnable(val target: Any, val type: Int, private val args: Any) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val executor = target as SerialExecutor
                val runnable = args as Runnable
                try {
                    runnable.run()
                } finally {
                    // Being in finally, scheduleNext runs even when the task throws, so one
                    // failing task does not stall the queued tasks after it.
                    executor.scheduleNext()
                }
            }
            else -> {
                val sqLiteDatabase = target as q
                val selectQuery = args as String
                val selectionArgs = emptyList<String>()
                throw NullPointerException()
            }
        }
    }
}
