/*
 * View hooks for InformationPresenter. Service and news lists arrive separately, and a news item
 * opens with an int type alongside its bean.
 */
package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.InformationBean;
import xywg.garbage.user.net.bean.ServerListBean;
import xywg.garbage.user.presenter2.InformationPresenter;

public interface InformationView2 extends ResultCallback<InformationPresenter> {
    void openSearch();

    void showServices(List<ServerListBean> list);

    void showNews(List<InformationBean> list);

    void openNews(InformationBean informationBean, int type);
}
