package app.viewmodel

/**
 * The technical-loss result screen's view model; the screen binds it and calls nothing on it.
 */
class TechnicalLossViewModel : BaseViewModel()
