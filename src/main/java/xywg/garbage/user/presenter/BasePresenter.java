/*
 * Declares a single start method for a presenter to begin its work.
 */
package xywg.garbage.user.presenter;

public interface BasePresenter {
    void start();
}
