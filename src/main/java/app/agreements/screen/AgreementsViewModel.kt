/*
 * Backs the agreements screen: it supplies one document entry, opens document links and closes the
 * screen through the router. It depends on the router also being an AboutNavigation and on the
 * source being StringResources, because each use casts them and would throw otherwise. Fragment
 * attachment is forwarded only when the router accepts fragments.
 */
package app.agreements.screen

import android.net.Uri
import androidx.fragment.app.Fragment
import app.about.AboutEvents
import app.about.AboutNavigation
import app.about.PopBackAction
import app.about.model.DocumentItem
import app.config.ModuleMarker
import app.config.StringResources
import app.fragment.FragmentAware
import app.base.BaseViewModel
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R

class AgreementsViewModel(
    private val source: ModuleMarker,
    private val router: AboutEvents
) : BaseViewModel(), FragmentAware<Fragment> {

    fun openUrl(url: String) {
        val link: Uri = Uri.parse(url)
        (router as AboutNavigation).openLink(link)
    }

    /**
     * Builds a new one-item list on each call, taking the title from the string resources.
     */
    fun getAgreementItems(): List<DocumentItem> = mutableListOf(
            DocumentItem(R.drawable.icon_operations_uin,
                    (source as StringResources).agreementsTitle,
                    "https://docs.bank.example/doc/usloviya-dogovora-o-kompleksnom-bankovskom-obsluzhivanii-fizicheskikh-lits-s-prilozheniyami.zip"
            ))

    fun closeScreen() {
        ViewUtils.navigate((router as AboutNavigation).navContext, PopBackAction)
    }

    // Forwards the screen to the router only when it can work with fragments.
    override fun attach(context: Fragment) {
        if (router is FragmentAware<*>) {
            (router as FragmentAware<Fragment>).attach(context)
        }
    }
}
