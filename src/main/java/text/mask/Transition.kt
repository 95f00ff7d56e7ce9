package text.mask

/**
 * Represents transition between mask states.
 */
internal class Transition(
	internal val state: MaskState,
	internal val character: Char?,
	internal val isOptional: Boolean,
	internal val characterSet: Char?
)
