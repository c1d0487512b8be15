package app.viewmodel

/**
 * The geo-block screen's view model; it holds nothing.
 */
class RussiaBlockViewModel : BaseViewModel()
