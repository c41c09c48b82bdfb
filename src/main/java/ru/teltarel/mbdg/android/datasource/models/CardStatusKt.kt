/*
 * Groups statuses for membership checks; both blocked statuses also belong to disabled, which adds
 * CLOSED.
 */
package ru.teltarel.mbdg.android.datasource.models

import ru.teltarel.mbdg.android.datasource.models.CardStatus.*

val disabled = setOf(
	CLOSED,
	BLOCKED_BY_BANK,
	BLOCKED_BY_USER
)

val active = setOf(
	ACTIVE,
	MONTH_BEFORE_EXPIRE
)

val blocked = setOf(
	BLOCKED_BY_BANK,
	BLOCKED_BY_USER
)
