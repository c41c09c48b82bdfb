/*
 * Adapts a one-argument function into a View click listener, passing the clicked view through.
 */
package moneytransfers.ui

import android.view.View

class FunctionClickListener(val callback: Function1<Any?, Unit>) : View.OnClickListener {

    override fun onClick(v: View?) = callback.invoke(v)
}
