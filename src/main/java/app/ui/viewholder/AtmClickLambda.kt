package app.ui.viewholder

import android.view.View

// Click handler that runs the adapter's click action
class AtmClickLambda(
    private val owner: BranchesEntryAdapter
) : (View) -> Unit {

    /**
     * Reads clickAction at click time, so later assignments apply; a null action does nothing.
     */
    override fun invoke(view: View) {
        owner.clickAction?.invoke()
    }
}
