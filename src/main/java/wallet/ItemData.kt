package wallet

import com.syvaza.arc8.android.app.model.currency.VirtualToken

/**
 * A pending withdraw request: the amount, when it was made and when it is planned to be paid out.
 */
data class ItemData(
    val id: Int,
    val currencyToken: VirtualToken,
    val createdTimestamp: String,
    val predictedTimestamp: String
)
