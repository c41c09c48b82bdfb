package app.ui.viewholder

import android.view.View

// Click handler that runs the adapter's click action
class CallbackClickLambda(
    private val owner: HeaderPhoneAdapter
) : (View) -> Unit {

    /**
     * Looks up clickAction on each click; a null action is ignored.
     */
    override fun invoke(view: View) {
        owner.clickAction?.invoke()
    }
}
