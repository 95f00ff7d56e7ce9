package logging

import timber.log.Timber

/**
 * The Timber tree that App plants. Planting it also plants in Logger a tree that hands each
 * line on to Timber, so what the app logs through Logger reaches the log.
 */
class LogTree : Timber.DebugTree() {

    init {
        // The lock and the TimberTree check mean that any number of LogTree instances still add
        // only one TimberTree.
        synchronized(Logger.trees) {
            if (Logger.trees.none { it is TimberTree }) {
                Logger.trees.add(TimberTree())
                // forest is rebuilt as a snapshot of trees after the add.
                Logger.forest = Logger.trees.toTypedArray()
            }
        }
    }

    class TimberTree : Logger.Tree() {
        override fun log(priority: Int, message: String, throwable: Throwable?) {
            // The message already holds the throwable's trace.
            Timber.log(priority, message)
        }
    }
}
