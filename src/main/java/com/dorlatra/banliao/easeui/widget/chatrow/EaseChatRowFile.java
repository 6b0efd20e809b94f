/*
 * Renders a file message as a row showing the file name and a formatted size, and for received
 * files, whether the file is on disk. The layout is chosen by message direction before its views
 * are found, and setup reads the normal file body into a field. Status updates then toggle the
 * progress bar, the percentage text and the status icon. While the transfer is in progress, the
 * percentage text shows the message's progress.
 */
package com.dorlatra.banliao.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.util.TextFormater;
import com.dorlatra.banliao.R;

import java.io.File;

public class EaseChatRowFile extends EaseChatRow{
    private static final String TAG = "EaseChatRowFile";

	protected TextView fileNameView;
	protected TextView fileSizeView;
	protected TextView fileStateView;
	
	/**
	 * Set in onSetUpView from the message body and null before that.
	 */
	private EMNormalFileMessageBody fileBody;
	
	public EaseChatRowFile(Context context, EMMessage message, int position, BaseAdapter adapter) {
		super(context, message, position, adapter);
	}

	@Override
	protected void onInflateView() {
		inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_file : R.layout.ease_row_sent_file, this);
	}
	
	@Override
	protected void onFindViewById() {
		fileNameView = (TextView) findViewById(R.id.tv_file_name);
		fileSizeView = (TextView) findViewById(R.id.tv_file_size);
		fileStateView = (TextView) findViewById(R.id.tv_file_state);
		// findViewById returns null when the inflated layout has no such id, and the status
		// methods below guard for that on this view and on statusView.
		percentageView = (TextView) findViewById(R.id.percentage);
	}

	@Override
	protected void onSetUpView() {
		fileBody = (EMNormalFileMessageBody) message.getBody();
		String filePath = fileBody.getLocalUrl();
		fileNameView.setText(fileBody.getFileName());
		fileSizeView.setText(TextFormater.getDataSize(fileBody.getFileSize()));
		
		// For a received file the state label depends only on whether a file exists at the local
		// path; a sent file gets no state text here.
		if(message.direct() == EMMessage.Direct.RECEIVE){
			File file = new File(filePath);
			if (file.exists()) {
				fileStateView.setText(R.string.Have_downloaded);
			} else {
				fileStateView.setText(R.string.Did_not_download);
			}
			return;
		}
		
		
	}

	@Override
	protected void onViewUpdate(EMMessage msg) {
		switch (msg.status()) {
		case CREATE:
			showSending();
			break;
		case SUCCESS:
			showSent();
			break;
		case FAIL:
			showFailed();
			break;
		case INPROGRESS:
			showInProgress();
			break;
		default:
			// should not happen
			break;
		}
	}

	private void showSending() {
		progressBar.setVisibility(View.VISIBLE);
		// INVISIBLE keeps the space of the hidden views so the row does not shift when they
		// reappear, whereas showSent uses GONE to collapse them.
		if (percentageView != null) {
			percentageView.setVisibility(View.INVISIBLE);
		}
		if (statusView != null) {
			statusView.setVisibility(View.INVISIBLE);
		}
	}

	private void showSent() {
		progressBar.setVisibility(View.GONE);
		if (percentageView != null) {
			percentageView.setVisibility(View.GONE);
		}
		if (statusView != null) {
			statusView.setVisibility(View.GONE);
		}
	}

	private void showFailed() {
		progressBar.setVisibility(View.INVISIBLE);
		if (percentageView != null) {
			percentageView.setVisibility(View.INVISIBLE);
		}
		if (statusView != null) {
			statusView.setVisibility(View.VISIBLE);
		}
	}

	private void showInProgress() {
		progressBar.setVisibility(View.VISIBLE);
		if (percentageView != null) {
			percentageView.setVisibility(View.VISIBLE);
			// A progress of 42 shows as 42%.
			percentageView.setText(message.progress() + "%");
		}
		if (statusView != null) {
			statusView.setVisibility(View.INVISIBLE);
		}
	}

}
