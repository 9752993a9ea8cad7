package com.xc.august.lib_db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.xc.august.lib_db.entries.Device

/**
 * The devices' cover pictures, one row per did, in an SQLite database of the app.
 */
object DB {

    private const val TABLE = "device"

    private var helper: SQLiteOpenHelper? = null

    @Synchronized
    private fun db(context: Context): SQLiteDatabase {
        val h = helper ?: object : SQLiteOpenHelper(context.applicationContext, "device.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE $TABLE (did TEXT PRIMARY KEY NOT NULL, path TEXT)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }.also { helper = it }
        return h.writableDatabase
    }

    /**
     * Stores path as did's cover, replacing the one before, then hands the stored row to block.
     */
    fun insert(context: Context, did: String, path: String, block: (Device) -> Unit) {
        val values = ContentValues().apply {
            put("did", did)
            put("path", path)
        }
        db(context).insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        block(Device(did, path))
    }

    /**
     * The cover stored for did, or "" when it has none.
     */
    fun devicePath(context: Context, did: String): String =
        db(context).rawQuery("SELECT path FROM $TABLE WHERE did = ?", arrayOf(did)).use {
            if (it.moveToFirst()) it.getString(0) ?: "" else ""
        }
}
