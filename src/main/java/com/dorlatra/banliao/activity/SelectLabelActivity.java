/*
 * Label picker shown as a three-column grid. initListeners asks the presenter to load labels, and
 * showLabels hands them to the adapter. The adapter reports each change through
 * onSelectionChanged, which mirrors the selection into selectedLabels and swaps the submit icon.
 * Submit turns that list into JSON holding only @Expose fields and calls saveLabels.
 * showSaveSuccess then opens MainActivity. The jump text opens MainActivity without saving
 * anything.
 */
package com.dorlatra.banliao.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlatra.banliao.MainActivity;
import com.dorlatra.banliao.R;
import com.dorlatra.banliao.adapter.SelectLabelAdapter;
import com.dorlatra.banliao.base.BaseActivity;
import com.dorlatra.banliao.bean.LabelBean;
import com.dorlatra.banliao.contract.LabelContract;
import com.dorlatra.banliao.presenter.SelectLabelPresenter;
import com.dorlatra.banliao.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择标签
 */
public class SelectLabelActivity extends BaseActivity<SelectLabelPresenter> implements SelectLabelAdapter.OnSelectionChangeListener, LabelContract.LabelView {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.sumbit_iv)
    ImageView sumbitIv;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private SelectLabelAdapter labelAdapter;

    /**
     * Copy of the adapter's current selection, rebuilt in full on every change. Submit reads only
     * this list.
     */
    private ArrayList<LabelBean> selectedLabels;

    protected int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @Override
    protected void initView() {
        // Injection fills in presenter, which initListeners uses to load labels.
        createActivityComponent().inject(this);;
    }

    @Override
    protected void initData() {
        // Three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        // The activity is passed twice: as context and as the OnSelectionChangeListener it
        // implements.
        labelAdapter = new SelectLabelAdapter(this, this);
        recycler.setAdapter(labelAdapter);
    }

    @Override
    protected void initListeners() {
        // The selection list is created here, alongside the label request.
        selectedLabels = new ArrayList<>();
        presenter.loadLabels();
    }

    @Override
    protected void initAfterContent() {

    }

    @OnClick({R.id.iv_back, R.id.sumbit_iv, R.id.jump_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sumbit_iv:
                // With nothing selected, submit only shows a toast asking for at least one label.
                if (selectedLabels.size() > 0) {
                    // Only LabelBean fields marked @Expose are serialized. For example, two
                    // selected labels become a JSON array of two objects with just those fields.
                    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    String body = gson.toJson(selectedLabels);
                    // The full request body is logged under the tag "syq".
                    Log.e("syq", body);
                    presenter.saveLabels(body);
                } else {
                    ToastUtils.showToast(SelectLabelActivity.this, "至少选择一个标签");
                }
                break;
            case R.id.jump_tv:
                // Skips straight to MainActivity without saving the current selection.
                launchActivity(MainActivity.class);
                break;
        }
    }

    @Override
    public void showLabels(ArrayList<LabelBean> data) {
        labelAdapter.setData(data);
    }

    @Override
    public void onSelectionChanged(ArrayList<LabelBean> selectedData) {
        // Clearing before copying makes the list equal the latest selection. An empty selection
        // leaves it empty and switches to the "n" icon.
        selectedLabels.clear();
        if (selectedData.size() > 0) {
            selectedLabels.addAll(selectedData);
            sumbitIv.setImageResource(R.mipmap.login_btn_next_s);
        } else {
            sumbitIv.setImageResource(R.mipmap.login_btn_next_n);
        }
    }

    @Override
    public void showSaveSuccess() {
        // MainActivity is started after a successful save; this activity does not finish itself
        // here.
        launchActivity(MainActivity.class);
    }
}
