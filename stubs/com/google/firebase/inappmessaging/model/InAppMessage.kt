// Stand-in for Firebase In-App Messaging's message model (com.google.firebase:firebase-inappmessaging).
package com.google.firebase.inappmessaging.model

class InAppMessage(val campaignId: String, val imageUrl: String?, val data: Map<String, String>?)
