package core.ui.text.html

import androidx.core.text.HtmlCompat

/** The bank's HTML text (bold, line breaks, links) as styled text. */
fun formatHtml(html: CharSequence): CharSequence = HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
