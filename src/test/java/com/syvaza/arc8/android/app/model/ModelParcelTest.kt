/*
 * Writes a TransactionMetadata into a Parcel and reads it back through the Parcelize-generated
 * creator, expecting an equal object.
 */
package com.syvaza.arc8.android.app.model

import android.os.Parcel
import com.syvaza.arc8.android.app.model.wallet.TransactionMetadata
import kotlinx.parcelize.parcelableCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelParcelTest {
    @Test
    fun parcelizedModelSurvivesAParcelRoundTrip() {
        val metadata = TransactionMetadata(3, 12, 345, 6, "0xabc", "tx-1", "VOUCHER")
        val parcel = Parcel.obtain()
        metadata.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data; without rewinding, the creator would
        // read past it.
        parcel.setDataPosition(0)
        val read = parcelableCreator<TransactionMetadata>().createFromParcel(parcel)
        parcel.recycle()
        assertEquals(metadata, read)
    }
}
