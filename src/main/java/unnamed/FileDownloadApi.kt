/*
 * Retrofit interface with two GET requests to the same download endpoint. Both send a fixed
 * FileTransferWay header and pass the caller's fileFragmentSize string as the Range header. They
 * differ in Rx return type and in nullability.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface FileDownloadApi {
    @GET("api/files/download/{fileId}")
    @Headers("FileTransferWay: Direct")
    fun downloadFile(
        @Path("fileId") fileId: String?,
        @Header("Range") fileFragmentSize: String?
    ): Single<Response<ResponseBody?>>

    @GET("api/files/download/{fileId}")
    @Headers("FileTransferWay: Direct")
    fun downloadFileAsync(
        @Path("fileId") fileId: String,
        @Header("Range") fileFragmentSize: String
    ): Observable<Response<ResponseBody>>
}
