package com.branolix.voicetrans.data.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration89 : Migration(8,9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // No statement: the tables stay as version 8 left them (an empty statement fails to run).
    }
}
