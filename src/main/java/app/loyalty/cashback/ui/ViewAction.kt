package app.loyalty.cashback.ui

/** What the loyalty hub shows: nothing yet, the programs loading, a failure, or the programs' [Content.tabs]. */
sealed class ViewAction {
    object Idle : ViewAction()
    object Processing : ViewAction()
    object Failed : ViewAction()
    class Content(val tabs: List<String>) : ViewAction()
}
