/*
 * Text roles for SdkConfig.font, which returns null for each.
 */
package com.velvefen.passbase_sdk.j

enum class FontStyle { TITLE, SUBTITLE, BUTTON }
