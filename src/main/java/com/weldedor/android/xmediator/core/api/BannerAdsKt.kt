/*
 * Defines the log category tag used by the banner API's logging calls.
 */
@file:JvmName("BannerAdsKt")

package com.weldedor.android.xmediator.core.api

import com.drabenex.xmediator.core.utils.logging.Category

internal fun Category.Companion.bannerCategory() = Category("SI-BANNER")
