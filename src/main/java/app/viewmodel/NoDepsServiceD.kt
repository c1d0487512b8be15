package app.viewmodel

/**
 * The geo-block screen's view model (bound as RussiaBlockViewModel); it holds nothing.
 */
class NoDepsServiceD : BaseViewModel()
