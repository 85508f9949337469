package xywg.garbage.user.common2;

/**
 * Adds setPresenter, handing the implementer its presenter of type T.
 */
public interface ResultCallback<T> extends Listener {
    void setPresenter(T t);
}
