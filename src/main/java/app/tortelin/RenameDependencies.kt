package app.tortelin

/**
 * Empty interface; RenameInteractorImpl is the one implementation here.
 */
interface RenameDependencies {
}
