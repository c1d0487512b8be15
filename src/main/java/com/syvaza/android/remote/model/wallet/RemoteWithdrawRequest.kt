/*
 * Gson-mapped withdraw request record holding its numeric id, a virtual token, and created and
 * planned timestamps kept as raw strings.
 */
package com.syvaza.android.remote.model.wallet

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

data class RemoteWithdrawRequest(

	@SerializedName("id")
	var id: Int,
	@SerializedName("virtualToken")
	var virtualToken: RemoteVirtualToken,
	@SerializedName("createdTimestamp")
	var createdTimestamp: String,
	@SerializedName("plannedTimestamp")
	var plannedTimestamp: String
)
