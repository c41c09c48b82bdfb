package app.bank.mobile.core.ui.util.android.view.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/** Leaves the toolbar to the screen: the activity's own action bar, if it has one, is hidden. */
fun Activity.setupToolbar() {
    (this as? AppCompatActivity)?.supportActionBar?.hide()
}
