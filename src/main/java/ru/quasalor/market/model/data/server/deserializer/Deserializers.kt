/*
 * Gson deserializers that hand the element's string to the threetenbp parse methods, which use
 * their default ISO formatters.
 */
package ru.quasalor.market.model.data.server.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

/** ISO-8601 text to the date types. */
class LocalDateTimeDeserializer : JsonDeserializer<LocalDateTime> {
    /**
     * Expects text shaped like yyyy-MM-ddTHH:mm:ss; malformed text throws DateTimeParseException
     * out through Gson.
     */
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): LocalDateTime =
        LocalDateTime.parse(json.asString)
}

class LocalDateDeserializer : JsonDeserializer<LocalDate> {
    /**
     * Date only, yyyy-MM-dd; a time part makes parsing fail.
     */
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): LocalDate =
        LocalDate.parse(json.asString)
}

class ZonedDateTimeDeserializer : JsonDeserializer<ZonedDateTime> {
    /**
     * Needs an offset, such as …T10:15:30+03:00; without it parsing fails.
     */
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): ZonedDateTime =
        ZonedDateTime.parse(json.asString)
}
