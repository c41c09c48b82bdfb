package deposit.presentation.binding

/**
 * Where the deposit-opening flow was started: from the main screen (true) or from the product
 * catalog. The flow's error and failed screens pop the back stack to that screen.
 */
object CatalogFlowState {

    var fromMain: Boolean = false

    val shouldStartFromMain: Boolean
        get() = fromMain

    val catalogMainFlow: Boolean
        get() = fromMain
}
