package ru.teltarel.mbdg.android.userstories.authorized.products.cards.list.view.holders

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.CardStatus

/** Pictures over a card in the product lists. */
object DepositHolderFactory {

    /** A lock over a blocked card; nothing over any other. */
    fun createCenterLogo(context: Context, status: CardStatus): Drawable? = when (status) {
        CardStatus.BLOCKED_BY_USER, CardStatus.BLOCKED_BY_BANK -> ContextCompat.getDrawable(context, R.drawable.ic_lock)
        else -> null
    }
}
