package mobile.banking.client.android.features.login.auth.presentation.widgets

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view.AuthItemView
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** The auth form dialog's views, looked up once. */
class ViewHolder(
    val root: View,
    val topContainer: ViewGroup,
    val authItemView: AuthItemView,
    val inputView: InputView,
    val cardView: InputCardView,
    val actionSliderView: ActionSliderView,
    val buttonView: ButtonView,
    val cancelButton: Button
)
