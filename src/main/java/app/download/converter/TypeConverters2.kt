/*
 * Room type converters that let rating, date, integer-list and landing-data fields be stored as
 * single columns. Objects and lists become JSON text through the shared JsonParser and are parsed
 * back from it. Dates become epoch milliseconds. Each pair is symmetric, and every method maps a
 * null input straight to null without calling the parser.
 */
package app.download.converter

import androidx.room.TypeConverter
import app.download.PreLoginLandingConfigEntity
import app.model.ContentRating
import app.model.RatingLevels
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.google.gson.reflect.TypeToken
import java.util.Date

class TypeConverters2 {

    @TypeConverter
    fun toRatingContent(rating: String?): ContentRating? {
        return rating?.let { JsonParser.fromJson(it, ContentRating::class.java) }
    }

    @TypeConverter
    fun contentRatingToString(rating: ContentRating?): String? {
        return rating?.let { JsonParser.toJson(it) }
    }

    @TypeConverter
    fun dateToLong(value: Date?): Long? {
        // Date.time gives milliseconds since the epoch, which longToDate passes back to the Date
        // constructor, so the round trip keeps the exact instant.
        return value?.time
    }

    @TypeConverter
    fun longToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun integerListToString(list: List<Int>?): String? {
        return list?.let { JsonParser.toJson(it) }
    }

    @TypeConverter
    fun stringToIntegerList(json: String?): List<Int>? {
        // The anonymous TypeToken subclass captures the generic List<Int> type, which a plain
        // class literal would lose to erasure.
        return json?.let { JsonParser.fromJson(it, object : TypeToken<List<Int>>() {}.type) }
    }

    @TypeConverter
    fun stringToLandingDataList(json: String?): List<PreLoginLandingConfigEntity.LandingDataEntity>? {
        return json?.let {
            JsonParser.fromJson(it, object : TypeToken<List<PreLoginLandingConfigEntity.LandingDataEntity>>() {}.type)
        }
    }

    @TypeConverter
    fun landingDataListToString(list: List<PreLoginLandingConfigEntity.LandingDataEntity>?): String? {
        return list?.let { JsonParser.toJson(it) }
    }

    @TypeConverter
    fun stringToRatingLevels(json: String?): RatingLevels? {
        return json?.let { JsonParser.fromJson(it, RatingLevels::class.java) }
    }

    @TypeConverter
    fun ratingLevelsToString(rating: RatingLevels?): String? {
        return rating?.let { JsonParser.toJson(it) }
    }
}
