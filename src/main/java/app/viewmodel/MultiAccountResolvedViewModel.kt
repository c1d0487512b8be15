package app.viewmodel

/**
 * The screen shown once accounts are merged; it binds this view model and calls nothing on it.
 */
class MultiAccountResolvedViewModel : BaseViewModel()
