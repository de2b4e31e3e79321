/*
 * Room converters, as instance methods, that turn a Date into epoch milliseconds and back; null
 * stays null.
 */
package mx.gob.selvetec.app072.Models

import androidx.room.TypeConverter
import java.util.Date

class DateTypeConverters {
    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun toDate(time: Long?): Date? {
        return time?.let { Date(it) }
    }
}
