/*
 * Null passes through unchanged in both directions, so nullable Date columns stay nullable.
 */
package com.branolix.voicetrans.data.db

import androidx.room.TypeConverter
import java.util.Date

// 日期与毫秒数互转，供 Room 存储 Date 字段
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
