package xywg.garbage.user.presenter;

/**
 * Presenters put their first load or view setup in start.
 */
public interface IPresenter {
    void start();
}
