/*
 * Manages the user's saved common phrases, which are stored through CommonWordsDao. The list
 * adapter shows them, and CommonWordsDialog is used both to add a phrase and to edit one. Deleting
 * a phrase asks for confirmation first. The right title text switches edit mode on and off, and
 * edit mode hides the add button. After every add, edit or delete, the whole list is reloaded from
 * the DAO and event 611 is posted with no payload.
 */
package com.dorlatra.banliao.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.EditCommonAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.dialog.CommonWordsDialog;
import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.sqlite.CommonWordsBean;
import com.dorlatra.banliao.sqlite.CommonWordsDao;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.utils.event.EventBusHelper;

import java.util.ArrayList;

public class CommonWordsActivity extends BaseActivity implements EditCommonAdapter.CommonWordActionListener, CommonWordsDialog.CommonWordsListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.add_common_btn)
    LinearLayout addCommonBtn;
    @BindView(R.id.right_tv)
    TextView rightTv;
    private CommonWordsDialog dialog;
    private CommonWordsDao commonWordsDao;
    /**
     * Starts false, so the screen opens in view mode with the add button shown and the label "编辑".
     */
    private boolean editMode = false;
    private EditCommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_words;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        setTitleBarText("常用语");
        setLeftIcon(R.mipmap.nav_btn_back);
        setRightText("编辑");
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff5d20));
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new EditCommonAdapter(this, this);
        recycler.setAdapter(adapter);
        commonWordsDao = new CommonWordsDao(this);
        addCommonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on first use and then reused for both adding and editing.
                // show() is called before bind() each time.
                if (dialog == null) {
                    dialog = new CommonWordsDialog(CommonWordsActivity.this, CommonWordsActivity.this);
                }
                dialog.show();
                dialog.bind(false, null);
            }
        });
    }

    @Override
    protected void onRightTextClick() {
        // The adapter gets the toggled value before the field flips, so both end up in the same
        // mode.
        adapter.setEditMode(!editMode);
        editMode = !editMode;
        addCommonBtn.setVisibility(editMode ? View.GONE : View.VISIBLE);
        rightTv.setText(editMode ? "完成" : "编辑");
    }

    @Override
    protected void initAfterContent() {
        ArrayList<CommonWordsBean> words = new ArrayList<>();
        // A null or empty result from getAll leaves the list empty, so the adapter always receives
        // a list.
        if (commonWordsDao.getAll() != null && commonWordsDao.getAll()
                                                             .size() > 0) {
            words.addAll(commonWordsDao.getAll());
        }
        adapter.updateWords(words);
    }

    @Override
    public void onDeleteWord(CommonWordsBean word) {
        ConfirmDialog confirmDialog;
        confirmDialog = new ConfirmDialog(this, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                // After the removal the list is reloaded, so the adapter shows the DAO's current
                // contents.
                commonWordsDao.remove(word);
                initAfterContent();
                EventBusHelper.postEvent(611, null);
            }

            @Override
            public void onCancel() {

            }
        });

        confirmDialog.show();
        confirmDialog.setMessage("确定删除这条常用语？");
        confirmDialog.setButtonTexts("确定", "取消");
    }

    @Override
    public void onEditWord(CommonWordsBean word) {
        if (dialog == null) {
            dialog = new CommonWordsDialog(this, this);
        }
        dialog.show();
        dialog.bind(true, word);
    }

    @Override
    public void updateCommonWord(CommonWordsBean word) {
        ToastUtils.showToast(this, "修改完成");
        // The bean edited in the dialog is written back through createOrUpdate, and the list is
        // then reloaded.
        commonWordsDao.createOrUpdate(word);
        initAfterContent();
        EventBusHelper.postEvent(611, null);
    }

    @Override
    public void addCommonWord(String wordText) {
        // A new bean is built around the text and passed to the same createOrUpdate call that
        // editing uses.
        CommonWordsBean wordsBean = new CommonWordsBean();
        ToastUtils.showToast(this, "添加成功");
        wordsBean.setCommonWord(wordText);
        commonWordsDao.createOrUpdate(wordsBean);
        initAfterContent();
        EventBusHelper.postEvent(611, null);
    }
}
