package app.finance.products.ui.action

import app.finance.products.ui.model.RepaymentActionArgs
import app.finance.products.ui.model.RepaymentDetailsArgs

/** What the repayment the bank priced leads to: a full one, a partial one, or its details. */
sealed class RepaymentEffect {
    data class Full(val args: RepaymentActionArgs) : RepaymentEffect()
    data class Partial(val args: RepaymentActionArgs) : RepaymentEffect()
}

sealed class RepaymentAction {
    data class Details(val args: RepaymentDetailsArgs) : RepaymentAction()
}

data class ActionEffect(val action: RepaymentAction) : RepaymentEffect()
