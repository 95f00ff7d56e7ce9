/*
 * Comparator that orders Comparable values ascending by compareTo; reversed() returns the
 * ReverseNaturalOrder singleton.
 */
package order

object NaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)

    override fun reversed() : Comparator<Comparable<Any>> = ReverseNaturalOrder
}
