/*
 * Converts a Throwable into a user-facing message looked up by key in ResourceManager. HTTP errors
 * are mapped by status code, IOException is treated as a lost connection, and anything else gets
 * the generic unknown message.
 */
package unnamed

import java.io.IOException
import retrofit2.HttpException
import ru.quasalor.market.model.system.ResourceManager

fun Throwable.userMessage(resourceManager: ResourceManager) = when(this) {
    is HttpException -> {
        // code() is the HTTP status of the failed response. For example, 404 gives
        // "not_found_error", and an unlisted code such as 504 falls to "unknown_error".
        when (code()) {
            304 -> resourceManager.getMessage("not_modified_error")
            409 -> resourceManager.getMessage("conflict_error")
            422 -> resourceManager.getMessage("unprocessable_error")
            400 -> resourceManager.getMessage("bad_request_error")
            401 -> resourceManager.getMessage("unauthorized_error")
            403 -> resourceManager.getMessage("forbidden_error")
            404 -> resourceManager.getMessage("not_found_error")
            405 -> resourceManager.getMessage("method_not_allowed_error")
            // Codes 500 through 503 share one server-error message.
            500 -> resourceManager.getMessage("server_error_error")
            501 -> resourceManager.getMessage("server_error_error")
            502 -> resourceManager.getMessage("server_error_error")
            503 -> resourceManager.getMessage("server_error_error")
            else -> resourceManager.getMessage("unknown_error")
        }
    }
    is IOException -> resourceManager.getMessage("error_noInternetConnection")
    else -> resourceManager.getMessage("unknown_error")
}
