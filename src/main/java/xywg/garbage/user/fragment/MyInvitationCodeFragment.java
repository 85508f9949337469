/*
 * Shows the user's avatar, nickname, level, invited-person count and invitation code, with the
 * presenter supplying the data through showProfile and showInvitationCode. The presenter also
 * handles the clicks on the share text and the copy button, and it receives the share dialog's
 * actions. Views are looked up in initViews from the rootView set in createView. initData reads
 * the presenter field, so setPresenter must come first.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.UserProfileView;
import xywg.garbage.user.common.dialog.ShareDialog;
import xywg.garbage.user.presenter2.InviteSharePresenter;
import xywg.garbage.user.util.GlideImageLoader;
import xywg.garbage.user.net.bean.UserInfoBean;
import xywg.garbage.user.net.bean.UserLevelBean;

public class MyInvitationCodeFragment extends BaseFragment implements UserProfileView {

    private View rootView;
    private ImageView headImage, levelImage;
    private TextView nickName, levelName, invitationCode, enjoyText, copyButton, invitePersonCount;

    private InviteSharePresenter presenter;

    public static MyInvitationCodeFragment newInstance() {
        return new MyInvitationCodeFragment();
    }

    @Override
    public void showShareDialog() {
        // The dialog's actions go to the presenter.
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setOnActionListener(presenter);
        dialog.show();
    }

    @Override
    public void showInvitationCode(String code) {
        invitationCode.setText(code);
    }

    @Override
    protected void initViews() {
        headImage = rootView.findViewById(R.id.person_head_image);
        nickName = rootView.findViewById(R.id.person_nick_name);
        levelImage = rootView.findViewById(R.id.level_image);
        levelName = rootView.findViewById(R.id.level_name);
        invitationCode = rootView.findViewById(R.id.my_invitation_code);
        enjoyText = rootView.findViewById(R.id.enjoy_txt);
        copyButton = rootView.findViewById(R.id.copy_btn);
        invitePersonCount = rootView.findViewById(R.id.invite_person_count);
    }

    @Override
    protected void initData() {
        // Both views report to the same presenter listener; if no presenter is set yet, the clicks
        // have no handler.
        enjoyText.setOnClickListener(presenter);
        copyButton.setOnClickListener(presenter);
    }

    @Override
    public void loadData() {
        // Without a presenter nothing is loaded and the views keep their layout defaults.
        if (null != presenter)
            presenter.start();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_my_invitation_code, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(InviteSharePresenter presenter) {
        if (null != presenter)
            this.presenter = presenter;
    }

    @Override
    public void showProfile(UserInfoBean info) {
        // The same default head image serves as both the loading placeholder and the error image;
        // info itself must be non-null because it is used directly.
        GlideImageLoader.loadWithPlaceholder(activity, info.getHeadImage(), headImage, R.drawable.default_head_image, R.drawable.default_head_image);
        nickName.setText(info.getName());
        // The count is concatenated between the prefix and the suffix, so 3 recommendations gives
        // "已邀请3人".
        invitePersonCount.setText("已邀请" + info.getRecommendTimes() + "人");

        UserLevelBean level = info.getUserLevelVO();
        // If there is no level, the level icon and name keep their previous content.
        if (null != level) {
            GlideImageLoader.loadSimple(activity, level.getIcon(), levelImage);
            levelName.setText(level.getLevelName());
        }
    }
}
