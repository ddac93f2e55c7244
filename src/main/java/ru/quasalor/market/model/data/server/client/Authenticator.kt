/*
 * Rebuilds a request after a failed response by parsing its JSON body, swapping the
 * "Authorization" value inside "parameters" and setting the same bearer header. If the request was
 * sent with the token currently held, a refresh is started first. Synchronized so concurrent
 * callers do not interleave that check and rebuild.
 */
package ru.quasalor.market.model.data.server.client

import java.io.IOException

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class Authenticator
@Inject constructor(val authHolder: AuthHolder) {

    @Throws(JSONException::class)
    @Synchronized
    fun authenticate(response: Response): Request {
        // Body must be JSON with a "parameters" object holding "Authorization"; otherwise
        // getJSONObject or getString throws JSONException here.
        val requestJson: JSONObject = parseBodyJson(response.request.body)

        // Never empty because of the prefix, so the isNotEmpty check below always passes.
        val storedToken = "Bearer " + authHolder.accessToken
        var builder: Request.Builder = response.request.newBuilder()

        // A request carrying an older token than the held one is just resent with the current
        // token, without another refresh.
        if (storedToken.isNotEmpty() && storedToken == requestJson.getJSONObject("parameters").getString("Authorization")) {
            authHolder.refreshAccessToken()
        }
        // The refresh call runs on this thread, so the rebuilt request carries the new token.
        return rebuildRequest(requestJson, response.request.body?.contentType(), builder)

    }

    fun rebuildRequest(
        body: JSONObject,
        mediaType: MediaType?,
        builder: Request.Builder
    ): Request {
        // The token is read when this runs, so it reflects whatever refresh has already completed
        // by then.
        builder.header("Authorization", "Bearer " + authHolder.accessToken)

        val newRequestBody: RequestBody? = buildRequestBody(body, mediaType)
        // If the JSON body cannot be rebuilt, the builder keeps the original body and only the
        // header changes.
        if (newRequestBody != null) {
            builder.post(newRequestBody)
        }
        return builder.build()
    }

    fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            // A null body gives "", which JSONObject then rejects with JSONException.
            if (request == null) return ""
            request.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }


    }

    fun buildRequestBody(requestBody: JSONObject, mediaType: MediaType?): RequestBody? {
        return try {
            val parameters: JSONObject = requestBody.getJSONObject("parameters")
            // Removing first and putting again leaves exactly one Authorization entry holding the
            // current token.
            parameters.remove("Authorization")
            parameters.put("Authorization", "Bearer " + authHolder.accessToken)
            val body: String = requestBody.toString()
            body.toRequestBody(mediaType)

        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
        // Here add new parameters Authorization token.
    }

    @Throws(JSONException::class)
    fun parseBodyJson(requestBody: RequestBody?): JSONObject {
        // A body that is not a JSON object throws JSONException to the caller.
        return JSONObject(bodyToString(requestBody))
    }
}
