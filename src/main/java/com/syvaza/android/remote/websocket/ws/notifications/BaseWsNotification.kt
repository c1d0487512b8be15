/*
 * An empty common supertype so notification classes can be handled as one type.
 */
package com.syvaza.android.remote.websocket.ws.notifications

abstract class BaseWsNotification
