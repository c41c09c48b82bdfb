package app.pelderix.viewmodel.state

import app.pelderix.viewmodel.args.RepaymentActionArgs
import app.pelderix.viewmodel.args.RepaymentDetailsArgs

/** What the bank offers after the amount request: a full repayment, or a partial one. */
sealed class RepaymentAction {
    data class ShowFullRepayment(val args: RepaymentActionArgs) : RepaymentAction()
    data class ShowPartialRepayment(val args: RepaymentActionArgs) : RepaymentAction()
}

/** Where the amount request leads: the details of a partial repayment. */
sealed class RepaymentEffectTarget {
    data class Details(val args: RepaymentDetailsArgs) : RepaymentEffectTarget()
}

data class RepaymentEffect(val target: RepaymentEffectTarget)
