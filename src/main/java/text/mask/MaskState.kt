package text.mask

/**
 * A state in the mask's state tree; [parentState] links to the previous state.
 */
internal abstract class MaskState(val parentState: MaskState?)
{
	open val parent: MaskState
		get() = this.parentState!!
	open val transition: Transition?
		get() = null

	abstract fun nextTransition(inputChar: Char): Transition?

	abstract override fun toString(): String

}
