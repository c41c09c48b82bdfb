/*
 * Adapts a Kotlin (View) -> Unit function to View.OnClickListener, passing each clicked view
 * straight through.
 */
package autopay.info.presentation.view

import android.view.View

public class ClickListenerAdapter(
  listener: Function1<View, Unit>
) : View.OnClickListener {
  public final val listener: Function1<View, Unit> = listener

  public override fun onClick(v: View) {
    listener.invoke(v)
  }
}
