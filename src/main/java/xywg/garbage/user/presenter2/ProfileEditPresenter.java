/*
 * Edits one profile text field chosen by type: 0 nickname, 1 name, 2 remark, anything else
 * organization. start() gives the view the current value with the hint, title and maximum length
 * for that type. submit() rejects empty input with the type's prompt message, and otherwise
 * returns the text to the view through finishWithInfo.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.ChangeInformationView;
import xywg.garbage.user.contract.ChangeInformationPresenterApi;
import xywg.garbage.user.request.BannerRequest;

public class ProfileEditPresenter extends BasePresenter implements ChangeInformationPresenterApi {

    private BannerRequest model;

    private ChangeInformationView view;

    // 0: nickname, 1: name, 2: remark, otherwise: organization
    private int type;

    private String value;

    public ProfileEditPresenter(Context context, int type, String value, ChangeInformationView view) {
        super(context);
        this.view = view;
        this.type = type;
        this.value = value;
        view.setPresenter(this);
        if (model == null) {
            model = new BannerRequest(context);
        }
    }

    public void submit(String value) {
        // Only null or the empty string is rejected. Whitespace-only input such as " " passes.
        if (value == null || "".equals(value)) {
            if (type == 0) {
                view.onMessage("请输入昵称");
            } else if (type == 1) {
                view.onMessage("请输入姓名");
            } else if (type == 2) {
                view.onMessage("请输入备注");
            } else {
                view.onMessage("请输入所属单位");
            }
        } else {
            // The submitted argument is returned, not the stored value field.
            view.finishWithInfo(value);
        }
    }

    @Override
    public void start() {
        String hint;
        String title;
        // The default of 30 applies to the remark and organization types. Nickname lowers it to 20
        // and name to 10.
        int maxLength = 30;
        if (type == 0) {
            maxLength = 20;
            hint = "请输入昵称";
            title = "修改昵称";
        } else if (type == 1) {
            maxLength = 10;
            hint = "请输入姓名";
            title = "修改姓名";
        } else if (type == 2) {
            hint = "请输入备注";
            title = "修改备注";
        } else {
            hint = "请输入所属单位";
            title = "修改所属单位";
        }
        view.showEditInfo(value, hint, title, maxLength);
    }
}
