/*
 * Forwards every click to TestGooglePayActivity.handleFirstClick, ignoring which view was clicked.
 */
package app.googlepay.ui

import android.view.View
import ru.teltarel.googlepay.stub.TestGooglePayActivity

internal class ActivityClickListenerOne(private val activity: TestGooglePayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        TestGooglePayActivity.handleFirstClick(activity)
    }
}
