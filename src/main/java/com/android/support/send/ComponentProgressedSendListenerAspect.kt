/*
 * Shows a ProgressView when a send starts and hides it when the send finishes, on success or
 * failure. The view is held through a weak reference, so each step does nothing once the view has
 * been collected.
 */
package com.android.support.send

import com.mobiletransport.utils.AbstractSendListener
import java.lang.ref.WeakReference
import progress.ProgressView

class ComponentProgressedSendListenerAspect<I, O>(progress: ProgressView) : AbstractSendListener<I, O>() {

    private val progressRef = WeakReference(progress)

    override fun onStart() {
        showAllPanels()
    }

    override fun onFinish(success: Boolean) {
        hideAllPanels()
    }

    override fun onSuccess(output: O) {
    }

    private fun showAllPanels() {
        showProgress(progressRef)
    }

    private fun hideAllPanels() {
        hideProgress(progressRef)
    }

    private fun showProgress(refProgress: WeakReference<ProgressView>) {
        val progress = refProgress.get() ?: return
        progress.show()
    }

    private fun hideProgress(refProgress: WeakReference<ProgressView>) {
        val progress = refProgress.get() ?: return

        // Hiding only a visible view keeps RefCountedProgress, whose visibility is its count, from
        // dropping below zero.
        if (progress.isVisible()) {
            progress.hide()
        }
    }

}
