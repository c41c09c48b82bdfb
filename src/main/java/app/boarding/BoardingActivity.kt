package app.boarding

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.boarding.navigation.ActivityBoardingRouter
import app.boarding.titles.PageTitles
import app.client.di.AppComponent
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R

/**
 * The boarding of a first start: seven pages to swipe through; the last one opens the login (with
 * the link the app was started for, if any).
 */
class BoardingActivity : AppCompatActivity() {

    lateinit var model: BoardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.boarding_activity)
        val titles = PageTitles(this)
        model = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                BoardingViewModel(get<AppComponent>().settings, ActivityBoardingRouter(this@BoardingActivity), titles, intent.getStringExtra(DEEPLINK_URI)) as T
        }).get(BoardingViewModel::class.java)
        val header = findViewById<TextView>(R.id.boardingTitleId)
        model.state.observe(this) { header.text = it.title }
        findViewById<ViewPager2>(R.id.boardingPagerId).apply {
            adapter = PagesAdapter(titles)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    model.applyPageTitle(position)
                    model.onPageSelected(position)
                }
            })
        }
        findViewById<View>(R.id.boardingSkipId).setOnClickListener { model.finishBoarding() }
    }

    /** One page a title. */
    private class PagesAdapter(private val titles: PageTitles) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = titles.count

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                textSize = 20f
            }
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = titles.current(position)
        }
    }

    companion object {
        const val DEEPLINK_URI = "DEEPLINK_URI"
        const val IS_BOARDING = "IS_BOARDING"
    }
}
