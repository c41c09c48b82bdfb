/*
 * Implements GooglePayDataSourceContract around a GooglePayRepository it exposes publicly.
 */
package googlepay.domain

class GooglePayDataSource(val repository: GooglePayRepository):
    GooglePayDataSourceContract {

}
