package app.viewmodel

/**
 * The progress tab's view model; the screen binds it and calls nothing on it.
 */
class HomeViewModel2 : BaseViewModel()
