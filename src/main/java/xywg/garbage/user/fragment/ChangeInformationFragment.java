/*
 * Edits one line of text and hands it back to the calling screen. The presenter pushes the
 * starting text, hint, title and maximum length through showEditInfo. The save button sends the
 * typed text to the presenter's submit, and finishWithInfo ends the host activity with the text as
 * its result. setPresenter must have run before the save button is clicked, because the listener
 * reads the presenter field at click time.
 */
package xywg.garbage.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.ChangeInformationView;
import xywg.garbage.user.presenter2.ProfileEditPresenter;
import xywg.garbage.user.util.view.ToolBar;

public class ChangeInformationFragment extends BaseFragment implements ChangeInformationView {

    private View rootView;
    private ToolBar toolBar;
    private EditText nameEdit;
    private TextView saveText;
    private ProfileEditPresenter presenter;

    @Override
    public void finishWithInfo(String inputStr) {
        // The caller reads the text back from the result Intent under "key_info" together with
        // RESULT_OK; the activity field is inherited from BaseFragment.
        Intent intent = new Intent();
        intent.putExtra("key_info", inputStr);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    public static ChangeInformationFragment newInstance() {
        return new ChangeInformationFragment();
    }

    @Override
    protected void initViews() {
        toolBar = rootView.findViewById(R.id.tool_bar);
        nameEdit = rootView.findViewById(R.id.name_edit);
        saveText = rootView.findViewById(R.id.save_txt);
    }

    @Override
    protected void initData() {
        saveText.setOnClickListener(v -> {
            presenter.submit(nameEdit.getText().toString());
        });
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_change_information, container, false);
        return rootView;
    }

    @Override
    public void showEditInfo(String inputTxt, String nameHint, String title, int length) {
        nameEdit.setText(inputTxt);
        nameEdit.setHint(nameHint);
        // setFilters replaces any earlier filters and runs after setText, so the cap of length
        // characters limits later typing and pasting but does not cut the initial text.
        nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        toolBar.setTitleTxt(title);
    }

    @Override
    public void setPresenter(ProfileEditPresenter presenter) {
        // A null argument is ignored, so an earlier presenter stays in place.
        if (presenter != null) {
            this.presenter = presenter;
        }
    }
}
