/*
 * Keeps the image, title, description and the create, delete and change buttons together so
 * binding code can reach them through one object.
 */
package l.b.c.a.A.a.f.d.d.directdebit.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class DirectDebitViewHolder(
    view: View,
    container: View,
    imageView: ImageView,
    title: TextView,
    description: TextView,
    createDirectDebit: ButtonView,
    deleteDirectDebit: ButtonView,
    changeDirectDebit: ButtonView
) {

    val imageView = imageView
    val title = title
    val description = description
    /**
     * The buttons are exposed under shorter names than their constructor parameters.
     */
    val createButton = createDirectDebit
    val deleteButton = deleteDirectDebit
    val changeButton = changeDirectDebit
}
