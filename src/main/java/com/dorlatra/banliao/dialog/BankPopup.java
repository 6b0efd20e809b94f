/*
 * Shows a full-width dropdown of bank names from a string-array resource and reports the tapped
 * name to an OnBankSelectListener. The constructor inflates the layout before configuring the
 * window, list and touch handling, since initViews needs popupView. Selecting an item closes the
 * popup, and so does releasing a touch above the list.
 */
package com.dorlatra.banliao.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorlatra.banliao.R;

public class BankPopup extends PopupWindow {

    private Context context;
    private View popupView;

    private ListView bankList;
    private String[] bankNames;
    private ArrayAdapter<String> bankAdapter;

    private OnBankSelectListener listener;

    public BankPopup (Context context, OnBankSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        inflateView(context);
        initViews();
    }

    private void inflateView(Context context) {
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_bank, null);
    }

    @SuppressLint("InlinedApi")
    private void initViews() {
        this.setContentView(popupView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        // A transparent background drawable lets the inflated layout's own appearance show through
        // the popup window.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);

        bankNames = context.getResources().getStringArray(R.array.banklist);
        bankList = (ListView) popupView.findViewById(R.id.listview);
        bankAdapter = new ArrayAdapter<>(context, R.layout.sinner_layout, bankNames);
        bankList.setAdapter(bankAdapter);
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the same array the adapter was built from, so
                // the reported name is exactly the row's text.
                listener.onBankSelected(bankNames[position]);
                dismiss();
            }
        });

        // 监听listview外的区域
        popupView.setOnTouchListener((v, event) -> {
            // getTop() is the list's top edge relative to its parent, compared with the touch y
            // measured in the root view. For example, a release at y 50 with the list starting at
            // 200 dismisses. Returning true consumes every touch on the root, including ones that
            // do not dismiss.
            int listViewHeight = popupView.findViewById(R.id.listview).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < listViewHeight) {
                    dismiss();
                }
            }
            return true;
        });
    }

    public interface OnBankSelectListener {
       void onBankSelected(String bankName);
    }

}
