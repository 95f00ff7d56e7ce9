package reflection

/**
 * One frame of a call stack, able to walk up to its caller.
 */
interface CallerFrame {
    /**
     * Возвращает родительский стектрейс фрейм.
     */
    fun getCallerFrame(): CallerFrame

    /**
     * Возвращает элемент стектрейса для фрейма.
     */
    fun getStackTraceElement(): StackTraceElement
}
