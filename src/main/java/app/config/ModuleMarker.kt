package app.config

internal interface ModuleMarker
