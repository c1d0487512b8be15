package app.viewmodel

/**
 * The prize-pool overview's view model; the screen binds it and calls nothing on it.
 */
class PrizePoolViewModel : BaseViewModel()
