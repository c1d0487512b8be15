package app.viewmodel

/**
 * The technical-win result screen's view model; the screen binds it and calls nothing on it.
 */
class TechnicalWinViewModel : BaseViewModel()
