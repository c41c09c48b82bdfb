/*
 * Function object that builds a new DefaultEntity on every call.
 */
package app.directdebit.viewmodel

import app.directdebit.ui.DefaultEntity

internal object DefaultEntityFactory : () -> Any {
    override fun invoke(): Any = DefaultEntity()
}
