/*
 * Function type taking one contravariant argument and producing R through invoke.
 */
package app.functional

interface Function1<in P1, out R> : kotlin.Function<R> {
    fun invoke(p1: P1): R
}
