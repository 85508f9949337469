/*
 * Stand-in for DSBridge-Android's wendu.dsbridge.CompletionHandler: how an asynchronous native
 * method hands its result back to the JavaScript caller (complete() hands back no value).
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();
}
