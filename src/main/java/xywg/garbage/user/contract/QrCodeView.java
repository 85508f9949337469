package xywg.garbage.user.contract;

import java.util.List;

import xywg.garbage.user.common2.ResultCallback;
import xywg.garbage.user.net.bean.QrCodeDetailBean;
import xywg.garbage.user.presenter2.QrCodeListPresenter2;

/**
 * Hooks for QrCodeListPresenter2: the selected tab, a list refresh and the list.
 */
public interface QrCodeView extends ResultCallback<QrCodeListPresenter2> {

    void updateTabs(int position);

    void refreshList();

    void showQrCodes(List<QrCodeDetailBean> qrCodeDetailBeanList);
}
