/*
 * Shows a piece of text passed in by the caller on a pay view; start hands that text to the view
 * as the draw time, and nothing is fetched.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.ContentPresenterApi;
import xywg.garbage.user.contract.PayView;
import xywg.garbage.user.request.IdleRequest;

public class ContentPresenter extends BasePresenter implements ContentPresenterApi{

    private PayView view;

    private String content;

    private IdleRequest model;

    public ContentPresenter(Context context,String content,PayView view) {
        super(context);
        this.view = view;
        this.content = content;
        view.setPresenter(this);

        if (model == null) {
            model = new IdleRequest(context);
        }
    }

    @Override
    public void start() {
        // The content given at construction is shown unchanged as the draw time.
        view.showDrawTime(content);
    }
}
