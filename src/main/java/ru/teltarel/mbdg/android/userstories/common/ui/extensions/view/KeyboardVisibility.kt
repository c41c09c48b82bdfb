package ru.teltarel.mbdg.android.userstories.common.ui.extensions.view

import android.app.Activity
import androidx.lifecycle.LiveData
import app.config.BooleanLiveDataProvider

/** Whether the keyboard is shown, for an activity that tells it (MainActivity); null otherwise. */
fun Activity.keyboardVisibility(): LiveData<Boolean>? = (this as? BooleanLiveDataProvider)?.navigationStateLiveData
