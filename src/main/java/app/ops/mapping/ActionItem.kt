package app.ops.mapping

/** An action button to offer: its operation, and whether it can be used now. */
data class ActionItem(val type: ActionType, val enabled: Boolean)
