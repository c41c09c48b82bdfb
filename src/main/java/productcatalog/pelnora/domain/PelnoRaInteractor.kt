/*
 * Declares the deposit operations contract that PelnoRaInteractorImpl implements.
 */
package productcatalog.pelnora.domain

interface PelnoRaInteractor
