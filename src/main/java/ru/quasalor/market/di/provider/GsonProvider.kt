package ru.quasalor.market.di.provider

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Provider
import ru.quasalor.market.model.data.server.deserializer.LocalDateDeserializer
import ru.quasalor.market.model.data.server.deserializer.LocalDateTimeDeserializer
import ru.quasalor.market.model.data.server.deserializer.ZonedDateTimeDeserializer
import unnamed.JsonBuilder
import unnamed.LocalDateTimeType
import unnamed.LocalDateType
import unnamed.ZonedDateTimeType

class GsonProvider @Inject constructor(): Provider<Gson> {

    /**
     * Each date type gets its own deserializer; a type missing here falls back to default Gson
     * handling.
     */
    override fun get(): Gson = JsonBuilder()
        .registerTypeAdapter(LocalDateTimeType::class.java, LocalDateTimeDeserializer())
        .registerTypeAdapter(LocalDateType::class.java, LocalDateDeserializer())
        .registerTypeAdapter(ZonedDateTimeType::class.java, ZonedDateTimeDeserializer())
        .build()
}
