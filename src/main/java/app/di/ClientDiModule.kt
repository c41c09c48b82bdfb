package app.di

import app.client.di.AppComponent
import app.client.di.AppComponentImpl

/** The DI root, as the free-form claim's provider takes it. */
typealias ClientDiModule = AppComponent
typealias ClientDiModuleImpl = AppComponentImpl
