/*
 * On construction, sets the current user's id, converted to a string, as the AppsFlyer customer
 * user id, and exposes the LogEventProvider it was given.
 */
package app.viewmodel

import app.image.LogEventProvider
import app.repository.UserRepository
import com.appsflyer.AppsFlyerLib

class TrackingViewModel(
    private val usersRepo: UserRepository,
    private val logEventProvider: LogEventProvider
) : BaseViewModel() {

    init {
        AppsFlyerLib.getInstance()
            .setCustomerUserId(usersRepo.getUserOrEmpty().id.toString())

    }


    fun getLogEventProvider(): LogEventProvider {
        return logEventProvider
    }
}
