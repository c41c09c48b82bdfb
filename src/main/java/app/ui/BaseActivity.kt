package app.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.client.di.AppComponent
import org.koin.android.ext.android.get

/**
 * The base of the app's activities that host navigation graphs: gives the current
 * [NavController] to the navigation actions and the DI root to the activity.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun findNavController(): NavController

    fun appComponent(): AppComponent = get()
}
