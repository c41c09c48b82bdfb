package app.elrifen.confirmation2

import android.view.View

// Adapts a Kotlin function to View.OnClickListener.
class ClickListenerAdapter(val listener: (View) -> Unit) : View.OnClickListener {

    /**
     * Passes the clicked view through unchanged, so one lambda can serve any view.
     */
    override fun onClick(view: View) {
        listener(view)
    }
}
