package com.telvilia.mobile.video.commons.helpers

import android.content.Context
import app.di2.ComponentProvider
import com.google.firebase.database.FirebaseDatabase
import dagger.hilt.android.EntryPointAccessors

/**
 * The realtime database that live status listeners read: the account's database, through the
 * application component's [app.config.RealtimeDatabaseProvider].
 */
object FirebaseHelper {

    fun getDatabase(context: Context): FirebaseDatabase {
        val componentProvider = EntryPointAccessors.fromApplication(context, ComponentProvider::class.java)
        return componentProvider.getSessionProvider().database
    }
}
