package app.list.item

/** Told when the profile screen's header actions are tapped. */
interface ProfileActionListener {
    fun onProfileClicked()
    fun onSettingsClicked()
    fun onOpenDrawer()
}
