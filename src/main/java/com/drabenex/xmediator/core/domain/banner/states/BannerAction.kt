/*
 * Runs the banner's lifecycle as a state machine. next() maps each BannerAction to one target
 * state, and every state except DestroyedState uses that mapping, so the target depends only on
 * the action and never on the current state. The BannerStateMachine extensions at the end are the
 * entry points: each sends one action and passes its callback to the machine's transition.
 */
package com.drabenex.xmediator.core.domain.banner.states

import com.drabenex.xmediator.core.domain.StateMachine

/**
 * What a banner is asked to do, or what happened to its load.
 */
internal sealed class BannerAction {
    object Load : BannerAction()
    object LoadSuccess : BannerAction()
    object NoFill : BannerAction()
    object RequestFailed : BannerAction()
    object Destroy : BannerAction()
}

private typealias BannerState = StateMachine.BaseState<BannerAction>

/**
 * A banner reloads (autorefresh, retry, manual load) from any state until it is destroyed.
 */
private fun BannerAction.next(): BannerState = when (this) {
    // Load leads to LoadingState from LoadedState, NoFillState or RequestFailedState alike, which
    // is what lets a banner reload.
    BannerAction.Load -> LoadingState
    BannerAction.LoadSuccess -> LoadedState
    BannerAction.NoFill -> NoFillState
    BannerAction.RequestFailed -> RequestFailedState
    BannerAction.Destroy -> DestroyedState
}

internal object EmptyState : BannerState {
    override fun transition(action: BannerAction) = action.next()
}

internal object LoadingState : BannerState {
    override fun transition(action: BannerAction) = action.next()
}

internal object LoadedState : BannerState {
    override fun transition(action: BannerAction) = action.next()
}

internal object NoFillState : BannerState {
    override fun transition(action: BannerAction) = action.next()
}

internal object RequestFailedState : BannerState {
    override fun transition(action: BannerAction) = action.next()
}

/**
 * DestroyedState does not override transition, so it takes the default behaviour of
 * StateMachine.BaseState.
 */
internal object DestroyedState : BannerState

internal fun BannerStateMachine.onLoad(onSuccess: () -> Unit) = transition(BannerAction.Load, onSuccess)

internal fun BannerStateMachine.onLoadSuccess(onSuccess: () -> Unit) = transition(BannerAction.LoadSuccess, onSuccess)

internal fun BannerStateMachine.onNoFill(onSuccess: () -> Unit) = transition(BannerAction.NoFill, onSuccess)

internal fun BannerStateMachine.onRequestFailed(onSuccess: () -> Unit) = transition(BannerAction.RequestFailed, onSuccess)

internal fun BannerStateMachine.onBannerDestroy(onSuccess: () -> Unit) = transition(BannerAction.Destroy, onSuccess)
