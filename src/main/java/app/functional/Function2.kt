/*
 * Function type taking two contravariant arguments and producing R through invoke.
 */
package app.functional

interface Function2<in P1, in P2, out R> : kotlin.Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
