package app.ui.finance.overdraft.maps

class LinkRetryCounter : LinkRetryPolicy {
    var count = 0
    fun increment() {
        // Caps at 2: calls after the second leave count at 2.
        if (count >= 2) {
            count = 2
        } else{
            count++
        }
    }
}
