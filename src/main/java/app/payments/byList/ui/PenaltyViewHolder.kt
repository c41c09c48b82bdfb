package app.payments.byList.ui

import androidx.recyclerview.widget.RecyclerView
import app.config.StringResources
import ru.teltarel.mbdg.rbmk.components.penaltyview.PenaltyView

/** A found charge's row. */
internal class PenaltyViewHolder(val penaltyView: PenaltyView, val source: StringResources) : RecyclerView.ViewHolder(penaltyView)
