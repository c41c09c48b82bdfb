/*
 * Builds the product-list screen in code with the Anko DSL: a vertical root holds the navigation
 * toolbar and, below it, a frame where the product list and an empty-state panel lie on top of
 * each other. Views made inside the builder lambdas are caught in lateinit locals and returned
 * together in a GarraLixViews, so the caller can switch between the list and the empty panel and
 * fill the recycler. The list gets a ProductDividerDecoration whose two drawables are built here
 * from theme colours.
 */
package garralix.ui

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import common.ui.ViewInflater
import app.cards.mapping.DrawableUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.space
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import app.ui.util.ViewUtils
import ru.teltarel.android.beta.R as ComponentsR

/** Builds the products list's views. */
object GarraLixBuilder {
    /**
     * Only delegates to the Context extension below, so the views take the given context's theme.
     */
    fun createView(context: Context) = context.financesListsHolder()
}

fun Context.financesListsHolder(): GarraLixViews {
    // These locals are assigned inside the DSL lambdas, which run synchronously while the layout
    // is built, so all three are set by the return line; reading one before its lambda ran would
    // throw.
    lateinit var navigationBar: NavigationToolBar
    lateinit var products: RecyclerView
    lateinit var emptyProducts: View

    // The root fills its parent and takes its background from a theme attribute rather than a
    // fixed colour.
    val view = verticalLayout { // root
        layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        backgroundColor = ViewUtils.themeColor(context, R.attr.backgroundColorWhite)

        // The toolbar is inflated from a layout and cast, so that layout's root must be a
        // NavigationToolBar; the 0 passed to ankoView means no extra theme.
        navigationBar =
            ankoView(
                { ViewInflater.inflate(it, ComponentsR.layout.navigationtoolbar) as NavigationToolBar },
                0
            ) {
                setBackButtonDrawable(
                    DrawableUtils.loadDrawable(
                        this,
                        R.drawable.ic_navigation_primary_left
                    )
                )
            }

        // The height 0 with weight 1 set below makes this frame take all vertical space left under
        // the toolbar.
        frameLayout {
            products =
                ankoView({ RecyclerView(it) }, 0) {
                    // Gives a linear list; without a layout manager the decoration's onDraw draws
                    // nothing.
                    layoutManager = LinearLayoutManager(context)
                    val divider = ProductDividerDecoration()

                    // The plain divider is a 1dp grey stroke shape with 16dp side insets, so the
                    // line stops short of both edges.
                    divider.divider =
                        ViewUtils.inset(
                            ViewUtils.shape {
                                ViewUtils.setStrokeWidth(
                                    it,
                                    ViewUtils.dp(context, 1)
                                )
                                ViewUtils.setStrokeColor(
                                    it,
                                    ViewUtils.themeColor(context, R.attr.uiColorStrokeGrey)
                                )
                            },
                            ViewUtils.dp(context, 16),
                            0,
                            ViewUtils.dp(context, 16),
                            0
                        )

                    // This divider goes between two consecutive product rows. It layers a
                    // full-width grey stroke with an inset stroke in the input stroke colour, and
                    // the decoration picks it by the holders' types.
                    divider.specialDivider =
                        DrawableUtils.layers(
                            ViewUtils.shape {
                                ViewUtils.setStrokeWidth(
                                    it,
                                    ViewUtils.dp(context, 1)
                                )
                                ViewUtils.setStrokeColor(
                                    it,
                                    ViewUtils.themeColor(context, R.attr.uiColorStrokeGrey)
                                )
                            },
                            ViewUtils.inset(
                                ViewUtils.shape {
                                    ViewUtils.setStrokeWidth(
                                        it,
                                        ViewUtils.dp(context, 1)
                                    )
                                    ViewUtils.setStrokeColor(
                                        it,
                                        ViewUtils.themeColor(context, R.attr.uiColorStrokeInput)
                                    )
                                },
                                ViewUtils.dp(context, 16),
                                0,
                                ViewUtils.dp(context, 16),
                                0
                            )
                        )

                    addItemDecoration(divider)
                }.apply {
                    // Turns off the edge glow when scrolling past either end.
                    overScrollMode = View.OVER_SCROLL_NEVER
                }.lparams {
                    width = matchParent
                    height = matchParent
                }

            // The empty-state panel fills the same frame on top of the list; this builder does not
            // choose which of the two is visible.
            emptyProducts =
                verticalLayout {
                    // The weighted spaces (2, 2 and 3) share the panel's leftover height. With
                    // 700px free they get 200, 200 and 300px, which puts the headline above centre
                    // and the contact lines lower.
                    space().lparams(matchParent, 0, 2.0f)

                    ankoView(
                        {
                            // The style is applied as a theme over the context, with textViewStyle
                            // as the default attribute, so the headline's look comes from
                            // Rbmk_Headline.
                            AppCompatTextView(
                                AnkoInternals.wrapContextIfNeeded(it, R.style.Rbmk_Headline),
                                null,
                                android.R.attr.textViewStyle
                            )
                        },
                        0
                    ) {
                        textColor = ViewUtils.themeColor(context, R.attr.textColorPrimary)

                        // A spannable is built so that the domain at the end carries a URLSpan
                        // while the rest stays plain text.
                        text = SpannableStringBuilder().apply {
                            append("У вас нет активных банковских продуктов. Обратитесь в отделение.")
                            append("\n")
                            append("Изучите каталог продуктов на нашем сайте:")
                            append(" ")
                            ViewUtils.appendLink(
                                this,
                                "www.corporate.example",
                                URLSpan("https://www.corporate.example")
                            )
                        }

                        gravity = Gravity.CENTER
                    }.lparams(matchParent, wrapContent)

                    space().lparams(matchParent, 0, 2.0f)

                    ankoView(
                        {
                            AppCompatTextView(
                                AnkoInternals.wrapContextIfNeeded(it, R.style.Rbmk_TextRegular),
                                null,
                                android.R.attr.textViewStyle
                            )
                        },
                        0
                    ) {
                        textColor = ViewUtils.themeColor(context, R.attr.textColorSecondary)

                        text = "Связаться с банком"

                        gravity = Gravity.CENTER
                    }.lparams(matchParent, wrapContent)

                    ankoView(
                        {
                            AppCompatTextView(
                                AnkoInternals.wrapContextIfNeeded(it, R.style.Rbmk_Title3),
                                null,
                                android.R.attr.textViewStyle
                            )
                        },
                        0
                    ) {
                        textColor = ViewUtils.themeColor(context, R.attr.textColorPrimary)

                        text = "8 800 000 00 00"

                        gravity = Gravity.CENTER
                    }.lparams(matchParent, wrapContent)

                    space().lparams(matchParent, 0, 3.0f)
                }.lparams {
                    width = matchParent
                    height = matchParent
                }
        }.lparams {
            width = matchParent
            height = 0
            weight = 1.0f
        }
    }
    // Returns the root and the three views the screen needs later; emptyProducts is the whole
    // vertical panel, not one of its texts.
    return GarraLixViews(view, navigationBar, products, emptyProducts)
}
