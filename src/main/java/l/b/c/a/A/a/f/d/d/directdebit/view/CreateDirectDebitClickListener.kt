/*
 * Forwards any click on the view it is set on to the screen model's onCreateClicked; the clicked
 * view itself is ignored.
 */
package l.b.c.a.A.a.f.d.d.directdebit.view

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.directdebit.view.DirectDebitActionsScreen

class CreateDirectDebitClickListener(private val screen: DirectDebitActionsScreen) :
    View.OnClickListener {

    override fun onClick(v: View?) {

        screen.model.onCreateClicked()
    }

}
