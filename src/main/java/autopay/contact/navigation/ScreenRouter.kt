/*
 * Declares no members; ContactNavigator implements it.
 */
package autopay.contact.navigation

interface ScreenRouter {

}
