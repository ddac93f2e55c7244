/*
 * Collects an HTTP method, URL, query parameters, headers and optional multipart form parts, then
 * builds an OkHttp request from them and runs it synchronously on one shared client. buildRequest
 * adds the query parameters to the URL, sets the headers, disables caching and chooses a body from
 * the form parts or the method. execute2 sends the request and wraps the response.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Билдер запросов
 */
public class RequestBuilder {
   /**
    * One client shared by every builder, with a 10-second limit on the whole call, covering
    * connect, write and read.
    */
   public static final OkHttpClient HTTP_CLIENT = new OkHttpClient().newBuilder().callTimeout(10000, TimeUnit.MILLISECONDS).build();
   public final HttpMethod method;
   public final String url;
   /**
    * Used as given and iterated in buildRequest, so a null map fails there with
    * NullPointerException.
    */
   public final Map<String, String> queryParams;
   /**
    * Keyed by name, so adding the same header twice keeps only the last value.
    */
   public final Map<String, String> headers;
   /**
    * Stays null until a multipart part is added. With no part, GET and DELETE are sent without a
    * body, POST and PUT with an empty one.
    */
   public MultipartBody.Builder formBuilder = null;

   public RequestBuilder(HttpMethod method, String url, Map<String, String> params) {
      this.method = method;
      this.url = url;
      this.queryParams = params;
      this.headers = new HashMap<>();
   }

   public RequestBuilder addHeaderEntry(Map.Entry<String, String> entry) {
      return this.addHeader(entry.getKey(), entry.getValue());
   }

   public RequestBuilder addHeader(String key, String value) {
      this.headers.put(key, value);
      return this;
   }

   /**
    * Creates a form-data builder on first use, so fields and files can be added in any order.
    */
   public final MultipartBody.Builder getFormBuilder() {
      if (this.formBuilder == null) {
         this.formBuilder = (new MultipartBody.Builder()).setType(MultipartBody.FORM);
      }
      return this.formBuilder;
   }

   public RequestBuilder addMultipartField(String key, String value) {
      this.formBuilder = this.getFormBuilder().addFormDataPart(key, value);
      return this;
   }

   public RequestBuilder addMultipartFile(String key, String fileName, String type, File value) {
      // MediaType.get throws IllegalArgumentException for a malformed type string. The file's
      // bytes are read when the body is written, not here.
      MediaType typeObject = MediaType.get(type);
      RequestBody body = RequestBody.create(typeObject, value);
      this.formBuilder = this.getFormBuilder().addFormDataPart(key, fileName, body);
      return this;
   }

   public String getMethodName() {
      return this.method.name();
   }

   public final Request buildRequest() {
      Request.Builder builder = (new Request.Builder()).cacheControl((new CacheControl.Builder()).noCache().build());

      // HttpUrl.get throws IllegalArgumentException if the URL cannot be parsed.
      HttpUrl.Builder urlBuilder = HttpUrl.get(this.url).newBuilder();

      Set<Map.Entry<String, String>> queryParamsSet = this.queryParams.entrySet();
      for (Map.Entry<String, String> queryParam : queryParamsSet) {
         urlBuilder = urlBuilder.addQueryParameter(queryParam.getKey(), queryParam.getValue());
      }
      builder = builder.url(urlBuilder.build());

      Set<Map.Entry<String, String>> headersSet = this.headers.entrySet();
      for (Map.Entry<String, String> header : headersSet) {
         builder = builder.header(header.getKey(), header.getValue());
      }

      // OkHttp rejects a null body for methods that require one, so POST and PUT get an empty one.
      RequestBody formBody = null;
      if (this.formBuilder != null) {
         formBody = this.formBuilder.build();
      } else if (this.method == HttpMethod.POST || this.method == HttpMethod.PUT) {
         formBody = RequestBody.create(new byte[0]);
      }
      // With form parts, the multipart body is used for any method. OkHttp throws
      // IllegalArgumentException when GET gets a body.
      return builder.method(this.method.name(), formBody).build();
   }

   /**
    * Blocks the calling thread until the response arrives or the 10-second call timeout ends it.
    * Network failures surface as IOException.
    */
   public HttpResponse execute2() throws IOException {
      Request request = buildRequest();
      // запрос
      Call call = HTTP_CLIENT.newCall(request);
      // получаем ответ в виде response
      Response response = call.execute();
      // выковыриваем данные из ответа и кладём в наш класс
      return HttpResponse.fromResponse(response);
   }
}
