/*
 * Selects which web document to show: privacy policy or service terms.
 */
package ru.quasalor.market.entity.web

enum class WebType { PRIVACY_POLICY, SERVICE_TERMS }
