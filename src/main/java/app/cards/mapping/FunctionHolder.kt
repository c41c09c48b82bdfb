package app.cards.mapping

import app.realm.B.a_2

/**
 * Holds the callback only; nothing in this class invokes it.
 */
class FunctionHolder(val callback: (Any) -> Unit) : a_2<Any?>
