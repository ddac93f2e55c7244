/*
 * Supplies the single Gson instance that the Retrofit providers pass to GsonConverterFactory,
 * extended with deserializers for the ThreeTen date types.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Provider
import ru.quasalor.market.model.data.server.deserializer.LocalDateDeserializer
import ru.quasalor.market.model.data.server.deserializer.LocalDateTimeDeserializer
import ru.quasalor.market.model.data.server.deserializer.ZonedDateTimeDeserializer
import com.google.gson.GsonBuilder
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime

class GsonProvider @Inject constructor(): Provider<Gson> {

    /**
     * Each adapter applies only to its exact registered type, so a field declared as another date
     * class, such as java.util.Date or Instant, gets no custom handling from these.
     */
    override fun get(): Gson = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeDeserializer())
        .registerTypeAdapter(LocalDate::class.java, LocalDateDeserializer())
        .registerTypeAdapter(ZonedDateTime::class.java, ZonedDateTimeDeserializer())
        .create()
}
