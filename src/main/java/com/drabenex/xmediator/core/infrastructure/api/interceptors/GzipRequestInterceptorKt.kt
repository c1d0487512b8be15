/*
 * Provides one shared API-COMPRESSION logging category through an extension property on Category's
 * companion.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.utils.logging.Category

private val compressionCategory = Category("API-COMPRESSION")

internal val Category.Companion.Compression: Category
    get() {
        return compressionCategory
    }
