package ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.list.view

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.elnorix.issue.model.IssueStartPoint

/** The digital cards' list, the start of digital_graph; it is opened with where the issue began. */
class ElnoRixScreen : Fragment() {

    companion object {
        const val START_POINT = "start_point"

        fun newInstance(startPoint: IssueStartPoint) = bundleOf(START_POINT to startPoint)
    }
}
