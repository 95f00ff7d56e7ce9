package order

/**
 * Same comparison as NaturalOrder with the arguments swapped, giving descending order.
 */
object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)  // 'a' and 'b' order was reversed

    /**
     * Reversing twice yields the original NaturalOrder singleton.
     */
    override fun reversed() : Comparator<Comparable<Any>> = NaturalOrder
}
