package app.image

/**
 * Sorts a balance change by its size, so that the action bar counts small changes up slowly and
 * large ones with the faster, longer animations.
 */
object AnimationSpeedClassifier {
    enum class AnimationSpeed { ANIM_1X, ANIM_3X, ANIM_10x, ANIM_100X }

    fun classify(amount: Int): AnimationSpeed = when {
        amount < 3 -> AnimationSpeed.ANIM_1X
        amount < 10 -> AnimationSpeed.ANIM_3X
        amount < 100 -> AnimationSpeed.ANIM_10x
        else -> AnimationSpeed.ANIM_100X
    }
}
