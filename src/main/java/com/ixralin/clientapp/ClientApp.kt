/*
 * Sets up the application at process start. It runs app initialisation, starts Koin with the
 * Android context and the full module list, and then sets up notifications. initNotifications
 * looks up its helper in the global Koin container, so it must run after initKoin. It logs and
 * stops when no helper is bound or the app id is empty; otherwise it initialises the helper on an
 * IO coroutine.
 */
package com.ixralin.clientapp

import android.app.Application

import appmodules.AppModules

import di.initKoin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.logging.Logger

import notifications.NotificationHelper

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext

import startup.initApp

class ClientApp : Application() {

    override fun onCreate() {
        super.onCreate()
        initApp()
        initKoin {
            androidLogger()
            androidContext(this@ClientApp)
            modules(AppModules.all())
        }
        initNotifications()
    }

    fun initNotifications() {
        // getOrNull returns null instead of throwing when no NotificationHelper is registered.
        val notificationHelper = GlobalContext.get().getOrNull<NotificationHelper>() ?: run {
            Logger.log(
                tag = "ClientApp",
                message = "initNotifications: notification helper is null"
            )
            return
        }
        val oneSignalAppId = "null"
        if (oneSignalAppId.isEmpty()) {
            Logger.log(
                tag = "ClientApp",
                message = "initNotifications: oneSignal app id is empty"
            )
            return
        }
        // The scope is created here and not kept, so this job is tied to no lifecycle. The success
        // log runs only after initialize returns.
        CoroutineScope(Dispatchers.IO).launch {
            notificationHelper.initialize(oneSignalAppId)
            Logger.log(
                tag = "ClientApp",
                message = "initNotifications: init called"
            )
        }
    }
}
