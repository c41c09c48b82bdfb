package app.config.contacts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A block of contacts: its root, title and list. */
class ContactBlockHolder(val root: View, val title: TextView, val contactList: RecyclerView)
