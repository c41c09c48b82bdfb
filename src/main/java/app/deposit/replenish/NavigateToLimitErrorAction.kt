package app.deposit.replenish

import android.os.Bundle
import b.v.i_2
import b.v.u
import ru.teltarel.android.beta.R

internal class NavigateToLimitErrorAction(

    private val title: String
) : (i_2) -> Unit {

    override fun invoke(navigation: i_2) {

        navigation.a(

            R.id.limit_error_screen,
            Bundle().apply {

                // The title goes under the "title" key, which the limit screen must read.
                putString("title", title)
            },
            u(false, R.id.deposit_info_screen, false, -1, -1, -1, -1),
            null
        )
    }
}
