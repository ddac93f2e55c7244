/*
 * Lists the four HTTP verbs a request can be sent with.
 */
package unnamed;

/** The HTTP methods a RequestBuilder sends. */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
