/*
 * Hands the app's Application object to FloatingAppHolder as soon as the platform creates this
 * provider. It serves no data: every query, insert, update, delete and type lookup returns null or
 * 0.
 */
package com.talvodex.android.newstoday.widget.floatingx.impl.lifecycle

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import floating.FloatingAppHolder

class FxLifecycleProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        context?.also {
            // The cast throws ClassCastException if the provider's context is not an Application;
            // a null context leaves the holder unset.
            FloatingAppHolder.application = it as Application
        }
        // Returning true tells the platform the provider loaded, even when no context was
        // available.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // No cursor is ever returned, because this provider exposes no content.
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
