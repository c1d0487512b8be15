/*
 * Describes one upcoming gameplay for analytics and turns it into JSON. The two factories read
 * stored counters from RemotePrefs, defaulting each to 0, and add one where the new gameplay
 * counts. They only read those preferences and never store the new values. The battle and
 * tournament factories differ in the source label, in how the practice and paid counters move, and
 * in the section value. Gson serializes the result under the SerializedName keys, so those keys
 * define the payload.
 */
package com.syvaza.android.remote.model.battle

import android.content.Context
import android.text.TextUtils
import app.cache.RemotePrefs
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class AnalyticsMetadata(
    @SerializedName("position")
	var position: Int,
    @SerializedName("counterGlobal")
	var counterGlobal: Int,
    @SerializedName("counterPractice")
	var counterPractice: Int,
    @SerializedName("counterPaid")
	var counterPaid: Int,
    @SerializedName("previousScreen")
	var previousScreen: String,
    @SerializedName("screen")
	var screen: String,
    @SerializedName("source")
	var source: String,
    @SerializedName("gameplayId")
	var gameplayId: Int,
    @SerializedName("section")
	var section: String
) {
	/**
	 * A body property rather than a constructor parameter, so every instance starts as "android"
	 * and Gson still writes it under "platform".
	 */
	@SerializedName("platform")
	var platform: String = "android"

	fun toJson(): String {
		return Gson().toJson(this)
	}

	companion object {
		/**
		 * Adds one to the global counter and the gameplay id, and leaves the practice and paid
		 * counters as stored. For example, a stored counter_global of 4 becomes 5. An empty
		 * section is sent as "not-applicable".
		 */
		fun createBattleMetadata(
			context: Context,
			position: Int,
			previousScreen: String,
			screen: String,
			section: String
		): AnalyticsMetadata {
			return AnalyticsMetadata(
				position,
				RemotePrefs.getIntWithDefault(context, "counter_global", 0) + 1,
				RemotePrefs.getIntWithDefault(context, "counter_practice", 0),
				RemotePrefs.getIntWithDefault(context, "counter_paid", 0),
				previousScreen,
				screen,
				"battle",
				RemotePrefs.getIntWithDefault(context, "gameplay_id", 0) + 1,
				if (TextUtils.isEmpty(section)) "not-applicable" else section
			)
		}

		/**
		 * With isPaid true and a stored counter_paid of 2, paid becomes 3 and practice stays
		 * unchanged.
		 */
		fun createTournamentMetadata(
			context: Context,
			isPaid: Boolean,
			position: Int,
			previousScreen: String,
			screen: String
		): AnalyticsMetadata {
			// The upcoming gameplay is counted either as practice or as paid
			return AnalyticsMetadata(
				position,
				RemotePrefs.getIntWithDefault(context, "counter_global", 0) + 1,
				RemotePrefs.getIntWithDefault(context, "counter_practice", 0) + if (isPaid) 0 else 1,
				RemotePrefs.getIntWithDefault(context, "counter_paid", 0) + if (isPaid) 1 else 0,
				previousScreen,
				screen,
				"tournament",
				RemotePrefs.getIntWithDefault(context, "gameplay_id", 0) + 1,
				"not-applicable"
			)
		}
	}
}
