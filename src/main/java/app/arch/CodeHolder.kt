package app.arch

/**
 * Minimal Coded implementation wrapping a given code.
 */
class CodeHolder(override val code: Int) : Coded
