/*
 * Immutable text with a caret index and gravity. reversed() mirrors both: "abc" with caret 1
 * becomes "cba" with caret 2, and the gravity stays unchanged.
 */
package text.mask

import kotlin.text.reversed

/**
 * Object representing text with caret position information.
 *
 */
data class CaretString(
	val string: String,
	val caretPosition: Int,
	val caretGravity: CaretGravity
)
{
	sealed class CaretGravity()
	{
		class Right(val inclusive: Boolean) : CaretGravity()

		class Left(val inclusive: Boolean) : CaretGravity()
	}

	fun reversed(): CaretString
	{
		val reversedText = string.reversed()
		val reversedCaretPosition = string.length - caretPosition
		return CaretString(reversedText, reversedCaretPosition, caretGravity)
	}
}
