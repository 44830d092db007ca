package app.mainthread

import p8.BaseInteractor
import p8.Interactor

/**
 * Joins BaseInteractor's behaviour with the Interactor contract for main-thread work.
 */
abstract class MainThreadBase : BaseInteractor(), Interactor
