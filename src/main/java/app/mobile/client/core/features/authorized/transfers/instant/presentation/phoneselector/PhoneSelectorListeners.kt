package app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.config.contactdata.ContactData
import app.config.StringResources
import app.sbp.screen.SbpTransferState
import app.screen.sbp.phoneselector.SbpPhoneSelectorScreenHolder
import app.transfer.contactmodel.PhoneContactModel
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import l.b.c.a.A.a.g.j.c.model.BankInfoModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpPhoneSelectorScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpPhoneSelectorScreen.Companion.getWatcher
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view.SbpPhoneSelectorScreen.Companion.renderState
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView
import java.io.File

/** Runs [action] on each click. */
class ClickAction(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = action()
}

class BackButtonListener(private val screen: SbpPhoneSelectorScreen) : () -> Unit {
    override fun invoke() = screen.model.back()
}

class ClearClickListener(private val holder: SbpPhoneSelectorScreenHolder) : () -> Unit {
    override fun invoke() = holder.searchField.component.setText(null)
}

/** The number typed goes to the phone selector's model. */
class TextChangeListener(private val screen: SbpPhoneSelectorScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.phoneSelectorModel.search(text?.toString())
}

/** The recipient's default bank. */
class BankClick(private val screen: SbpPhoneSelectorScreen) : () -> Unit {
    override fun invoke() = screen.model.choose(screen.phoneSelectorModel.select(ItemSlot.First))
}

/** The bank chosen from the list. */
class CardClick(private val screen: SbpPhoneSelectorScreen) : () -> Unit {
    override fun invoke() = screen.model.choose(screen.phoneSelectorModel.select(ItemSlot.Second))
}

class PhoneClick(private val screen: SbpPhoneSelectorScreen) : () -> Unit {
    override fun invoke() = screen.model.choose(screen.phoneSelectorModel.select(ItemSlot.Third))
}

/** Another bank of the system: its list. */
class SbpClick(private val screen: SbpPhoneSelectorScreen) : () -> Unit {
    override fun invoke() = screen.model.openBanks()
}

class RetryClick(private val screen: SbpPhoneSelectorScreen) : () -> Unit {
    override fun invoke() {
        screen.phoneSelectorModel.retry()
    }
}

/** Asks again for the phone book. */
class ButtonClick(private val screen: SbpPhoneSelectorScreen) : () -> Unit {
    override fun invoke() = screen.onResume()
}

class OwnTransferClick(private val screen: SbpPhoneSelectorScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(contact: PhoneContactModel) = screen.phoneSelectorModel.search(contact.normalizedPhone)
}

class ContactClick(private val screen: SbpPhoneSelectorScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(contact: PhoneContactModel) = screen.phoneSelectorModel.search(contact.normalizedPhone)
}

class SearchClick(private val screen: SbpPhoneSelectorScreen) : (PhoneContactModel) -> Unit {
    override fun invoke(contact: PhoneContactModel) = screen.phoneSelectorModel.search(contact.normalizedPhone)
}

class ContactsSuccessCallback(private val screen: SbpPhoneSelectorScreen) : (List<ContactData>) -> Unit {
    override fun invoke(contacts: List<ContactData>) =
        screen.phoneSelectorModel.onContactsLoaded((screen.source as StringResources).ownNumberTitle, contacts)
}

class ContactsErrorCallback(private val screen: SbpPhoneSelectorScreen) : (List<String>) -> Unit {
    override fun invoke(denied: List<String>) = screen.phoneSelectorModel.onContactsDenied()
}

class PhoneStateObserver(private val screen: SbpPhoneSelectorScreen) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) = screen.renderState(value)
}

/** Reopened with a recipient chosen before, the selector looks its number up again. */
class ModelStateObserver(private val screen: SbpPhoneSelectorScreen) : Observer<SbpTransferState> {
    override fun onChanged(value: SbpTransferState) {
        val recipient = value.recipient ?: return
        if (screen.phoneSelectorModel.stateLiveData().value?.query.isNullOrEmpty()) screen.phoneSelectorModel.search(recipient.phone)
    }
}

/** A bank chosen in the list of banks becomes the recipient's. */
class BankStateObserver(private val screen: SbpPhoneSelectorScreen) : Observer<BankInfoModel?> {
    override fun onChanged(value: BankInfoModel?) = screen.phoneSelectorModel.onBankSelected(value)
}

/** A bank's logo, downloaded as a file, shown left in its row. */
class ImageTarget(private val item: ServiceCatalogSubView, view: ImageView) : CustomViewTarget<ImageView, File>(view) {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        BitmapFactory.decodeFile(resource.path)?.let { item.leftDrawable = BitmapDrawable(view.resources, it) }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) = Unit

    override fun onResourceCleared(placeholder: Drawable?) = Unit
}
