// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging): the campaigns
// Firebase would send arrive through deliver(); each goes to the registered display, and the clicks
// its callbacks report are kept per campaign.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessaging private constructor() {
    private var display: FirebaseInAppMessagingDisplay? = null
    val clickedCampaigns = mutableListOf<String>()

    fun setMessageDisplayComponent(display: FirebaseInAppMessagingDisplay?) {
        this.display = display
    }

    fun deliver(message: InAppMessage) = display?.displayMessage(message, object : FirebaseInAppMessagingDisplayCallbacks {
        override fun messageClicked(action: Action) {
            clickedCampaigns += message.campaignId
        }
    })

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}
