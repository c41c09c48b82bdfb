package app.directdebit.viewmodel

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.fragment.FragmentAware
import app.ui.base.getFileProviderAuthority
import java.io.File
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Where the direct debit's confirmation leads: the SMS code, its result, its accounts again, its document, or out of the flow. */
class DirectDebitFlowRouter(private val navContext: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navContext.attach(context)

    fun openCode() = navContext.runWhenStarted { it.findNavController().navigate(R.id.direct_debit_otp_screen) }

    fun openResult() = navContext.runWhenStarted { it.findNavController().navigate(R.id.direct_debit_result_screen) }

    /** Back to the accounts of the direct debit, to save them again. */
    fun restart() = navContext.runWhenStarted { it.findNavController().popBackStack(R.id.direct_debit_create_screen, false) }

    /** Leaves the direct debit screens for the screen that opened them. */
    fun exit() = navContext.runWhenStarted { it.findNavController().popBackStack(R.id.directDebitGraphId, true) }

    /** Opens the saved document in an app that shows PDFs. */
    fun openFile(file: File) = navContext.runWhenStarted { fragment ->
        val context = fragment.requireContext()
        val uri = FileProvider.getUriForFile(context, context.getFileProviderAuthority(), file)
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}

/** A message for a dialog: its title and text. */
data class DialogMessage(val title: String, val message: String)

/** The one-off notices of the direct debit's confirmation. */
class DirectDebitEvents {
    private val dialogs = MutableLiveData<DialogMessage>()

    fun dialogs(): LiveData<DialogMessage> = dialogs

    fun show(title: String, message: String) {
        dialogs.value = DialogMessage(title, message)
    }
}
