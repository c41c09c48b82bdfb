package com.example.mobile.android.userstories.authorized.network.api.response.util

/** A bank answer's code means success when its seventh character is '0' (CRDX.00000). */
fun isSuccessful(code: String?): Boolean = code != null && code.length > 6 && code[6] == '0'
