package app.image

/**
 * Takes over the back action while a screen has set it on MainActivityTabBar (setBackHandler);
 * null there gives back its default behaviour.
 */
interface BackHandler {
    fun navigateBackIfNeeded()
}
