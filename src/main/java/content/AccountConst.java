/*
 * Keeps the current account fields in process-wide static state; the setters update them, and
 * getAccountProp copies uid, wid and ulv into a new Properties object for each event.
 */
package content;

import java.util.Properties;

public class AccountConst {
	public static String uid = "";
	public static String wid = "";
	public static String ulv = "";
	public static String udv = "";
	private static int onlinetime = 0;
	public static Properties  getAccountProp(){
		Properties p = new Properties();
		p.setProperty("uid", uid);
		p.setProperty("wid", wid);
		p.setProperty("ulv", ulv);
		return p;
		
	}
	public static void setAccount(String uid, String wid, String ulv) {
		AccountConst.uid = uid;
		AccountConst.wid = wid;
		AccountConst.ulv = ulv;
	}
	public static void setUlv(String value) {
		ulv = value;
	}
	
}
