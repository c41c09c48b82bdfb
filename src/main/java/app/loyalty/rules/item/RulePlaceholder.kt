package app.loyalty.rules.item

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.ruleItem.RuleItemView

/** A rule row while the rules load: blank texts under the shimmer, the first one without its mark. */
fun RuleItemView.bindPlaceholder(rectangle: Boolean = true) {
    factor = "    "
    money = "        "
    bonus = "      "
    rectangleVisible = rectangle
}
