/*
 * Keeps a View VISIBLE while show calls outnumber hide calls and GONE otherwise; isVisible reads
 * the view itself, not the count.
 */
package progress

import android.view.View
import app.ui.util.ViewUtils
import viewutil.setVisible

class ViewProgress(private val progressView: View) : ProgressView {
    private var requestCount: Int = 0

    override fun show() {
        updateRequestCount(true)
    }

    override fun hide() {
        updateRequestCount(false)
    }

    override fun isVisible(): Boolean {
        return progressView.visibility == View.VISIBLE
    }

    private fun updateRequestCount(increase: Boolean) {
        // The old count is checked, so one extra hide reaches -1 and only the following call fails
        // the check.
        ViewUtils.checkArgument(requestCount >= 0, "refreshRequestCount should never be less than 0! Did you call hideProgress() before show?")

        if (increase) {
            requestCount++
        } else {
            requestCount--
        }
        setVisible(requestCount > 0, progressView)
    }
}
