package ru.teltarel.mbdg.android.datasource.models
