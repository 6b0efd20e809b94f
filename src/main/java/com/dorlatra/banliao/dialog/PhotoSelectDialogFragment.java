/*
 * Bottom sheet of photo options, built in onCreateView from dialog_select_photo, whose four option
 * buttons call the PhotoOptionListener set through setListener. onCreateView removes the title and
 * makes the window background transparent. onActivityCreated sets the window animation style, and
 * onStart stretches the window to the display width and anchors it at the bottom. Only the first
 * option and cancel close the sheet; the other three options leave it open. The "size" argument
 * decides whether the third option is shown.
 */
package com.dorlatra.banliao.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorlatra.banliao.R;

public class PhotoSelectDialogFragment extends DialogFragment {
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private TextView cancelButton;
    private TextView fourthButton;

    private PhotoOptionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, and the no-title feature must be
        // requested before the content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background means only the inflated layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflating with a null root ignores the layout parameters of the layout's root element,
        // which is why onStart sets the window size itself.
        View v = inflater.inflate(R.layout.dialog_select_photo, null);
        initViews(v);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The animation style is written into the window attributes here, before onStart shows the
        // dialog.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.PhotoDialog;
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stretches the dialog to the screen width and anchors it at the bottom.
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is the default display's pixel width, so the sheet spans the screen in the
        // current orientation; the height keeps whatever the window already has.
        getDialog().getWindow().setLayout(dm.widthPixels,
                getDialog().getWindow().getAttributes().height);


        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        // Bottom gravity is applied together with the width through setAttributes.
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initViews(View rootView) {
        // getArguments() must be non-null. A missing "size" defaults to 0, which shows the third
        // option; any other value hides it.
        int size = getArguments().getInt("size", 0);
        firstButton = (TextView) rootView.findViewById(R.id.btn_text1);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is not restored when the system recreates the sheet, so it may be
                // null here; the sheet then only closes.
                if (listener != null) listener.onFirstOptionSelected();
                PhotoSelectDialogFragment.this.dismiss();
            }
        });
        secondButton = (TextView) rootView.findViewById(R.id.btn_text2);
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first option, this one does not dismiss the sheet.
                if (listener != null) listener.onSecondOptionSelected();
            }
        });
        thirdButton = (TextView) rootView.findViewById(R.id.btn_text3);
        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onThirdOptionSelected();
            }
        });
        fourthButton = (TextView) rootView.findViewById(R.id.btn_text4);
        fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFourthOptionSelected();
            }
        });
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cencel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoSelectDialogFragment.this.dismiss();
            }
        });
        // Example: size 3 hides the third option and leaves the other three options and cancel
        // visible.
        if (size == 0) {
            thirdButton.setVisibility(View.VISIBLE);
        } else {
            thirdButton.setVisibility(View.GONE);
        }
    }

    public interface PhotoOptionListener{
        void onFirstOptionSelected();
        void onSecondOptionSelected();
        void onThirdOptionSelected();
        void onFourthOptionSelected();
    }

    /**
     * Must be called again after the system recreates the fragment, since nothing restores it.
     */
    public void setListener(PhotoOptionListener listener){
        this.listener = listener;
    }
}
