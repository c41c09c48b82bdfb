package bank.mobile.client.android.userstories.authorized.products.ui.list.state

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

/** The list's scroll position, kept on the screen while its view is rebuilt. */
class ScreenHolder {
    var layoutManager: RecyclerView.LayoutManager? = null
    var state: Parcelable? = null
}
