/*
 * Keeps a piece of input text together with its formatted form.
 */
package app.auth.token2

data class InputData(val text: CharSequence, val formattedText: CharSequence)
