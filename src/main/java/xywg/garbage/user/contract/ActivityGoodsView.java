/*
 * View contract that takes ResultCallback with ActivityGoodsPresenter and lets the presenter push
 * an introduction, a title and a content list.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.ActivityGoodsBean;
import xywg.garbage.user.presenter2.ActivityGoodsPresenter;

public interface ActivityGoodsView extends ResultCallback<ActivityGoodsPresenter> {
    void openAboutUs(String introduction);

    void showTitle(String title);

    void showActivityContents(List<ActivityGoodsBean.Content> contentList);

}
