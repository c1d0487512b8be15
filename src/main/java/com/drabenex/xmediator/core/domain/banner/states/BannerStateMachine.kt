/*
 * Wraps a StateMachine over BannerAction that starts in EmptyState. It registers a callback for a
 * Load attempted in DestroyedState and exposes transition and the current state.
 */
package com.drabenex.xmediator.core.domain.banner.states

import com.drabenex.xmediator.core.domain.StateMachine

internal class BannerStateMachine(
    notifyLoadErrorAlreadyUsed: () -> Unit
) {

    private val stateMachine: StateMachine<BannerAction> =
        StateMachine(EmptyState)

    init {
        // notifyLoadErrorAlreadyUsed is registered as the callback for the invalid transition of
        // Load out of DestroyedState.
        stateMachine.addInvalidTransitionCallback(
            DestroyedState,
            BannerAction.Load,
            notifyLoadErrorAlreadyUsed
        )
    }

    fun transition(action: BannerAction, onSuccess: () -> Unit) {
        // onSuccess is passed on as the block the underlying machine runs for this action.
        stateMachine.transition(action) {
            onSuccess()
        }
    }

    internal val state: StateMachine.BaseState<BannerAction>
        get() = stateMachine.state
}
