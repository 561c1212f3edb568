// Stand-in for DSBridge's CompletionHandler (wendu:dsbridge is not served): how an asynchronous
// bridge method hands its result back to the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
