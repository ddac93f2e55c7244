/*
 * Boxes one value of any type, nullable included, in an immutable holder.
 */
package ru.quasalor.market.di

class PrimitiveWrapper<T>(val value: T)
