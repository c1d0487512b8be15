package app.viewmodel

/**
 * The account-deleted screen's view model; the screen binds it and calls nothing on it.
 */
class GoodbyeViewModel : BaseViewModel()
