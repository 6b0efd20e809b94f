/*
 * Sends HTTP requests with HttpURLConnection and turns the response streams into strings or byte
 * arrays. postRequest and getRequest configure a connection and hand it to readResponse, which
 * reads the body with readAllUtf8 and always disconnects; both return null on any failure instead
 * of throwing. getBytes and readAllBytes do the same for binary downloads but let exceptions
 * propagate. The remaining static helpers build a fixed-length device digit string from Build
 * field lengths and split "&"-joined parameter strings into name/value lists.
 */
package http;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HttpHelper {

	/**
	 * Opens the connection and writes params as the request body, then delegates to readResponse;
	 * a malformed URL or I/O failure while connecting or writing returns null, otherwise the
	 * result is the UTF-8 body or null.
	 */
	public static String postRequest(String url, String params) {
		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) (new URL(url).openConnection());
			connection.setConnectTimeout(50000);
			connection.setDoInput(true);
			connection.setReadTimeout(50000);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			// writeBytes keeps only the low byte of each char, so params must already be
			// form-encoded ASCII such as "a=1&b=2".
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			out.writeBytes(params);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return readResponse(connection);
	}

	/**
	 * The URL is logged at error level with the URL itself as the tag; a failure before reading
	 * returns null.
	 */
	public static String getRequest(String url) {
		Log.e(url, "url" + url);
		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) (new URL(url).openConnection());
			connection.setConnectTimeout(50000);
			connection.setDoInput(true);
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return readResponse(connection);
	}

	/**
	 * getInputStream throws for error statuses and network failures, so those cases return null;
	 * the finally block closes the stream and disconnects on both the success and the failure
	 * path.
	 */
	private static String readResponse(HttpURLConnection connection) {
		InputStream responseStream = null;
		try {
			responseStream = connection.getInputStream();
			return readAllUtf8(responseStream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (responseStream != null) {
				try {
					responseStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			connection.disconnect();
		}
		return null;
	}

	/**
	 * Uses the platform default charset and appends "\n" after every line, so "a\r\nb" becomes
	 * "a\nb\n"; an I/O error returns whatever was read so far, and the stream is always closed.
	 */
	public static String readLinesToString(InputStream inputStream) {
		StringBuilder result = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
		try {
			String line = "";
			while ((line = reader.readLine()) != null) {
				result.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result.toString();
	}

	/**
	 * Reads one byte at a time until -1 and decodes the whole buffer as UTF-8 at once, so
	 * multi-byte characters split across reads stay intact; the input stream is left open for the
	 * caller to close.
	 */
	public static String readAllUtf8(InputStream inputStream) throws IOException {
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		while (true) {
			int b = inputStream.read();
			if (b == -1) {
				break;
			}
			byteOutput.write(b);
		}
		byte[] allBytes = byteOutput.toByteArray();
		byteOutput.close();
		return new String(allBytes, "utf-8");
	}

	// "75" followed by the last digit of the length of each Build field
	public static String deviceFingerprint() {
		// The result is always 15 characters: "75" plus one digit for each of the 13 fields; for
		// example a BRAND of "google" (length 6) contributes 6, and a 12-character field
		// contributes 2.
		StringBuilder sb = new StringBuilder();
		sb.append("75").append(Build.BOARD.length() % 10).append(Build.BRAND.length() % 10)
				.append(Build.CPU_ABI.length() % 10).append(Build.DEVICE.length() % 10)
				.append(Build.DISPLAY.length() % 10).append(Build.HOST.length() % 10).append(Build.ID.length() % 10)
				.append(Build.MANUFACTURER.length() % 10).append(Build.MODEL.length() % 10)
				.append(Build.PRODUCT.length() % 10).append(Build.TAGS.length() % 10).append(Build.TYPE.length() % 10)
				.append(Build.USER.length() % 10);
		return sb.toString();
	}

	/**
	 * A null input gives an empty list; only segments with exactly one "=" and non-empty key and
	 * value are kept, so "a=1&b=&c=x=y" yields just a=1, and both sides are URL-encoded as UTF-8.
	 */
	private static LinkedList<NameValuePair> parseParams(String preparam) {
		LinkedList<NameValuePair> pms = new LinkedList<NameValuePair>();
		if (preparam == null)
			return pms;
		String[] param = preparam.split("&");
		for (String pm : param) {
			String[] kv = pm.split("=");
			if (kv.length == 2 && !kv[0].equals("") && !kv[1].equals("")) {
				try {
					String key = URLEncoder.encode(kv[0], "utf-8");
					String value = URLEncoder.encode(kv[1], "utf-8");
					pms.add(new BasicNameValuePair(key, value));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return pms;
	}

	/**
	 * Same filtering as parseParams but splits each segment on a literal "|" (escaped because
	 * split takes a regex) and stores the parts without encoding, so "a|1&b|" yields only a/1.
	 */
	private static LinkedList<NameValuePair> parsePipeParams(String preparam) {
		LinkedList<NameValuePair> pms = new LinkedList<NameValuePair>();
		if (preparam == null)
			return pms;
		String[] param = preparam.split("&");
		for (String pm : param) {
			String[] kv = pm.split("\\|");
			if (kv.length == 2 && !kv[0].equals("") && !kv[1].equals("")) {
				pms.add(new BasicNameValuePair(kv[0], kv[1]));
			}
		}
		return pms;
	}

	/**
	 * Exceptions propagate; error statuses already throw from getInputStream, and other non-200
	 * codes such as 204 close the stream and return null.
	 */
	public static byte[] getBytes(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) (new URL(url).openConnection());
		connection.setConnectTimeout(50000);
		connection.setDoInput(true);
		connection.setRequestMethod("GET");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

		InputStream inputStream = connection.getInputStream();
		if (connection.getResponseCode() == HttpStatus.SC_OK) {
			return readAllBytes(inputStream);
		}

		inputStream.close();
		return null;
	}

	/**
	 * Copies in 2048-byte chunks and closes the input stream once it is drained.
	 */
	public static byte[] readAllBytes(InputStream inputStream) throws Exception {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[2048];
		int len = -1;
		while ((len = inputStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		inputStream.close();
		return outSteam.toByteArray();
	}
}
