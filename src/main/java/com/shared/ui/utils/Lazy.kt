package com.shared.ui.utils

/** A lazy value for views, read on the main thread only: no lock is taken. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
