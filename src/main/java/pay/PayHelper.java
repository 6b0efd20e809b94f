/*
 * Turns a server payment response into a concrete payment action on the device. startPay stores
 * the caller's Handler in the static resultHandler, then handlePayResponse parses the JSON status
 * and, for status "0", routes on "type" to dispatchPay, openPayPage, payWeChat or payByCardInfo.
 * Depending on the channel this calls an SDK, opens a URL with a VIEW intent, or fetches and
 * scrapes HTML pages on a background thread to extract the final link. Failures are printed and
 * sent to ErrorReportTask, and the scraping resolvers fall back to the URL they were given.
 */
package pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import config.AppConfig;
import report.ErrorReportTask;

import java.io.IOException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class PayHelper {

	/**
	 * Replaced by each payWeChat call with a freshly created and registered API instance.
	 */
	public static IWXAPI wxApi;
	public static JSONObject orderJson;
	public static int payType;
	/**
	 * Shared with the Alipay SDK worker thread in dispatchPay; it only receives results if
	 * startPay set it, and it keeps the previous value when handlePayResponse is called directly.
	 */
	public static Handler resultHandler;

	/**
	 * Use this entry point when the SDK pay result must reach handler, because it must be stored
	 * before dispatch starts the worker thread.
	 */
	public static void startPay(Activity context, String responseStr,
			Handler handler) {
		resultHandler = handler;
		handlePayResponse(context, responseStr);

	}

	/**
	 * optInt returns 0 when "type" is missing, so such responses take case 0; type 9 and unlisted
	 * values do nothing. Bad JSON, a missing int "code" for type 1 or a missing "pay_url" object
	 * for type 8 throw and are reported by the catch.
	 */
	public static void handlePayResponse(final Activity activity, String orderInfo) {
		try {

			JSONObject response = new JSONObject(orderInfo);
			if ("0".equals(response.optString("status"))) {
				int type = response.optInt("type");
				switch (type) {
				case 0:
					dispatchPay(response.optString("out_order_no"),
							response.optString("token_id"), 0, "",
							response.optString("app_id"), activity);
					break;
				// getInt throws when "code" is absent, unlike the optString reads, which fall back
				// to "".
				case 1:
					openPayPage(response.optString("out_order_no"),
							response.optString("pay_url"), 1, "",
							response.optString("app_id"), response.getInt("code"), activity);
					break;
				case 2:
					dispatchPay(response.optString("out_order_no"), "", 2,
							response.optString("pay_url"), "", activity);
					break;
				case 3:
					dispatchPay(response.optString("out_order_no"), "", 3,
							response.optString("pay_url"), "", activity);
					break;
				case 4:
					dispatchPay(response.optString("out_order_no"), "", 4,
							response.optString("pay_url"), "", activity);
					break;
				case 5:
					dispatchPay(response.optString("out_order_no"),
							response.optString("token_id"), 5, "",
							response.optString("app_id"), activity);
					break;
				case 6:
					dispatchPay(response.optString("out_order_no"), "", 6,
							response.optString("pay_url"), "", activity);
					break;
				case 7:
					dispatchPay(response.optString("out_order_no"), "", 7,
							response.optString("pay_url"), "", activity);
					break;
				case 8:
					// For this type "pay_url" holds a JSON object with the WeChat request fields,
					// not a URL string.
					payWeChat("", "", 8, response.getJSONObject("pay_url"), "", activity);
					break;
				case 10:
					payByCardInfo("", response.optString("tn"), activity);
					break;
				}
			}
			// 错误
			if ("1001".equals(response.optString("status"))) {
				Toast.makeText(activity, "参数为空!", Toast.LENGTH_SHORT).show();
			}
			// The status checks are independent ifs, but since a status has one value at most one
			// toast appears; any other status shows nothing.
			if ("1002".equals(response.optString("status"))) {
				Toast.makeText(activity, "商户号与产品号不匹配", Toast.LENGTH_SHORT)
						.show();
			}
			if ("1000".equals(response.optString("status"))) {
				Toast.makeText(activity, "未知错误，请重新请求!", Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			new ErrorReportTask().execute(e.toString());
		}
	}

	private static void openPayPage(final String orderNo, final String payUrl,
			int type, String h5Code, String appId, final int code, final Activity activity) {
		if ("0".equals(type)) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(payUrl));
			activity.startActivity(intent);
		} else {
			// The code picks the resolver: 0 reads a link element, 1 follows script redirects, 2
			// and 3 decode a "url=" parameter and scrape the page. Each resolver does blocking
			// network I/O, so it runs on a new thread; unknown codes do nothing.
			switch (code) {
			case 0:
				new Thread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(parseClientLink(payUrl)));
						activity.startActivity(intent);
					}
				}).start();
				break;
			case 1:
				new Thread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(resolveH5Url(payUrl)));
						activity.startActivity(intent);
					}
				}).start();
				break;
			case 2:
				new Thread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(resolveTenpayUrl(payUrl)));
						activity.startActivity(intent);
					}
				}).start();
				break;
			case 3:
				new Thread(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent();
						intent.setAction("android.intent.action.VIEW");
						intent.setData(Uri.parse(resolveTenpayRedirect(payUrl)));
						activity.startActivity(intent);
					}
				}).start();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 
	 * orderNo 本地订单号 token 预订单号 payType 7支付宝sdk ，6 支付宝 wap，4 支付宝二维码 payUrl
	 * 付款链接，sdk为空 参数支付宝用
	 */
	public static void dispatchPay(String orderNo, String token, int payType,
			String payUrl, String appId, final Activity activity) {
		// Types 0 and 1 hand a RequestMsg with different trade types to PayPlugin; 2 and 3 open
		// payUrl directly; 4 and 6 depend on an installed Alipay app; 5 and 7 use the Alipay SDK
		// or open a URL. Any other type is ignored.
		switch (payType) {
		case 0:
			RequestMsg msg4Wx = new RequestMsg();
			msg4Wx.setTokenId(token);
			msg4Wx.setOutTradeNo(orderNo);
			msg4Wx.setAppId(appId);
			msg4Wx.setTradeType(MainApplication.k);
			PayPlugin.b(activity, msg4Wx);
			break;
		case 1:
			RequestMsg requestMsg = new RequestMsg();
			requestMsg.setTokenId(token);
			requestMsg.setOutTradeNo(orderNo);
			requestMsg.setTradeType(MainApplication.t);
			PayPlugin.c(activity, requestMsg);
			break;
		case 2:
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(payUrl));
			activity.startActivity(intent);
			break;
		case 3:
			Intent intent3 = new Intent();
			intent3.setAction("android.intent.action.VIEW");
			intent3.setData(Uri.parse(payUrl));
			activity.startActivity(intent3);
			break;
		case 4:
			// isAlipayInstalled checks whether any activity handles the alipays scheme; without
			// one a toast is shown instead of the intent.
			if (isAlipayInstalled(activity)) {
				Intent intent4 = new Intent();
				intent4.setAction("android.intent.action.VIEW");
				intent4.setData(Uri.parse(payUrl));
				activity.startActivity(intent4);
			} else {
				Toast.makeText(activity, "您尚未安装支付宝客户端，请安装后重试!", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 5:
		case 7:
			// A payUrl containing "params" is parsed as JSON and its "params" string is passed to
			// the Alipay SDK; any other value is opened as a URL with request code 0, so the
			// result returns through the activity's onActivityResult.
			if (-1 != payUrl.indexOf("params")) {
				try {
					JSONObject payJson = new JSONObject(payUrl);
					final String params = payJson.optString("params");
					Runnable payRunnable = new Runnable() {
								@Override
								public void run() {
									PayTask alipay = new PayTask(activity);
									// pay returns only when the payment flow ends, which is why
									// this runs on its own thread instead of the UI thread.
									String result = alipay.pay(params, true);

									if (resultHandler != null) {
										Message msg = new Message();
										// The receiving Handler has to test for what == 99999 to
										// recognise this result; result is the SDK's returned
										// string.
										msg.what = 99999;
										msg.obj = result;
										resultHandler.sendMessage(msg);
									}
									System.out.println("支付结果："
											+ result.toString());
								}
							};
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			} else {
				Intent intent5 = new Intent();
				intent5.setAction("android.intent.action.VIEW");
				intent5.setData(Uri.parse(payUrl));
				activity.startActivityForResult(intent5, 0);
			}
			break;
		case 6:
			if (isAlipayInstalled(activity)) {
				Intent intent7 = new Intent();
				intent7.setAction("android.intent.action.VIEW");
				intent7.setData(Uri.parse(payUrl));
				activity.startActivity(intent7);
			} else if (payUrl.indexOf("mclient.alipay.com") > -1) {
				Intent intent7 = new Intent();
				intent7.setAction("android.intent.action.VIEW");
				intent7.setData(Uri.parse(payUrl));
				activity.startActivity(intent7);
			} else {
				Toast.makeText(activity, "您尚未安装支付宝客户端，请安装后重试!", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		}

	}

	/**
	 * Stores the app id in AppConfig.wxAppId for other code to read, registers it, and sends a
	 * PayReq built from payJson; missing fields become "" through optString, and packageValue is
	 * the fixed "Sign=WXPay".
	 */
	public static void payWeChat(final String orderNo, String token, int payType,
			JSONObject payJson, String h5Code,final Activity activity) {
		try {
			String appId = payJson.optString("app_id");
			AppConfig.wxAppId = appId;
			wxApi = WXAPIFactory.createWXAPI(activity, null);
			wxApi.registerApp(appId);

			PayReq req = new PayReq();
			req.appId = appId;
			req.partnerId = payJson.optString("mch_id");
			req.prepayId = payJson.optString("prepay_id");
			req.packageValue = "Sign=WXPay";
			req.nonceStr = payJson.optString("nonce_str");
			req.timeStamp = payJson.optString("timestamp");
			req.sign = payJson.optString("sign");
			wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			new ErrorReportTask().execute(e.toString());
		}
	}

	/**
	 * Only tn and the activity are passed on; any exception is reported instead of reaching the
	 * caller.
	 */
	public static void payByCardInfo(final String orderNo, final String tn,
			final Activity activity) {
		try {
			com.cardinfolink.b.a_2.a(activity, tn);
		} catch (Exception e) {
			e.printStackTrace();
			new ErrorReportTask().execute(e.toString());
		}
	}

	public static boolean isAlipayInstalled(Context context) {
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		return it.resolveActivity(context.getPackageManager()) != null;
	}

	/**
	 * Blocking fetch that returns the href of the element with id "cli"; if the page fails or has
	 * no such element (getElementById returns null), the catch reports it and returns payUrl
	 * unchanged.
	 */
	public static String parseClientLink(String payUrl) {
		String resultUrl = "";
		Connection connect = Jsoup.connect(payUrl);
		try {
			Document resultDoc = connect.get();
			resultUrl = resultDoc.getElementById("cli").attr("href");
		} catch (Exception e) {
			e.printStackTrace();
			new ErrorReportTask().execute(e.toString());
			resultUrl = payUrl;
		}
		return resultUrl;
	}

	// follows two script "location.href=" redirects, then reads "var url=" from the last page
	public static String resolveH5Url(String payUrl) {
		String resultUrl = "";
		Connection connect = Jsoup.connect(payUrl);
		try {
			Document resultDoc = connect.get();
			String es = resultDoc.getElementsByTag("script").toString();
			String template = es.toString().substring(
					es.toString().indexOf("location.href=") + 15,
					es.toString().indexOf("</script>"));
			String redirectUrl = template.trim().substring(0,
					template.trim().length() - 2);

			Connection secondConnect = Jsoup.connect(redirectUrl);
			secondConnect.header("referer", payUrl);
			secondConnect.header("host", "payh5.bbnpay.com");
			Document secondRedirectDoc = secondConnect.get();
			String ees = secondRedirectDoc.getElementsByTag("script").toString();
			String secondTemplate = ees.toString().substring(
					ees.toString().indexOf("location.href=") + 15,
					ees.toString().indexOf("</script>"));
			String secondRedirectUrl = secondTemplate.trim().substring(0,
					secondTemplate.trim().length() - 2);

			Connection resultConnect = Jsoup.connect(secondRedirectUrl);
			resultConnect.header("referer", redirectUrl);
			resultConnect.header("host", "payh5.bbnpay.com");
			Document thirdRedirectDoc = null;
			try {
				// A failed third fetch leaves the document null, so the next line throws and the
				// outer catch returns payUrl.
				thirdRedirectDoc = resultConnect.get();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String thirdTemplate = thirdRedirectDoc.toString().substring(
					thirdRedirectDoc.toString().indexOf("var url=") + 9,
					thirdRedirectDoc.toString().indexOf("var redirect_url="))
					.trim();
			resultUrl = thirdTemplate.substring(0, thirdTemplate.length() - 2);
		} catch (Exception e) {
			e.printStackTrace();
			new ErrorReportTask().execute(e.toString());
			resultUrl = payUrl;
		}
		return resultUrl;
	}

	public static String resolveTenpayUrl(String payUrl) {
		String resultUrl = "";
		try {
			Connection connect = Jsoup.connect(URLDecoder.decode(payUrl.substring(
							payUrl.indexOf("url=") + 4, payUrl.length())));
			connect.header("referer", payUrl);
			connect.header("host", "wx.tenpay.com");
			Document secondRedirectDoc = null;
			try {
				secondRedirectDoc = connect.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String thirdTemplate = secondRedirectDoc
					.toString()
					.substring(
							secondRedirectDoc.toString().indexOf("var url=") + 9,
							secondRedirectDoc.toString().indexOf(
									"var redirect_url=")).trim();
			resultUrl = thirdTemplate.substring(0, thirdTemplate.length() - 2);
		} catch (Exception e) {
			e.printStackTrace();
			new ErrorReportTask().execute(e.toString());
			resultUrl = payUrl;
		}
		return resultUrl;
	}

	/**
	 * Same extraction as resolveTenpayUrl, but resultUrl starts as payUrl, so the exception path
	 * keeps it without reassignment, and an empty extracted URL also falls back to payUrl.
	 */
	public static String resolveTenpayRedirect(String payUrl) {
		String resultUrl = payUrl;
		try {
			Connection connect = Jsoup.connect(URLDecoder.decode(payUrl.substring(
							payUrl.indexOf("url=") + 4, payUrl.length())));
			connect.header("referer", payUrl);
			connect.header("host", "wx.tenpay.com");
			Document secondRedirectDoc = null;
			try {
				secondRedirectDoc = connect.get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String thirdTemplate = secondRedirectDoc
					.toString()
					.substring(
							secondRedirectDoc.toString().indexOf("var url=") + 9,
							secondRedirectDoc.toString().indexOf(
									"var redirect_url=")).trim();
			resultUrl = thirdTemplate.substring(0, thirdTemplate.length() - 2);

			if ("".equals(resultUrl) || resultUrl == null) {
				resultUrl = payUrl;
			}
		} catch (Exception e) {
			new ErrorReportTask().execute(e.toString());
			e.printStackTrace();
		}
		return resultUrl;
	}
}
