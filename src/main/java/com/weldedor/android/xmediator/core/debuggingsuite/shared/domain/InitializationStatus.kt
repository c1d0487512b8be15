package com.weldedor.android.xmediator.core.debuggingsuite.shared.domain

/**
 * Where the SDK's initialization stands, as the debugging suite shows it.
 */
enum class InitializationStatus {
    NotInitialized,
    Initializing,
    Success,
    Failed,
}
