package app.googlepay.tokenize

/**
 * tokenizeCoroutine casts this to RemoteOpcProvider, so any other implementation fails there.
 */
interface CardOpcProvider
