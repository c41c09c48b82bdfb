package app.boarding.titles

import android.content.Context
import ru.teltarel.android.beta.R

/** The boarding pages' titles. */
interface PageTitleProvider

class PageTitles(context: Context) : PageTitleProvider {

    private val titles: List<String> = context.resources.getStringArray(R.array.boarding_titles).toList()

    val count: Int
        get() = titles.size

    fun current(position: Int): String = titles[position.coerceIn(0, titles.lastIndex)]

    fun previous(position: Int): String = titles[(position - 1).coerceIn(0, titles.lastIndex)]
}
