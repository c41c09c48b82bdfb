package ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.state

import app.catalog.presentation.ContentModel

/**
 * What the products list shows: the loading panel, the empty note, or a level's title and rows.
 */
data class ProductListUiState(
    val isLoading: Boolean = false,
    val isEmpty: Boolean = false,
    val title: String? = null,
    val items: List<ContentModel> = emptyList()
)
