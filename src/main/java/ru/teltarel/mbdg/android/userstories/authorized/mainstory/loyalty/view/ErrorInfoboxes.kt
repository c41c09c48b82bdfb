package ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view

import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox

/** The infobox without its box: only its icon and message show. */
fun ErrorInfobox.clearErrorInfobox() {
    background = null
}
