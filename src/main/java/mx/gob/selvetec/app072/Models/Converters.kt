/*
 * Room type converters that turn a Date into epoch milliseconds and back; null stays null.
 */
package mx.gob.selvetec.app072.Models

import androidx.room.TypeConverter
import java.util.Date

object Converters {
    @TypeConverter
    @JvmStatic
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
