package app.splash.domain

/**
 * Declares no members, so splashes is reached only through SplaShInteractorImpl.
 */
interface SplashInteractor
