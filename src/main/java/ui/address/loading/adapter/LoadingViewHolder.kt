/*
 * Holds the BankPreloaderView row that LoadingAdapter creates and exposes it as preloaderView for
 * binding.
 */
package ui.address.loading.adapter

import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

class LoadingViewHolder(view: BankPreloaderView) : RecyclerView.ViewHolder(view){
    val preloaderView = view
}
