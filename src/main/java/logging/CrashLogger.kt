package logging

/**
 * Reports a caught failure through Logger.
 */
object CrashLogger {
    @JvmStatic
    fun log(throwable: Throwable?) {
        // A null throwable is passed on as it is, and Logger.error handles it.
        Logger.error(throwable)
    }
}
