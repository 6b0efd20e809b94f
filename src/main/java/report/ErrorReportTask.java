/*
 * Logs each error text passed to execute at error level under the ErrorReport tag, on AsyncTask's
 * background thread.
 */
package report;

import android.os.AsyncTask;
import android.util.Log;

/**
 * 在后台线程记录支付流程中捕获的异常（参数为异常文字）
 */
public class ErrorReportTask extends AsyncTask<String, Void, Void> {
    private static final String TAG = "ErrorReport";

    @Override
    protected Void doInBackground(String... errors) {
        for (String error : errors) {
            Log.e(TAG, error);
        }
        return null;
    }
}
