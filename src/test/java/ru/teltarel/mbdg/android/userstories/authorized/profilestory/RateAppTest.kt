package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import app.claim.model.ClaimModel
import app.claim.model.TransferStatus
import io.realm.Realm
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.presentation.CustomRatingBar
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.rateapp.rate.data.model.RateAppOpportunityDb
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

/** Rating the app after an operation, with the bank stand-in answering from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {

    private val host = ProductsHost("profile")

    @After
    fun stop() = host.stop()

    private fun MainActivity.shown(): Fragment? = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
        .flatMap { it.childFragmentManager.fragments }.lastOrNull { it.isResumed }

    /** The third successful operation asks for a rating; two stars lead to the feedback, which goes to the bank with them. */
    @Test
    fun aPoorRatingGoesWithTheFeedback() {
        val activity = host.login()
        // The start's rate-app check (it sends a stored answer, as a review without the comment) is done before the user answers.
        host.waitFor { WorkManager.getInstance(activity).getWorkInfosForUniqueWork("rate_app_work").get().singleOrNull()?.takeIf { it.state.isFinished } }
        Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.copyToRealm(RateAppOpportunityDb().apply { `realmSet$id`(1); `realmSet$type`(2); `realmSet$active`(true) }) } }
        activity.findNavController().navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to ClaimModel(TransferStatus.SUCCESS, "OK", null, null, null, null, false)))

        val rate = host.waitFor { (activity.shown() as? DialogFragment)?.takeIf { it.id != 0 || it.tag != null }?.view?.findViewById<CustomRatingBar>(R.id.rating) }
        rate.onRatingBarChangeListener.onRatingChanged(rate, 2f, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        host.waitFor { activity.shown()?.view?.findViewById<ButtonView>(R.id.actionButtonId) }.tap()

        val feedback = host.waitFor { activity.shown()?.view?.findViewById<CounterInputView>(R.id.commentId) }
        feedback.inputView.setText("Долго грузится")
        activity.shown()!!.requireView().findViewById<ButtonView>(R.id.sendButtonId)!!.tap()
        val review = host.waitFor { host.server.requests.firstOrNull { it.path == "/audit/review" } }
        assertTrue(review.body, review.body.contains("\"comment\":\"Долго грузится\"") && review.body.contains("\"rating\":2"))
        host.waitFor { true.takeIf { activity.findNavController().currentDestination?.id == R.id.transfer_success_screen } }
    }
}
