/*
 * Shows a question-and-answer thread and sends new questions typed into the input field. The
 * presenter loads the list and calls showQuestions, which copies the items into the list the
 * adapter was built on and stops the refresh spinners. Pressing the keyboard's Done action passes
 * the trimmed input to the presenter, which can call clearQuestionInput to empty the field.
 * Pull-to-refresh is handed to the presenter, which must also implement the refresh library's
 * listener interfaces.
 */
package xywg.garbage.user.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import xywg.garbage.user.R;
import xywg.garbage.user.contract.QuestionView;
import xywg.garbage.user.presenter2.QuestionPresenter;
import xywg.garbage.user.net.bean.QuestionBean;
import xywg.garbage.user.util.view.SpaceItemDecoration;

public class QuestionFragment extends BaseFragment implements QuestionView {

    private View rootView;
    private QuestionPresenter presenter;
    private RelativeLayout backLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;

    private BaseQuickAdapter<QuestionBean, BaseViewHolder> adapter;
    private EditText questionEdit;
    /**
     * The adapter is built on this exact list, so it must be changed in place and never replaced.
     */
    private List<QuestionBean> questions;

    public static QuestionFragment newInstance() {
        return new QuestionFragment();
    }

    /**
     * Uses clear and addAll rather than a new list, so the adapter keeps the same backing list.
     * Needs initData to have created the list and adapter first.
     */
    @Override
    public void showQuestions(List<QuestionBean> questionBeans) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        questions.clear();
        questions.addAll(questionBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        backLayout = (RelativeLayout) rootView.findViewById(R.id.back_layout);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.common_recycler_view);
        questionEdit = (EditText) rootView.findViewById(R.id.question_edit);
    }

    /**
     * The list is created before setupAdapter, which captures it. setupRefresh casts the
     * presenter, so setPresenter must have run before this.
     */
    @Override
    protected void initData() {
        questions = new ArrayList<>();
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // With reverse layout, position 0 is drawn at the bottom, so the thread reads like a chat
        // with the first item nearest the input field.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 8, 0, 8));
        setupRefresh();
        setupAdapter();

        questionEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action sends. A blank entry reaches the presenter as an empty
                // string. Returning false leaves the event unconsumed, so default keyboard
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    presenter.replyQuestion(questionEdit.getText().toString().trim());
                }
                return false;
            }
        });
    }

    private void setupAdapter() {
        adapter = new BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.fragment_question_item, questions) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, QuestionBean questionBean) {

                TextView answerText = baseViewHolder.getView(R.id.answer_text);
                TextView questionText = baseViewHolder.getView(R.id.question_text);
                TextView timeText = baseViewHolder.getView(R.id.time_text);
                TextView roleText = baseViewHolder.getView(R.id.role_text);

                timeText.setText(questionBean.getCreateTime());
                // An isAnswer of "0" marks the user's own message: gray bubble, no quoted
                // question, "我:" label. Any other value is a reply that shows the original
                // question above it. Visibility is set in both branches because recycled rows keep
                // their old state.
                if ("0".equals(questionBean.getIsAnswer())) {
                    answerText.setBackgroundResource(R.drawable.gray_shape_bg_of_four_circle_angle_with_8_radius);
                    questionText.setVisibility(View.GONE);
                    answerText.setText(questionBean.getContent());
                    roleText.setText("我:");
                } else {
                    answerText.setBackgroundResource(R.drawable.light_theme_shape_bg_of_four_circle_angle_with_8_radius);
                    questionText.setVisibility(View.VISIBLE);
                    answerText.setText(questionBean.getContent());
                    questionText.setText(questionBean.getOriginalQuestion());
                    roleText.setText("答:");
                }
            }
        };
        // The empty layout appears whenever the list has no items, including before the first
        // load.
        adapter.setEmptyView(R.layout.recycler_view_empty_layout, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    private void setupRefresh() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);

        // These casts throw ClassCastException if the presenter does not implement both listener
        // types. The load-more listener is attached although load-more is disabled above.
        smartRefreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) presenter);
        smartRefreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) presenter);
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            presenter.start();
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup collection) {
        rootView = inflater.inflate(R.layout.fragment_question, collection, false);
        return rootView;
    }

    @Override
    public void setPresenter(QuestionPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
        }
    }

    @Override
    public void clearQuestionInput() {
        questionEdit.setText("");
    }
}
