package app.core.mobile.android.userstories.shared.ui.util.view

import android.app.Activity
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.android.beta.R

/** The screen's list lays its binders' rows out in a column before they are changed. */
fun Fragment.beforeBinderUpdate() {
    val list = view?.findViewById<RecyclerView>(R.id.recyclerViewId) ?: return
    if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
}

fun Activity.hideKeyboardFromActivity() {
    val view = currentFocus ?: window.decorView
    getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
}
