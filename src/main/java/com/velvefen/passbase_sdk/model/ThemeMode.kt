/*
 * Enum with the two theme modes, dark and white.
 */
package com.velvefen.passbase_sdk.model

enum class ThemeMode { DARK, WHITE }
