// Stand-in for ML Kit barcode scanning (Google's Maven only, not reached here). Its scanner reads
// the QR codes in an image's brightness plane with ZXing.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

object BarcodeScanning {
    @JvmStatic
    fun getClient(): BarcodeScanner = BarcodeScanner()
}

class BarcodeScanner internal constructor() : java.io.Closeable {
    private var closed = false

    /** A closed scanner fails each later image, as ML Kit's does. */
    override fun close() {
        closed = true
    }

    fun process(image: InputImage): Task<List<Barcode>> = Task.of {
        check(!closed) { "This detector is already closed" }
        val source = PlanarYUVLuminanceSource(image.bytes, image.width, image.height, 0, 0, image.width, image.height, false)
        try {
            listOf(Barcode(QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text))
        } catch (e: NotFoundException) {
            emptyList()
        }
    }
}
