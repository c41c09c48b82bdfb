/*
 * Wraps a preloader view so a RecyclerView list can show it as a row.
 */
package app.vendor.holder

import androidx.recyclerview.widget.RecyclerView

import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

class PreloaderHolder(val view: BankPreloaderView) : RecyclerView.ViewHolder(view)
