/*
 * Keeps direct references to every view of a card payment confirmation screen. The fields are
 * grouped by area of the screen: the toolbar and template row come first. Then come the source and
 * target card sections, each with a header, action, internal selector, external input, saved-card
 * view, error and message text, a save switch and a name input. Last come the accounts error,
 * amount input, progress, error, repeat link and confirm button.
 */
package app.payment.cardconfirm

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import l.b.c.c.b.othercard.OtherSmallCardRowView
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardinputview.CardInputView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class CardPaymentConfirmViews(
    @JvmField
    val view: View,

    @JvmField
    val navigationBar: NavigationToolBar,

    @JvmField
    val template: View,

    @JvmField
    val templateIcon: ImageView,

    @JvmField
    val templateName: TextView,

    @JvmField
    val templateType: TextView,

    @JvmField
    val sourceHeader: TextView,

    @JvmField
    val sourceAction: TextView,

    @JvmField
    val sourceActionIcon: ImageView,

    @JvmField
    val sourceInternal: CardSelectorView,

    @JvmField
    val sourceError: TextView,

    @JvmField
    val sourceExternal: CardInputView,

    @JvmField
    val sourceSaved: CardInputView,

    @JvmField
    val sourceSavedCard: OtherSmallCardRowView,

    @JvmField
    val sourceMessage: TextView,

    @JvmField
    val sourceSaveSwitch: SwitchCompat,

    val sourceSaveLayout: LinearLayout,

    @JvmField
    val sourceSaveInputWithHeader: ComponentWithHeaderView<InputView>,

    @JvmField
    val sourceSaveInput: InputView,

    val sourceDivider: View,

    @JvmField
    val targetHeader: TextView,

    @JvmField
    val targetAction: TextView,

    @JvmField
    val targetActionIcon: ImageView,

    @JvmField
    val targetInternal: CardSelectorView,

    @JvmField
    val targetError: TextView,

    @JvmField
    val targetExternal: CardInputView,

    @JvmField
    val targetSaved: OtherSmallCardRowView,

    @JvmField
    val targetMessage: TextView,

    @JvmField
    val targetSaveSwitch: SwitchCompat,

    val targetSaveLayout: LinearLayout,

    @JvmField
    val targetSaveInputWithHeader: ComponentWithHeaderView<InputView>,

    @JvmField
    val targetSaveInput: InputView,

    @JvmField
    val targetDivider: View,

    @JvmField
    val accountsError: ErrorInfobox,

    @JvmField
    val amountInput: ComponentWithHeaderView<InputView>,

    @JvmField
    val progress: BankPreloaderView,

    @JvmField
    val error: ErrorInfobox,

    @JvmField
    val repeat: TextView,

    @JvmField
    val confirm: ButtonView
)
