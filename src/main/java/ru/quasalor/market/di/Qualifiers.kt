/*
 * Qualifiers that tell apart same-typed bindings; factories look a qualified binding up by the
 * annotation's full name.
 */
package ru.quasalor.market.di

import javax.inject.Qualifier

@Qualifier annotation class ApiPath
@Qualifier annotation class ServerPath
@Qualifier annotation class SignApiPath
@Qualifier annotation class DefaultPageSize
@Qualifier annotation class OrderId
@Qualifier annotation class REGION
@Qualifier annotation class ProductFilterResponse
