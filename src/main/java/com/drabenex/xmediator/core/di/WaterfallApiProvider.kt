/*
 * Has DIComponent's Retrofit instance generate the WaterfallApi implementation, which both
 * waterfall repository providers read back through DIComponent.waterfallApi.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.api.WaterfallApi

internal class WaterfallApiProvider : () -> WaterfallApi{
    override operator  fun invoke(): WaterfallApi {
        return with(DIComponent) {
            retrofit.create(WaterfallApi::class.java)
        }
    }
    companion object {
        val instance = WaterfallApiProvider()
    }
}
