/*
 * Wraps a callback taking Any so it can be passed as a Kotlin Function.
 */
package app.cards.mapping

class FunctionHolder(val callback: (Any) -> Unit) : Function<Any?>
