/*
 * Logger is a small logging facade: callers use rootTree (also exposed as tree) or Logger.error,
 * and RootTree forwards every call to each Tree in the volatile forest array. Concrete Tree
 * subclasses implement only log(priority, message, throwable), and the shared prepareAndLog first
 * turns a message, format arguments and an optional throwable into the final text. RootTree itself
 * never formats or writes anything.
 */
package logging

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

object Logger {
    @JvmStatic
    fun error(throwable: Throwable?) {
        // Sends the throwable through rootTree, so it reaches each planted tree with no message
        // attached.
        rootTree.logThrowable(throwable)
    }

    @JvmField
    val rootTree: RootTree = RootTree()

    /**
     * The root tree under the short name the push service uses.
     */
    @JvmField
    val tree: RootTree = rootTree
    val trees = ArrayList<Tree>()

    /**
     * Marked volatile so each forwarding loop sees a complete array; RootTree copies the reference
     * into a local before iterating.
     */
    @Volatile
    var forest: Array<Tree> = emptyArray()

    abstract class Tree {
        // Per-thread tag that prepareAndLog clears on every call.
        val tag: ThreadLocal<String> = ThreadLocal()

        open fun debug(message: String?, vararg args: Any) {
            prepareAndLog(Log.DEBUG, null, message, *args)
        }

        open fun error(message: String?, vararg args: Any) {
            prepareAndLog(Log.ERROR, null, message, *args)
        }

        fun error(throwable: Throwable?) {
            logThrowable(throwable)
        }

        // d and the one-message log are aliases for debug; that log is distinct from the abstract
        // log(priority, message, throwable) only by its parameters.
        fun d(message: String?, vararg args: Any) {
            debug(message, *args)
        }

        open fun warn(message: String?, vararg args: Any) {
            prepareAndLog(Log.WARN, null, message, *args)
        }

        fun log(message: String?, vararg args: Any) {
            debug(message, *args)
        }

        open fun logThrowable(throwable: Throwable?) {
            prepareAndLog(Log.ERROR, throwable, null)
        }

        open fun logWithThrowable(throwable: Throwable?, message: String?, vararg args: Any) {
            prepareAndLog(Log.ERROR, throwable, message, *args)
        }

        // If the message is null or empty and there is no throwable, nothing is logged; if there
        // is a throwable, its stack trace becomes the message. Otherwise, args are applied with
        // String.format only when present, so "%d lines" with 3 gives "3 lines", and a throwable's
        // stack trace is appended after a newline.
        fun prepareAndLog(
            priority: Int,
            throwable: Throwable?,
            message: String?,
            vararg args: Any?
        ) {
            if (tag.get() != null) {
                tag.remove()
            }
            var msg: String? = message
            if (msg == null || msg.isEmpty()) {
                if (throwable == null) {
                    return  // Swallow message if it's null and there's no throwable.
                }
                msg = getStackTraceString(throwable)
            } else {
                if (args.isNotEmpty()) {
                    msg = String.format(msg, *args)
                }
                if (throwable != null) {
                    msg += "\n" + getStackTraceString(throwable)
                }
            }
            log(priority, msg, throwable)
        }

        abstract fun log(priority: Int, message: String, throwable: Throwable?)

        companion object {
            fun getStackTraceString(t: Throwable): String {
                // Prints the full stack trace, causes included, into a string; 256 is only the
                // writer's starting capacity.
                val sw = StringWriter(256)
                val pw = PrintWriter(sw, false)
                t.printStackTrace(pw)
                pw.flush()
                return sw.toString()
            }
        }
    }

    /**
     * Overrides every entry point that would reach prepareAndLog, so calls made through it fan out
     * to the forest instead of reaching its own log.
     */
    class RootTree :
        Tree() {
        override fun error(message: String?, vararg args: Any) {
            val forest = Logger.forest
            for (tree in forest) {
                tree.error(message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any) {
            val forest = Logger.forest
            for (tree in forest) {
                tree.debug(message, *args)
            }
        }

        override fun warn(message: String?, vararg args: Any) {
            val forest = Logger.forest
            for (tree in forest) {
                tree.warn(message, *args)
            }
        }

        override fun log(priority: Int, message: String, throwable: Throwable?) {
            throw AssertionError() // The root tree only forwards to the planted trees and never logs itself.
        }

        override fun logThrowable(throwable: Throwable?) {
            val forest = Logger.forest
            for (tree in forest) {
                tree.logThrowable(throwable)
            }
        }

        override fun logWithThrowable(throwable: Throwable?, message: String?, vararg args: Any) {
            val forest = Logger.forest
            for (tree in forest) {
                tree.logWithThrowable(throwable, message, *args)
            }
        }
    }
}
