package text.mask

/**
 * Carries no state of its own: every notation equals every other one.
 */
internal class Notation
{
	// Any two Notation instances are equal, because the class holds no fields to compare.
	override fun equals(other: Any?): Boolean {
		if (this !== other) {
			return other is Notation
		}
		return true
	}

	override fun hashCode(): Int {
		// This is a constant hash, which keeps it consistent with equals treating all instances as
		// equal.
		return 0
	}

	override fun toString(): String {
		return "Notation(character=\u0000, characterSet=null, isOptional=false)"
	}
}
