/*
 * Wraps an edit field so that "@nickname " mentions of users in a supplied list are coloured and
 * behave as single units. Every text change rebuilds the list of mention ranges from the text and
 * userList. Selection changes snap a caret out of a mention or widen a selection to cover it. The
 * wrapped input connection turns the first delete inside a mention into selecting the whole
 * mention, and a second delete removes it. setText also moves the caret to the end.
 */
package com.dorlatra.banliao.voicelive.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlatra.banliao.R;
import com.dorlatra.banliao.voicelive.model.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：
 * {@link MentionAiteEditText}：
 *
 *          可以@某个人的输入框
 *
 */


public class MentionAiteEditText extends AppCompatEditText {

    /**
     * 存放集合
     */
    private List<MentionRange> mentionRanges;
    /**
     * 将要删除的值
     */
    private MentionRange deletingRange;
    //是否删除添加的文本
    private boolean isDeletingRange;
    /**
     * 字体颜色
     */
    private int mentionColor;

    /**
     * Only nicknames of users in this list are recognised as mentions. A null or empty list means
     * no text is coloured or protected.
     */
    private ArrayList<User> userList;

    private OnTextChangeListener textChangeListener;

    /**
     * Created once and reposted on every setText, so the caret goes to the end after the new text
     * is in place.
     */
    private Runnable selectionRunnable;

    private OnKeyBoardStateListener keyBoardStateListener;

    public MentionAiteEditText(Context context) {
        super(context);
        init();
    }

    public MentionAiteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionAiteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the input method's connection so that deletes sent by a soft keyboard pass through
        // MentionInputConnection.
        return new MentionInputConnection(super.onCreateInputConnection(outAttrs), true, this);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        if (selectionRunnable == null) {
            selectionRunnable = new Runnable() {
                @Override
                public void run() {
                    setSelection(getText().length());
                }
            };
        }
        post(selectionRunnable);
    }

    /**
     * Reports the new length to the listener, then rebuilds the spans and ranges from scratch, so
     * the ranges always match the current text.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        if (textChangeListener != null) {
            textChangeListener.onTextLengthChanged(text.length());
        }

        refreshMentionSpans();
    }

    public List<MentionRange> getmRangeArrayList() {
        return mentionRanges;
    }

    public void setmRangeArrayList(List<MentionRange> mRangeArrayList) {
        this.mentionRanges = mRangeArrayList;
    }

    private void refreshMentionSpans() {
        //清空已记录的@范围
        if (mentionRanges == null) {
            mentionRanges = new ArrayList<>();
        } else {
            mentionRanges.clear();
        }
        Editable editable = getText();
        //判断EditText里面是否有@标志，来改变字体的颜色
        if (editable != null && !TextUtils.isEmpty(editable.toString())) {
            int length = editable.length();
            ForegroundColorSpan[] spans = editable.getSpans(0, length, ForegroundColorSpan.class);
            for (ForegroundColorSpan span : spans) {
                editable.removeSpan(span);
            }
            //原有内容
            String oldContent = editable.toString();

            if (oldContent == null || oldContent.equals("")) {
                return;
            }
            //当昵称输入框有变化的时候判断现在的mPeopleNickName是否还在昵称输入框的内容里面
            if (userList != null && userList.size() > 0) {
                for (int i = 0; i < userList.size(); i++) {
                    String mPeopleNickName = "@" + userList.get(i).getNickName() + " ";
                    if (oldContent.contains(mPeopleNickName)) {
                        int indexPeopleNickName = oldContent.indexOf(mPeopleNickName);
                        while (indexPeopleNickName >= 0) {
                            //修改颜色逻辑，并记录position
                            editable.setSpan(new ForegroundColorSpan(mentionColor), indexPeopleNickName, indexPeopleNickName + mPeopleNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mentionRanges.add(new MentionRange(indexPeopleNickName, indexPeopleNickName + mPeopleNickName.length()));
                            // The search resumes after the match, so repeated mentions of the same
                            // user are each recorded once. A user listed twice yields duplicate
                            // ranges.
                            indexPeopleNickName = oldContent.indexOf(mPeopleNickName, indexPeopleNickName + mPeopleNickName.length());
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void onSelectionChanged(int selectionStart, int selectionEnd) {
        super.onSelectionChanged(selectionStart, selectionEnd);
        // When the delete path has just selected a mention, that exact selection is left alone.
        // Otherwise the widening below could alter it.
        if (deletingRange != null && deletingRange.matches(selectionStart, selectionEnd)) {
            return;
        }
        MentionRange enclosingRange = findEnclosingRange(selectionStart, selectionEnd);
        if (enclosingRange != null) {
            int enclosingEnd = enclosingRange.end;
        }

        // Only a selection edge strictly inside a mention counts, so a caret at either edge of a
        // mention stays where it is.
        MentionRange overlappingRange = findOverlappingRange(selectionStart, selectionEnd);
        if (overlappingRange == null) {
            return;
        }
        if (selectionStart == selectionEnd) {
            // A bare caret inside a mention jumps to whichever edge is nearer.
            setSelection(overlappingRange.getSnapPosition(selectionStart));
        } else {
            // A selection ending inside a mention is widened to the mention's end, and one
            // starting inside is widened to its start. Both checks can apply one after the other.
            if (selectionEnd < overlappingRange.end) {
                setSelection(selectionStart, overlappingRange.end);
            }

            if (selectionStart > overlappingRange.start) {
                setSelection(overlappingRange.start, selectionEnd);
            }
        }

    }

    private void init() {
        mentionRanges = new ArrayList<>(5);
        mentionColor = getContext().getResources().getColor(R.color.color_ff366d);
        // Suggestions are turned off, and the text is plain single-class input.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        addTextChangedListener(new NoOpTextWatcher());
    }


    /**
     * The edges are inclusive, so with range 3..7 a caret at 3 or at 7 counts as enclosed. The
     * first matching range in list order wins.
     */
    private MentionRange findEnclosingRange(int selectionStart, int selectionEnd) {
        if (mentionRanges == null || mentionRanges.size() == 0) {
            return null;
        }
        for (MentionRange mentionRange : mentionRanges) {
            if (mentionRange.encloses(selectionStart, selectionEnd)) {
                return mentionRange;
            }
        }
        return null;
    }

    private MentionRange findOverlappingRange(int selectionStart, int selectionEnd) {
        if (mentionRanges == null) {
            return null;
        }
        for (MentionRange mentionRange : mentionRanges) {
            if (mentionRange.overlaps(selectionStart, selectionEnd)) {
                return mentionRange;
            }
        }
        return null;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        Log.i("mydata","keyCode="+keyCode+"-event--"+event.getAction());

        // Back is reported on key release, before the input method consumes it. The event is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

            // 失去焦点 or 收起键盘
            if(keyBoardStateListener != null){
                keyBoardStateListener.onKeyBoardStateChanged(true);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setUserList(ArrayList<User> list){
        this.userList = list;
    }

    public ArrayList<User> getUserList(){
        return userList;
    }

    public void setOnKeyBordStateListener(OnKeyBoardStateListener listener){
        this.keyBoardStateListener = listener;
    }

    public void setmOnTextChangerListenr(OnTextChangeListener textChangerListenr){
        this.textChangeListener = textChangerListenr;
    }

    /**
     * 设置对象监听
     */
    public interface OnTextChangeListener {
       void onTextLengthChanged(int length);
    }

    public interface OnKeyBoardStateListener{
        /**
         * 输入框 失去焦点
         * @param isLostFocus
         */
        void onKeyBoardStateChanged(boolean isLostFocus);

    }


    private class NoOpTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    private class MentionInputConnection extends InputConnectionWrapper {

        private EditText editText;

        MentionInputConnection(InputConnection target, boolean mutable, MentionAiteEditText editText) {
            super(target, mutable);
            this.editText = editText;
        }

        /**
         * A delete key press goes through as a normal delete in three cases: outside any mention,
         * when the caret sits at a mention's start, or when the selection is exactly the mention
         * picked on the previous press. Any other press inside a mention selects the whole mention
         * and is consumed.
         */
        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                MentionRange enclosingRange =
                        findEnclosingRange(selectionStart, selectionEnd);
                boolean result;

                if (enclosingRange == null || (isDeletingRange && deletingRange != null
                        && deletingRange.matches(selectionStart, selectionEnd))
                        || selectionStart == enclosingRange.start) {

                    isDeletingRange = false;
                    result = super.sendKeyEvent(event);
                } else {
                    // Selection is set end-first. For example, with range 3..7 and the caret at 7,
                    // the first press selects 7..3, and the second press matches deletingRange and
                    // deletes the selected text.
                    isDeletingRange = true;
                    deletingRange = enclosingRange;
                    setSelection(enclosingRange.end, enclosingRange.start);
                    result = true;
                }

                return result;
            } else {
                return super.sendKeyEvent(event);
            }

        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {


            // A single-character backspace from the input method is replayed as delete key down
            // and up, so it follows the mention rules above. Other delete lengths pass straight
            // through.
            if (beforeLength == 1 && afterLength == 0) {
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                        KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    /**
     * 存储字段
     */
    private class MentionRange {
        /**
         * Character offsets into the text: start is the "@" and end is the index just after the
         * trailing space.
         */
        int start;
        int end;

        MentionRange(int start, int end) {
            this.start = start;
            this.end = end;

        }

        /**
         * Only edges strictly between start and end count. With range 3..7, a caret at 5 overlaps,
         * while 3 and 7 do not.
         */
        boolean overlaps(int selectionStart, int selectionEnd) {
            return (selectionStart > start && selectionStart < end)
                    || (selectionEnd > start && selectionEnd < end);
        }

        boolean encloses(int selectionStart, int selectionEnd) {
            return start <= selectionStart && end >= selectionEnd;
        }

        /**
         * Accepts either orientation, because the delete path sets the selection end-first.
         */
        boolean matches(int selectionStart, int selectionEnd) {
            return (start == selectionStart && end == selectionEnd)
                    || (start == selectionEnd && end == selectionStart);
        }

        /**
         * Compares the distance to start with the distance to end, and ties go to end. With range
         * 3..7, position 5 gives 2 - 2 = 0, so it snaps to 7. Position 4 gives 1 - 3 = -2, so it
         * snaps to 3.
         */
        int getSnapPosition(int selectionMid) {
            if (selectionMid - start - (end - selectionMid) < 0) {
                return start;
            }
            return end;
        }
    }
}
