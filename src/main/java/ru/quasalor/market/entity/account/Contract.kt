package ru.quasalor.market.entity.account

import java.io.Serializable

/**
 * A stub contract stands for "no contract".
 */
data class Contract(
    val id: String,
    val number: String?,
    val title: String?,
    val isStub: Boolean,
    var selected: Boolean = false
) : Serializable
