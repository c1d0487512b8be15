package config

/**
 * A page a home tab is asked to open the next time it shows (MainActivityTabBar.consumePendingPage).
 */
enum class PendingPage {
    INVENTORY
}
