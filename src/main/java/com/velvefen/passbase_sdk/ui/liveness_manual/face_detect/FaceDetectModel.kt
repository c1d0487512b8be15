package com.velvefen.passbase_sdk.ui.liveness_manual.face_detect

import android.graphics.RectF
import com.velvefen.passbase_sdk.models.ChallengeParameters

/**
 * A circle in preview coordinates: the face found in a frame, or a challenge's target.
 */
internal class Circle(var x: Float, var y: Float, var radius: Float) {

    fun assign(other: Circle) {
        x = other.x
        y = other.y
        radius = other.radius
    }

    fun toRectF() = RectF(x - radius, y - radius, x + radius, y + radius)
}

/**
 * How far from the camera the face must be.
 */
internal enum class FvDistance { NEAR, FAR }

internal enum class ChallengeState { NONE, INIT, DETECT_PENDING, HOLD, SUCCESSFUL, TIMEOUT }

internal enum class HintType { LOADING, MOVE_FURTHER, MOVE_CLOSER, RIGHT, LEFT, DOWN, UP, NO_FACE, VALIDATING, ONE_MORE, DONE, NONE }

/**
 * One face challenge: the distance and where the face must sit, as fractions of the preview.
 */
internal class Challenge(val id: String, val fvDistance: FvDistance, val x: Float, val y: Float) {

    companion object {
        fun from(parameters: ChallengeParameters, id: String): Challenge? = parameters.find(id)?.let {
            Challenge(id, FvDistance.valueOf(it.getString("distance")), it.getDouble("x").toFloat(), it.getDouble("y").toFloat())
        }
    }
}
