/*
 * Function type taking no arguments and producing R through invoke.
 */
package app.functional

interface Function0<out R> : kotlin.Function<R> {
    fun invoke(): R
}
