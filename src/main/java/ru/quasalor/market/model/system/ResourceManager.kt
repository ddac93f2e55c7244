/*
 * Resolves UI text by name: a server-supplied uiMessages entry from the ConfigurationHolder wins,
 * otherwise the app string resource of that name is used. If neither exists or the lookup throws,
 * the name itself comes back. The formatted variant keeps this order and formats server text with
 * a Russian locale.
 */
package ru.quasalor.market.model.system

import android.content.Context

import java.util.Locale

import javax.inject.Inject

import ru.quasalor.market.model.data.server.client.ConfigurationHolder

class ResourceManager @Inject constructor(
    private val context: Context,
    private val configurationHolder: ConfigurationHolder
) {
    fun getMessage(name: String): String {
        val configuration = configurationHolder.configuration?.configuration
        return configuration?.uiMessages?.get(name)
            ?: try {
                // getIdentifier returns 0 for an unknown name; getString(0) then throws, and the
                // catch returns the raw name.
                val identifier = context.resources.getIdentifier(name, "string", context.packageName)

                context.getString(identifier)
            } catch (e: Exception) {
                name
            }
    }

    fun getFormattedMessage(name: String, vararg formatArgs: String): String {
        val configuration = configurationHolder.configuration?.configuration
        return configuration?.uiMessages?.get(name)?.let {
            String.format(Locale("ru", "RU"), it, *formatArgs)
        }
            ?: try {
                val identifier = context.resources.getIdentifier(name, "string", context.packageName)

                context.getString(identifier, *formatArgs)
            } catch (e: Exception) {
                name
            }
    }
}
