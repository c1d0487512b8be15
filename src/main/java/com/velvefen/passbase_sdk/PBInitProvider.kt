/*
 * Builds the SDK's component graph from the provider's context in onCreate and registers it with
 * PassbaseSdk, which later code reads through PassbaseSdk.components(); every data method throws,
 * so the provider serves no queries.
 */
package com.velvefen.passbase_sdk

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.velvefen.passbase_sdk.core.PassbaseSdk
import com.velvefen.passbase_sdk.di.SdkComponents

class PBInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Returning true reports a successful load; the provider's context is set before onCreate
        // runs, so the assertion holds here.
        PassbaseSdk.setComponents(SdkComponents.create(context!!))
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Any ContentResolver call routed to this provider fails with this exception.
        throw Exception("unimplemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw Exception("unimplemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw Exception("unimplemented")
    }

    override fun getType(uri: Uri): String? {
        throw Exception("unimplemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw Exception("unimplemented")
    }
}
