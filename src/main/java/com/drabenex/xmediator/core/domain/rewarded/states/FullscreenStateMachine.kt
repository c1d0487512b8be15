/*
 * Wraps a generic state machine over fullscreen ad actions, starting in the idle state, and
 * registers notifiers for misuse: loading or showing again after the ad is used up, showing before
 * any load, and showing while a load is in progress. Callers drive it only through transition,
 * which hands their onSuccess block to the inner machine, and read the current state through
 * getState. Which notifiers get registered is fixed once, at construction, by reading a toggle.
 */
package com.drabenex.xmediator.core.domain.rewarded.states

import com.drabenex.xmediator.core.domain.StateMachine
import com.drabenex.xmediator.core.domain.rewarded.states.FullscreenAction.Load
import com.drabenex.xmediator.core.domain.rewarded.states.FullscreenAction.Show
import com.drabenex.xmediator.core.utils.XMediatorToggles

internal class FullscreenStateMachine(
    notifyLoadErrorAlreadyUsed: () -> Unit,
    notifyShowErrorAlreadyUsed: () -> Unit,
    notifyShowErrorNotRequested: () -> Unit,
    notifyShowErrorLoading: () -> Unit
) {
    private val stateMachine =
        StateMachine<FullscreenAction>(IdleState).apply {
            addInvalidTransitionCallback(NoFillState, Load, notifyLoadErrorAlreadyUsed)
            addInvalidTransitionCallback(RequestFailedState, Load, notifyLoadErrorAlreadyUsed)
            // With the relaxed toggle on, Load from the loaded or showing state gets no notifier,
            // so repeating a load there reports no already-used error.
            if (!XMediatorToggles.fullscreenRelaxedStateMachineEnabled) {
                addInvalidTransitionCallback(LoadedState, Load, notifyLoadErrorAlreadyUsed)
                addInvalidTransitionCallback(ShowingState, Load, notifyLoadErrorAlreadyUsed)
            }
            addInvalidTransitionCallback(DismissedState, Load, notifyLoadErrorAlreadyUsed)
            addInvalidTransitionCallback(ShowFailedState, Load, notifyLoadErrorAlreadyUsed)
            addInvalidTransitionCallback(DestroyedState, Load, notifyLoadErrorAlreadyUsed)
            addInvalidTransitionCallback(CancelledState, Load, notifyLoadErrorAlreadyUsed)

            // No Fill
            addInvalidTransitionCallback(NoFillState, Show, notifyShowErrorAlreadyUsed)

            // Request Failed
            addInvalidTransitionCallback(RequestFailedState, Show, notifyShowErrorAlreadyUsed)

            // Dismissed
            addInvalidTransitionCallback(
                DismissedState,
                Show,
                notifyShowErrorAlreadyUsed
            )

            // Show Failed
            addInvalidTransitionCallback(
                ShowFailedState,
                Show,
                notifyShowErrorAlreadyUsed
            )

            // Cancelled
            addInvalidTransitionCallback(
                CancelledState,
                Show,
                notifyShowErrorAlreadyUsed
            )

            // Destroyed
            addInvalidTransitionCallback(
                DestroyedState,
                Show,
                notifyShowErrorAlreadyUsed
            )

            // Show before any Load, and Show during a load, report their own errors instead of the
            // already-used one.
            addInvalidTransitionCallback(IdleState, Show, notifyShowErrorNotRequested)
            addInvalidTransitionCallback(LoadingState, Show, notifyShowErrorLoading)
        }

    /**
     * The onSuccess block is passed on inside a lambda; whether and when it runs is decided by the
     * inner machine's transition.
     */
    fun transition(
        action: FullscreenAction,
        onSuccess: () -> Unit
    ) {
        stateMachine.transition(action) {
            onSuccess()
        }
    }

    internal fun getState(): StateMachine.BaseState<FullscreenAction> {
        return stateMachine.state
    }
}
