package common.ext

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows [title] and, under it, [text] in a short toast over the screen. */
fun showToast(screen: Fragment, title: CharSequence, text: String) {
    Toast.makeText(screen.requireContext(), "$title\n$text", Toast.LENGTH_LONG).show()
}
