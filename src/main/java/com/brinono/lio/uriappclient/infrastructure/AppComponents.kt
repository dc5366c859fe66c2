/*
 * Supplies shared dependencies. The event tracker is one lazily built instance shared by all
 * callers, while the info manager and hardware-info repository are built fresh on each call.
 */
package com.brinono.lio.uriappclient.infrastructure

import android.content.Context
import cielo.sdk.info.InfoManager
import cielo.sdk.monitoring.JalvaRoEventTracker
import cielo.sdk.monitoring.EventTracker
import cielo.sdk.repository.local.TerminalHardwareInfoRepository
import cielo.sdk.repository.local.TerminalHardwareInfoRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppComponents {

    /**
     * Created on first access and reused afterwards, so every caller gets the same tracker.
     */
    private val eventTracker: JalvaRoEventTracker by lazy { JalvaRoEventTracker() }

    fun provideEventTracker(): EventTracker {
        return eventTracker
    }

    fun provideInfoManager(): InfoManager {
        return InfoManager()
    }

    fun provideDefaultDispatcher(): CoroutineDispatcher {
        return Dispatchers.Default
    }

    internal fun provideTerminalHardwareInfo(context: Context): TerminalHardwareInfoRepository {
        return TerminalHardwareInfoRepositoryImpl(context)
    }
}
