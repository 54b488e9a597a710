/*
 * The shared base of the app's FragmentActivity screens, also used as a plain helper object. It
 * keeps process-wide static state: the background pool, the login token, the location city, the
 * master flag and the back-press time. It offers toasts, a network check, navigation, back-key
 * exit handling and loading dialogs. It also builds payment data: the Alipay order string with its
 * RSA sign, and the WeChat MD5 sign. The helpers that take a Context need no started activity, but
 * handleBackKey and confirmExit act on this activity itself.
 */
package com.talredex.base;

import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import org.apache.http.NameValuePair;

import com.talredex.dao.BaseDao;

/**
 * Base of the app's screens. Also used as a plain helper object (new MyActivity()) from
 * fragments, so every helper works on the Context it is given, never on this.
 */
public class MyActivity extends FragmentActivity implements View.OnClickListener {

	/** The one background pool of the app. */
	public static final ExecutorService threadPool = Executors.newCachedThreadPool();

	/** Token issued at login, sent with every call. */
	public static String token;
	/** City found from the device location (name, code). */
	public static String locationCity;
	public static String locationCityId;
	/** True for a master account (user name without "@"). */
	public static boolean isMaster;

	/** WeChat merchant API key (for the request sign) and Alipay merchant data: placeholders. */
	public static final String WX_API_KEY = "YOUR_WX_API_KEY";
	static final String ALIPAY_PARTNER = "YOUR_ALIPAY_PARTNER";
	static final String ALIPAY_SELLER = "YOUR_ALIPAY_SELLER";
	static final String ALIPAY_RSA_PRIVATE = "";
	static final String ALIPAY_NOTIFY_URL = "http://notify.example/alipay";

	/** Time of the last back press on a tab screen (press twice to leave). */
	private static long lastBackTime;

	public MyActivity() {
		super();
	}

	public boolean isNetworkConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that exists but is not connected, for example one still connecting, counts as
		// offline.
		return info != null && info.isConnected();
	}

	public void toastMessageNoNet(Context context) {
		toastMessage(context, "网络不可用，请检查网络连接");
	}

	public void toastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Shows the error of the last failed server call (BaseDao.strError). */
	public void toastMessageError(Context context) {
		// strError is one static shared by every dao. It holds the message of the latest refused
		// call from anywhere, and null falls back to the generic network message.
		String message = BaseDao.strError;
		if (message == null) {
			message = "网络异常，请稍后重试";
		}
		toastMessage(context, message);
	}

	public void strActivity(Activity activity, Class<?> cls) {
		activity.startActivity(new Intent(activity, cls));
	}

	/**
	 * @param finish finish the calling screen
	 * @param back   go back to a screen already open (clears the screens above it)
	 */
	public void strActivity(Activity activity, Class<?> cls, boolean finish, boolean back) {
		Intent intent = new Intent(activity, cls);
		if (back) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		activity.startActivity(intent);
		if (finish) {
			activity.finish();
		}
	}

	/** Tab screens: the first back press warns, a second one within 2 s leaves the app. */
	public boolean handleBackKey() {
		long now = System.currentTimeMillis();
		// Example: presses at 1000 ms and 2500 ms are 1500 ms apart, so the second one finishes
		// the screen. A press at 3500 ms instead would warn again and restart the window.
		// lastBackTime is static, so all screens share it.
		if (now - lastBackTime > 2000) {
			lastBackTime = now;
			toastMessage(this, "再按一次退出程序");
		} else {
			// Resetting to 0 makes the first press after this warn again instead of exiting at
			// once.
			lastBackTime = 0;
			// A screen hosted inside a parent activity closes that parent, so the whole host goes
			// rather than one tab.
			Activity host = getParent() != null ? getParent() : this;
			host.finish();
		}
		return true;
	}

	/** Asks before leaving the app. */
	public boolean confirmExit() {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Inside the anonymous listener, finish() resolves to the enclosing
						// activity's method.
						finish();
					}
				}).setNegativeButton("取消", null).show();
		// Returns true at once, so a key handler that returns this treats the key as consumed
		// while the dialog decides.
		return true;
	}

	/** A loading dialog, already showing; the caller dismisses it. */
	public ProgressDialog getProgressDialog(Context context) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage("正在加载...");
		// This blocks only taps outside the dialog. setCancelable is left at its default, so the
		// back key can still cancel it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

	/** Alipay order string (mobile.securitypay.pay) of an order. */
	public String buildAlipayParams(String subject, String body, String price, String orderNo) {
		// Example: orderNo "A1" and price "0.01" add &out_trade_no="A1" and &total_fee="0.01".
		// Everything from service onward is the same fixed text for every order.
		return "partner=\"" + ALIPAY_PARTNER + "\"" + "&seller_id=\"" + ALIPAY_SELLER + "\""
				+ "&out_trade_no=\"" + orderNo + "\"" + "&subject=\"" + subject + "\"" + "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\"" + "&notify_url=\"" + ALIPAY_NOTIFY_URL + "\""
				+ "&service=\"mobile.securitypay.pay\"" + "&payment_type=\"1\"" + "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"" + "&return_url=\"m.alipay.com\"";
	}

	/** SHA1withRSA sign with the merchant key, Base64; empty when no key is configured. */
	public String signWithRsa(String content) {
		try {
			// The key text is Base64-decoded and parsed as a PKCS#8 private key. Any failure in
			// decoding, parsing or signing ends in the catch below.
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
					new PKCS8EncodedKeySpec(Base64.decode(ALIPAY_RSA_PRIVATE, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// no (valid) merchant key configured: the order string goes unsigned
			return "";
		}
	}

	public String signTypeParam() {
		// Uses the same key="value" quoting as buildAlipayParams.
		return "sign_type=\"RSA\"";
	}

	/** WeChat pay sign: MD5 of "k1=v1&k2=v2&...&key=API_KEY", upper case. */
	public String buildSign(List<NameValuePair> params) {
		// Pairs are joined in list order, each followed by &, so the digest depends on the order
		// the caller supplies. Example: (a,1),(b,2) gives "a=1&b=2&key=" followed by WX_API_KEY.
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
		}
		sb.append("key=").append(WX_API_KEY);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff maps the signed byte to 0..255, so %02X always yields two digits; for
				// example, -1 becomes FF. MD5's 16 bytes give 32 characters.
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public void finishActivity() {
		finish();
	}

	@Override
	public void onClick(View v) {
	}
}
