// Stand-in for ML Kit's Barcode (Google's Maven only, not reached here): the text a code holds.
package com.google.mlkit.vision.barcode.common

class Barcode internal constructor(val rawValue: String?)
