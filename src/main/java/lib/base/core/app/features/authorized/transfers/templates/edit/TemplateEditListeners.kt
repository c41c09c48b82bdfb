package lib.base.core.app.features.authorized.transfers.templates.edit

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.cards.mapping.ViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.finance.mapper.FinanceNewModelMapper
import app.payments.switchmap.TemplateEditViewModel
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import lib.base.core.app.features.authorized.transfers.templates.edit.state.TemplateData
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen.CustomTemplateEditScreen.bindTemplate
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen.CustomTemplateEditScreen.bottomSheetOf
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen.CustomTemplateEditScreen.showBottomSheet
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.presentation.TemplateEditScreen.CustomTemplateEditScreen.dispatchEvent
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView

/** Joins a template's edit to its view model. */
fun TemplateEditScreen.bindEdit() {
    val app = get<AppComponent>() as AppComponentImpl
    val model = ViewModelProviders.of(this, ViewModelFactory {
        TemplateEditViewModel(
            app.billboardClient.templateService, app.financeRepository, app.cardRepository, FinanceNewModelMapper(),
            app.stringResources, ScreenNavigationContext<Fragment>()
        )
    }).get(TemplateEditViewModel::class.java)
    model.bind(this)
    this.model = model
    source = app.stringResources
}

class NameTextListener(private val input: InputView, private val screen: TemplateEditScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setName(text?.toString())
}

class CommentTextListener(private val input: InputView, private val screen: TemplateEditScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setComment(text?.toString())
}

class AmountTextListener(private val screen: TemplateEditScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.setAmount(text?.toString())
}

/** The toolbar's back closes the edit unsaved. */
class BackButtonClickListener(private val screen: TemplateEditScreen) : () -> Unit {
    override fun invoke() = screen.model.goBack()
}

/** The toolbar's delete asks the user first. */
class ContextMenuClickListener(private val screen: TemplateEditScreen) : (Int) -> Unit {
    override fun invoke(itemId: Int) = screen.model.askDelete()
}

class ConfirmClickListener(private val screen: TemplateEditScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.model.delete()
}

class CancelClickListener(private val screen: TemplateEditScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.model.cancelDelete()
}

/** Shows the delete's question while the model asks it, and takes it away after. */
class BottomSheetObserver(private val screen: TemplateEditScreen) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) screen.showBottomSheet() else screen.bottomSheetOf()?.dismiss()
    }
}

class TemplateDataObserver(private val screen: TemplateEditScreen) : Observer<TemplateData> {
    override fun onChanged(value: TemplateData) = screen.bindTemplate(value)
}

/** Puts a logo the bank serves as a file on [card]; none when it cannot be read. */
open class CardLogoTarget(private val card: OtherSmallCardView, view: ImageView) : CustomViewTarget<ImageView, File>(view) {

    protected fun drawableOf(resource: File): Drawable? =
        BitmapFactory.decodeFile(resource.path)?.let { BitmapDrawable(view.resources, it) }

    open fun show(drawable: Drawable?) = card.setLogoDrawable(drawable)

    override fun onResourceReady(resource: File, transition: Transition<in File>?) = show(drawableOf(resource))

    override fun onLoadFailed(errorDrawable: Drawable?) = show(null)

    override fun onResourceCleared(placeholder: Drawable?) = show(null)
}

/** Puts the card's payment-system logo the bank serves on [card]. */
class SystemLogoTarget(private val card: OtherSmallCardView, view: ImageView) : CardLogoTarget(card, view) {
    override fun show(drawable: Drawable?) = card.setSystemDrawable(drawable)
}
