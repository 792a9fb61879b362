package content.util;

import android.webkit.MimeTypeMap;

public class HttpHelp {
	/** The MIME type of a file by its extension; apk gives application/vnd.android.package-archive. */
	public static String getMIMEType(String fileName) {
		String ext = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
		if (ext.equals("apk")) {
			return "application/vnd.android.package-archive";
		}
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		return type == null ? "*/*" : type;
	}
}
