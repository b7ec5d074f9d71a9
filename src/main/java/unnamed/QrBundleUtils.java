/*
 * Wraps a string in a Bundle under the key qrcode.
 */
package unnamed;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;

/**
 * 创建二维码Bundle
 * 
 */
public class QrBundleUtils {

	/**
	 * 创建二维码参数，参数为二维码对应的字符串
	 * 
	 */
	public static Bundle createQrBundle(String content) {
		byte[] byte_content = content.getBytes();
		String qrcode = null;
		try {
			// getBytes uses the platform default charset, which is UTF-8 on Android, so this
			// decode returns the same text; a null content throws at getBytes.
			qrcode = new String(byte_content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		Bundle param = new Bundle();
		param.putString("qrcode", qrcode);

		return param;
	}
}
