/*
 * Lets the user pick exactly one live-room label from a flow of tags and hands the chosen text to
 * a listener. The constructor preselects any tag whose text equals the label passed in. The tag
 * adapter's callbacks switch the tag colours and enable the OK button. selectedLabel is shared
 * between those callbacks and onClick and holds the text that OK reports. OK closes the dialog
 * only while a non-blank label is held; otherwise it shows a toast.
 */
package com.dorlatra.banliao.voicelive.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.base.BaseDialog;
import com.dorlatra.banliao.utils.StringUtils;
import com.dorlatra.banliao.utils.ToastUtils;
import com.dorlatra.banliao.voicelive.model.Remark;
import com.dorlatra.banliao.voicelive.view.flowlayout.FlowLayout;
import com.dorlatra.banliao.voicelive.view.flowlayout.TagAdapter;
import com.dorlatra.banliao.voicelive.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class EditLiveLabelDialog extends BaseDialog implements View.OnClickListener {
    private LabelSelectListener listener;
    private Context context;
    private TagFlowLayout labelLayout;
    private TextView okButton;
    /**
     * Starts as the label passed in and is overwritten by each selection; deselecting a tag leaves
     * it unchanged, so OK then still reports the last chosen label.
     */
    private String selectedLabel;

    public interface LabelSelectListener {
        void onLabelSelected(String label);
    }

    public EditLiveLabelDialog(Context context, ArrayList<Remark> labels, String checkedLabel) {
        super(context, R.layout.voicelive_dialog_edit_live_label);
        getStandardStyle(context);
        this.context = context;
        this.selectedLabel = checkedLabel;

        labelLayout = (TagFlowLayout) findViewById(R.id.live_label_tagflowlayout);
        okButton = (TextView) findViewById(R.id.ok_tv);

        // Stays disabled until a tag is selected through the adapter, even when a checked label
        // was passed in.
        okButton.setEnabled(false);
        findViewById(R.id.close_iv).setOnClickListener(this);
        okButton.setOnClickListener(this);

        initLabels(labelLayout, labels);
    }

    private void getStandardStyle(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(localLayoutParams);
        window.setWindowAnimations(R.style.BottomDialog);
    }

    /**
     * Limits selection to one tag, builds the adapter over labels, marks any preselected positions
     * and only then attaches the adapter, so the marks are in place when the layout fills.
     */
    private void initLabels(TagFlowLayout labelLayout, ArrayList<Remark> labels) {
        labelLayout.setMaxSelectCount(1);
        TagAdapter<Remark> adapter = new TagAdapter<Remark>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, Remark t) {
                // Inflates against the flow layout for its layout params without attaching,
                // because the adapter returns the view for the layout to add itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(
                        R.layout.voicelive_item_live_label_tv,
                        labelLayout,
                        false
                );
                tv.setText(t.getText());
                tv.setBackgroundResource(R.drawable.voicelive_live_label_gary_bg);
                tv.setTextColor(Color.parseColor(""));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // Reads the text from the same labels list the adapter was built on, so position
                // indexes both the same way.
                selectedLabel = labels.get(position).getText();
                view.setBackgroundResource(R.drawable.voicelive_live_label_blue_bg);
                ((TextView) view).setTextColor(Color.parseColor(""));
                // Nothing turns OK back off, so it stays enabled after a later deselect.
                okButton.setBackgroundResource(R.mipmap.voicelive_btn_yellow_bg);
                okButton.setEnabled(true);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setBackgroundResource(R.drawable.voicelive_live_label_gary_bg);
                ((TextView) view).setTextColor(Color.parseColor(""));
            }
        };

        // Runs only for a non-blank label. Every index with equal text is added, e.g. labels "A",
        // "B", "A" with "A" give {0, 2}, although at most one tag may be selected.
        if (!StringUtils.isBlank(selectedLabel)) {
            Set<Integer> set = new HashSet<>();
            if (labels != null && labels.size() > 0) {
                for (int i = 0; i < labels.size(); i++) {
                    if (selectedLabel.equals(labels.get(i).getText())) {
                        set.add(i);
                    }
                }
            }
            adapter.setSelectedList(set);
        }

        labelLayout.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.ok_tv:
                // A blank label keeps the dialog open behind a toast; a non-blank one closes it
                // even when no listener is set.
                if(!StringUtils.isBlank(selectedLabel)){
                    if(listener != null) listener.onLabelSelected(selectedLabel);
                    dismiss();
                }else{
                    ToastUtils.showToastWithDuration(context, "标签不能为空！", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    public void setOnLabelSelectListener(LabelSelectListener listener) {
        this.listener = listener;
    }
}
