/*
 * Shows the user's own QR code along with their avatar, nickname and level. The MyQrCodePresenter
 * is injected through setPresenter and started from loadData, and it pushes results back through
 * showUserInfo and showQrCode. The fragment wires no listeners or events of its own.
 */
package xywg.garbage.user.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.UserInfoView;
import xywg.garbage.user.presenter2.MyQrCodePresenter;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.bean.UserLevelBean;
import xywg.garbage.user.util.GlideImageLoader;

public class MyQrCodeFragment extends BaseFragment implements UserInfoView {

    /**
     * Stays null until setPresenter receives a non-null value; until then loadData does nothing.
     */
    private MyQrCodePresenter presenter;
    private ImageView headImage, qrCodeImage, levelImage;
    private TextView nickNameText, levelNameText;
    private View rootView;

    public static MyQrCodeFragment newInstance() {
        return new MyQrCodeFragment();
    }

    @Override
    protected void initViews() {
        headImage = rootView.findViewById(R.id.person_head_image);
        nickNameText = rootView.findViewById(R.id.person_nick_name);
        levelImage = rootView.findViewById(R.id.level_image);
        levelNameText = rootView.findViewById(R.id.level_name);
        qrCodeImage = rootView.findViewById(R.id.my_qr_code);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        if (null != presenter) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_my_qr_code, container, false);
        return rootView;
    }

    @Override
    public void showQrCode(Bitmap qrCode) {
        qrCodeImage.setImageBitmap(qrCode);
    }

    @Override
    public void setPresenter(MyQrCodePresenter presenter) {
        if (null != presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // The default head image is given for both resource arguments, so the same picture serves
        // whichever loading states the loader uses them for.
        GlideImageLoader.loadWithPlaceholder(activity, userInfoBean.getHeadImage(), headImage,
                R.drawable.default_head_image, R.drawable.default_head_image);
        nickNameText.setText(userInfoBean.getName());
        UserLevelBean bean = userInfoBean.getUserLevelVO();
        // Level data is optional; without it, the level icon and name keep whatever they showed
        // before and are not cleared.
        if (bean != null) {
            GlideImageLoader.loadSimple(activity, bean.getIcon(), levelImage);
            levelNameText.setText(bean.getLevelName());
        }
    }
}
