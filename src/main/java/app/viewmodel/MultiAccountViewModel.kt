package app.viewmodel

/**
 * The multi-account screen's view model; the screen binds it and calls nothing on it.
 */
class MultiAccountViewModel : BaseViewModel()
