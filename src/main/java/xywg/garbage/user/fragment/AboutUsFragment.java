/*
 * Shows a toolbar title and a block of text, both filled in through the view callbacks
 * setTitleText and showContent. createView inflates the layout and keeps its root, initViews looks
 * up the toolbar and text view from that root, and loadData starts the presenter if one has been
 * set.
 */
package xywg.garbage.user.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.AboutUsView;
import xywg.garbage.user.presenter2.AboutIntroPresenter;
import xywg.garbage.user.util.view.ToolBar;

public class AboutUsFragment extends BaseFragment implements AboutUsView {

    private View rootView;
    private AboutIntroPresenter presenter;
    private ToolBar toolBar;
    private TextView contentText;

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public void showContent(String content) {
        // Only the body text changes; the title is left as it was.
        contentText.setText(content);
    }

    @Override
    protected void initViews() {
        // Looks up views in rootView, so createView must have run before this.
        toolBar = rootView.findViewById(R.id.tool_bar);
        contentText = rootView.findViewById(R.id.content_text);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadData() {
        // Does nothing until setPresenter has stored a presenter.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        return rootView;
    }

    @Override
    public void setPresenter(AboutIntroPresenter presenter) {
        // A null argument is ignored, so an earlier presenter is kept.
        if (presenter == null) return;
        this.presenter = presenter;
    }

    @Override
    public void setTitleText(String contentTitle) {
        toolBar.setTitleTxt(contentTitle);
    }
}
