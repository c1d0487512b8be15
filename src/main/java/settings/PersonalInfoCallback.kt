package settings

/** Told when the personal-info settings ask for the account screen. */
interface PersonalInfoCallback {
    fun navigateToAccount()
}
