package mobile.app

import app.config.StringResources

/** The texts of the card application's order form, read from the app's strings (cards_vcc_order_*). */
class Strings(private val resources: StringResources) {
    val toolbarTitle get() = text("toolbar_title")
    val branchTitle get() = text("branch_title")
    val branchSubtitle get() = text("branch_subtitle")
    val branchDescription get() = text("branch_description")
    val branchValue get() = text("branch_value")
    val branchAction get() = text("branch_action")
    val firstHeader get() = text("first_header")
    val firstHint get() = text("first_hint")
    val secondHeader get() = text("second_header")
    val secondHint get() = text("second_hint")
    val hint get() = text("hint")
    val buttonTitle get() = text("button_title")

    private fun text(key: String) = resources.getString("cards_vcc_order_$key")
}
