/*
 * Buffers log strings in memory and hands them back in batches. addLog and getPendingLogsAndClear
 * each send a message to one actor coroutine started in the given scope. The actor appends logs,
 * or on a flush completes the caller's deferred with a copy of the list and then empties it.
 * Because the channel is read in order, a flush returns every log sent before it.
 */
package com.drabenex.xmediator.core.domain.papertrail

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

class LogsBuffer(scope: CoroutineScope) {
    // A single actor owns the buffered logs, so adds and flushes are serialized.
    private val channel: SendChannel<Message> = scope.actor {
        val messages = ArrayList<String>()
        for (message in channel) {
            when (message) {
                is LogMessage -> messages.add(message.message)
                is FlushRequest -> {
                    // The copy is needed because clear() runs next, and handing out the live list
                    // would empty the caller's result.
                    message.completable.complete(messages.toMutableList())
                    messages.clear()
                }
            }
        }
    }

    suspend fun getPendingLogsAndClear(): List<String> {
        val completable = CompletableDeferred<List<String>>()
        channel.send(FlushRequest(completable))
        // Suspends until the actor reaches this request, after any logs queued ahead of it.
        return completable.await()
    }

    suspend fun addLog(message: String) {
        channel.send(LogMessage(message))
    }

    private sealed class Message
    private class LogMessage(val message: String) : Message()
    private class FlushRequest(val completable: CompletableDeferred<List<String>>) : Message()
}
