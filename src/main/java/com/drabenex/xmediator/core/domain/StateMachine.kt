/*
 * Keeps a current state and advances it by asking that state for its successor on each action.
 * When there is no successor, the state stays put and every registered observer is told the
 * rejected state and action.
 */
package com.drabenex.xmediator.core.domain

internal class StateMachine<Action>(initialState: BaseState<Action>) {

    interface BaseState<Action> {
        /**
         * Returning null by default rejects any action that a state does not override.
         */
        fun transition(action: Action): BaseState<Action>? = null
    }

    private val observers = mutableSetOf<(BaseState<Action>, Action) -> Unit>()

    var state: BaseState<Action> = initialState
        private set

    private fun notifyObservers(currentState: BaseState<Action>, action: Action) {
        observers.forEach { it(currentState, action) }
    }

    fun addInvalidTransitionCallback(
        state: BaseState<Action>,
        action: Action,
        invalidTransitionCallback: () -> Unit,
    ) {
        // Each call adds a new lambda, so registering the same pair twice fires the callback
        // twice.
        observers.add { observedState, observedAction ->
            if (state == observedState && action == observedAction) {
                invalidTransitionCallback()
            }
        }
    }

    fun transition(action: Action, onSuccess: () -> Unit) {
        val nextState = state.transition(action)
        if (nextState != null) {
            state = nextState
            onSuccess()
        } else {
            notifyObservers(state, action)
        }
    }

}
