/*
 * Counts show and hide requests and shows an attached ProgressView only while the count is above
 * zero. Requests made with no view attached are replayed by attach, and detach accepts only the
 * attached instance.
 */
package progress

import app.ui.util.ViewUtils

class RefCountedProgress : ProgressView {

    private var requestCount: Int = 0
    private var progress: ProgressView? = null

    override fun show() {
        updateRequestCount(true)
    }

    override fun hide() {
        updateRequestCount(false)
    }

    override fun isVisible(): Boolean {
        return requestCount > 0
    }

    fun attach(context: ProgressView) {
        this.progress = context
        if (requestCount > 0) {
            context.show()
        } else {
            // Hide repeats until the view reports itself hidden, undoing any shows the view
            // counted itself.
            while (context.isVisible()) {
                context.hide()
            }
        }
    }

    fun detach(context: ProgressView) {
        if (this.progress !== context) {
            throw IllegalArgumentException("Illegal api usage trying detaching not registered progress.")
        }
        this.progress = null
    }

    private fun updateRequestCount(increase: Boolean) {
        // The old count is checked, so with no view attached a hide at 0 reaches -1 and only the
        // next call throws.
        if (requestCount < 0) {
            throw IllegalArgumentException("refreshRequestCount should never be less than 0! Did you call hideProgress() before show?")
        }

        val prevRequestCount = requestCount

        if (increase) {
            requestCount++
        } else {
            requestCount--
        }

        val progress = progress
        // Only zero crossings reach the view: 0 to 1 shows it, 1 to 0 hides it, and 0 to -1
        // throws.
        if (progress != null && (prevRequestCount <= 0 || requestCount <= 0)) {
            when {
                prevRequestCount == 0 && requestCount > 0 -> progress.show()
                prevRequestCount > 0 && requestCount == 0 -> progress.hide()
                else -> throw IllegalArgumentException(
                        ViewUtils.format("Unexpected progress state. prevRefreshRequestCount '%d', refreshRequestCount '%d'", prevRequestCount, requestCount)
                )
            }
        }
    }
}
