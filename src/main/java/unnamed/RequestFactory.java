/*
 * ObjectFactory of Holder<T> that also turns a RequestTarget into a RequestHandle.
 */
package unnamed;

public interface RequestFactory<T> extends ObjectFactory<Holder<T>> {
    RequestHandle createRequest(RequestTarget url);
}
