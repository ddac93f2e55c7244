/*
 * Copies an OkHttp response into plain fields, reading the whole body as text in one go.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The code, body text and headers of a response that RequestBuilder.execute2 reads. */
public class HttpResponse {
    public final int code;
    public final String body;
    public final Headers headers;

    public HttpResponse(int code, String body, Headers headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    public static HttpResponse fromResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // string() reads the whole body and closes it, so it can be read only once; a response
        // with no body leaves body null.
        return new HttpResponse(response.code(), body == null ? null : body.string(), response.headers());
    }
}
