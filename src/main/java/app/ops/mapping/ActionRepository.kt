package app.ops.mapping

/** The operations the bank allows on the user's products, as ActionsWork stored them. */
interface ActionRepository
