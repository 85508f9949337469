/*
 * Presenter for a garbage classification order screen: it keeps the given type in a public field,
 * registers itself with the view, and on start only sets the title.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.GarbageClassifyView;
import xywg.garbage.user.contract.MessageView;

public class GarbageClassifyOrderPresenter extends BasePresenter implements GarbageClassifyView {


    public int type;

    private MessageView view;

    public GarbageClassifyOrderPresenter(Context context, MessageView view, int type) {
        super(context);
        this.view = view;
        this.type = type;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        view.showTitle("垃圾分类订单");
    }
}
