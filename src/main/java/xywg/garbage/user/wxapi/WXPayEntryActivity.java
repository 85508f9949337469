/*
 * Receives WeChat SDK responses and reports a result through EventBus as an
 * EventBusWXPayResultBean. onCreate and onNewIntent both pass their intent to handleIntent, which
 * calls back onResp on this activity.
 */
package xywg.garbage.user.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import xywg.garbage.user.net.bean.EventBusWXPayResultBean;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newest intent from now on.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        String getType = "getType" + ", getType = " + resp.getType();

        // Any nonzero errCode posts false and finishes. errCode 0 posts true and finishes only for
        // type 5; for other types it returns with nothing posted and the activity left open.
        if (resp.errCode == 0) {
            if (resp.getType() != 5) {
                return;
            }
            EventBus.getDefault().post(new EventBusWXPayResultBean(true));
        } else {
            EventBus.getDefault().post(new EventBusWXPayResultBean(false));
        }
        finish();
    }
}
