/*
 * Defines the actions of a fullscreen ad and a state object for each step of its life. Each state
 * maps an action to the next state, or to null when that state has no move for it. The normal path
 * is Idle, Load, Loading, Loaded, Show, Showing, then Dismissed; loading can also end in no fill,
 * a request failure or a cancel, and showing can end in a show failure. Destroy leads to
 * DestroyedState from every state that defines a transition.
 */
package com.drabenex.xmediator.core.domain.rewarded.states

import com.drabenex.xmediator.core.domain.StateMachine

/**
 * What a fullscreen ad is asked to do, or what happened to it.
 */
internal sealed class FullscreenAction {
    object Load : FullscreenAction()
    object Loaded : FullscreenAction()
    object NoFill : FullscreenAction()
    object RequestFailed : FullscreenAction()
    /**
     * Only LoadingState has a move for Cancel.
     */
    object Cancel : FullscreenAction()
    object Show : FullscreenAction()
    object ShowFailed : FullscreenAction()
    object Dismiss : FullscreenAction()
    object Destroy : FullscreenAction()
}

/**
 * Short name for the states of this file only.
 */
private typealias FullscreenState = StateMachine.BaseState<FullscreenAction>

/**
 * Every state but DestroyedState can be destroyed.
 */
private fun FullscreenAction.destroyOr(next: () -> FullscreenState?): FullscreenState? =
    if (this == FullscreenAction.Destroy) DestroyedState else next()

/**
 * Only Load moves on from here; Show on an ad that was never loaded finds no move.
 */
internal object IdleState : FullscreenState {
    override fun transition(action: FullscreenAction) =
        action.destroyOr { if (action == FullscreenAction.Load) LoadingState else null }
}

/**
 * The four outcomes of a load each lead to their own end state.
 */
internal object LoadingState : FullscreenState {
    override fun transition(action: FullscreenAction) = action.destroyOr {
        when (action) {
            FullscreenAction.Loaded -> LoadedState
            FullscreenAction.NoFill -> NoFillState
            FullscreenAction.RequestFailed -> RequestFailedState
            FullscreenAction.Cancel -> CancelledState
            else -> null
        }
    }
}

/**
 * Only Show moves on; a second Load on a loaded ad finds no move.
 */
internal object LoadedState : FullscreenState {
    override fun transition(action: FullscreenAction) =
        action.destroyOr { if (action == FullscreenAction.Show) ShowingState else null }
}

/**
 * Show again while showing finds no move; only Dismiss or ShowFailed end the show.
 */
internal object ShowingState : FullscreenState {
    override fun transition(action: FullscreenAction) = action.destroyOr {
        when (action) {
            FullscreenAction.Dismiss -> DismissedState
            FullscreenAction.ShowFailed -> ShowFailedState
            else -> null
        }
    }
}

/**
 * From here on only Destroy leads anywhere; a new Load finds no move.
 */
internal object NoFillState : FullscreenState {
    override fun transition(action: FullscreenAction) = action.destroyOr { null }
}

internal object RequestFailedState : FullscreenState {
    override fun transition(action: FullscreenAction) = action.destroyOr { null }
}

internal object ShowFailedState : FullscreenState {
    override fun transition(action: FullscreenAction) = action.destroyOr { null }
}

internal object DismissedState : FullscreenState {
    override fun transition(action: FullscreenAction) = action.destroyOr { null }
}

/**
 * A cancelled load ends here like any other failed one, and only Destroy moves on.
 */
internal object CancelledState : FullscreenState {
    override fun transition(action: FullscreenAction) = action.destroyOr { null }
}

/**
 * Declares no transition of its own, unlike every other state here.
 */
internal object DestroyedState : FullscreenState
