package app.ui.finance.overdraft.maps

class LinkRetryCounter : LinkRetryPolicy {
    private var attempts = 0
    fun increment() {
        // Caps at 2: calls after the second leave attempts at 2.
        if (attempts >= 2) {
            attempts = 2
        } else{
            attempts++
        }
    }
}
