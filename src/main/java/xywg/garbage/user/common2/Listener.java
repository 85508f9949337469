package xywg.garbage.user.common2;

/**
 * Receives loading-state changes and messages to show; T is unused here.
 */
public interface Listener<T> {
    void onLoadingChanged(boolean loading);

    void onMessage(String msg);
}
