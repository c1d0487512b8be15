package com.syvaza.arc8.android.app.model.currency

import org.junit.Assert.assertEquals
import org.junit.Test

class VirtualTokenTest {

    // Full numbers below 100,000 tokens, thousands with one truncated digit below a million, then
    // millions with two; negative amounts lose their sign.
    @Test
    fun amountsAreFormattedAsTheirSizeAsks() {
        assertEquals("1,234.5", VirtualToken.createWithTicker(1_234_500_000L, "X").getValue())
        assertEquals("123,4k", VirtualToken.createWithTicker(123_456_000_000L, "X").getValue())
        assertEquals("2,50M", VirtualToken.createWithTicker(2_500_000_000_000L, "X").getValue())
        assertEquals("7 X", VirtualToken.createWithTicker(-7_000_000L, "X").getValueWithCurrency())
        assertEquals("123,456", VirtualToken.createWithTicker(123_456_000_000L, "X").getCompleteValue())
    }

    @Test
    fun millionsKeepTheZeroOfTheirHundredths() {
        assertEquals("1,05M", VirtualToken.createWithTicker(1_050_000_000_000L, "X").getValue())
    }
}
