/*
 * Adds a REMOTE-CONFIG log category, reached as Category.remoteConfig.
 */
@file:JvmName("DataStoreRemoteConfigRepositoryKt")

package com.drabenex.xmediator.core.infrastructure.datastore

import com.drabenex.xmediator.core.utils.logging.Category

private val remoteConfigTag = Category("REMOTE-CONFIG")
val Category.Companion.remoteConfig get() = remoteConfigTag
