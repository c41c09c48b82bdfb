package autopay.contact.navigation

/**
 * Has no members; implementations declare their own navigation methods.
 */
internal interface ScreenRouter {

}
