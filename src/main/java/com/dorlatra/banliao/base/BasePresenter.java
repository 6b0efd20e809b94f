/*
 * Base presenter that holds the attached view and Context, can register itself with an
 * EventBusHelper, keeps one page cursor for list paging and can show a confirm dialog. A screen
 * attaches a view and a context, may call startHelper, and later calls detachView, which also
 * unregisters a started helper, and detachContext. All four paging helpers read and move the same
 * page field, so using more than one on a presenter advances a single shared cursor.
 */
package com.dorlatra.banliao.base;

import android.content.Context;

import com.dorlatra.banliao.dialog.ConfirmDialog;
import com.dorlatra.banliao.utils.event.EventBusHelper;

public class BasePresenter<T extends MvpView> implements MvpPresenter<T>, EventBusHelper.EventHandler {
    public T view;
    public Context context;

    protected EventBusHelper helper;
    /**
     * Holds 0 until a call with fromFirstPage resets it to startPage.
     */
    private int page;
    private int startPage = 1;

    protected void startHelper() {
        helper = new EventBusHelper(this);
        helper.register();
    }

    @Override
    public void handle(int type, Object o) {

    }

    @Override
    public void attachView(T mView) {
        this.view = mView;
    }

    @Override
    public void attachContext(Context context) {
        this.context = context;
    }

    @Override
    public void detachView() {
        this.view = null;
        // The helper exists only if startHelper ran, so presenters that never listen skip
        // unregistering.
        if (helper != null) {
            helper.unregister();
        }
    }

    @Override
    public void detachContext() {
        context = null;
    }

    /**
     * 尝试获取是否还有下一页
     *
     * @param fromFirstPage 为true时页码从第一页重新开始
     * @param pageSize       每页的个数
     * @param total          总的数据个数
     * @return 是否还有下一页
     */
    protected boolean tryNextPage(boolean fromFirstPage, int pageSize, int total) {
        if (fromFirstPage) {
            page = startPage;
        }
        // With pageSize 20 and total 45, a reset gives 1*20<45, so page becomes 2. The next call
        // gives 2*20<45, so page becomes 3. Then 3*20 is not below 45, so it returns false and
        // page stays 3.
        boolean hasMore = page * pageSize < total;
        if (hasMore) {
            page++;
        }
        return hasMore;
    }

    protected boolean tryNextPageLimit(boolean fromFirstPage, int limit) {
        if (fromFirstPage) {
            page = startPage;
        }
        // With limit 3 and a reset, the first two calls return true and leave page at 2 and then
        // 3. The third call returns false.
        boolean hasMore = page < limit;
        if (hasMore) {
            page++;
        }
        return hasMore;
    }

    protected boolean advanceIfSuccess(boolean fromFirstPage, boolean success) {
        if (fromFirstPage) {
            page = startPage;
        }
        // The page advances on any success, with no total or limit check.
        if (success) {
            page++;
        }
        return success;
    }

    protected int resolvePage(boolean fromFirstPage) {
        if (fromFirstPage) {
            return startPage;
        }
        // Reads without moving the cursor. For example, page 0 before any reset still gives
        // startPage 1.
        return page > startPage ? page : startPage;
    }

    protected void showConfirmDialog(int requestCode, String message, int hintRes) {
        ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.DialogActionListener() {
            @Override
            public void onConfirm() {
                // Routes the confirmation to the overridable onConfirm along with requestCode, so
                // a subclass can tell its dialogs apart. Cancel does nothing.
                BasePresenter.this.onConfirm(requestCode, hintRes);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
        dialog.setButtonTexts("确认", "取消");
        dialog.setMessage(message);
    }

    protected void onConfirm(int requestCode, int hintRes) {

    }
}
