/*
 * Receives broadcasts whose extras carry a key and a value string, and turns each recognized key
 * into a StatService event. Most keys split the value on commas into fixed positions and add those
 * fields to a copy of the AccountConst fields. The login and upgrade keys also rewrite those
 * shared fields, so every later event carries them. Unrecognized keys send nothing.
 */
package content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.stat.StatService;

import java.util.Properties;

public class AneAction extends BroadcastReceiver {

	public void onReceive(Context context, Intent intent) {
		Log.i("nceomta", "AneAction");
		Bundle b = intent.getExtras();
		String key = (String) b.get("key");
		String value = (String) b.get("value");
		Log.i("nceo","AneAction,key:" + key + ",value:" + value);
		// Any exception in this block, such as an index error from a value with too few
		// comma-separated fields, is only logged, and no event is sent for that broadcast.
		try {
			if (key.equalsIgnoreCase("mainbutton_open")) {
					// Opening starts a timed event named by the value and also counts it once; the
					// close key ends that same timed event.
					StatService.trackCustomBeginEvent(context, value, "1");
					StatService.trackCustomEvent(context, value, "1");
			} else if (key.equalsIgnoreCase("mainbutton_close")) {
				StatService.trackCustomEndEvent(context, value, "1");
			}else if(key.equalsIgnoreCase("onGameLogin")){
				// Example: "u1,w1,5" sets uid u1, wid w1 and ulv 5. setAccount runs first, so the
				// properties built next already hold these values. Only exactly five fields add xp
				// and lvxp; four fields add nothing extra.
				String[] s =  value.split(",");				
				AccountConst.setAccount(s[0], s[1], s[2]);				
				Properties p =  AccountConst.getAccountProp();
				if(s.length==5){
					p.setProperty("xp",s[3]);
					p.setProperty("lvxp",s[4]);
				}
				StatService.trackCustomKVEvent(context, key, p);
			}
			else if(key.equalsIgnoreCase("onGameUserUpgrade")){
				Properties p =  AccountConst.getAccountProp();
				// "12,3400,5000" sets ulv 12 and adds xp 3400 and lvxp 5000. A value with no
				// comma, or one that starts with a comma, is stored whole as the level.
				if(value.indexOf(",")>0){
					String classStrings[] = value.split(",");
				 	AccountConst.setUlv(classStrings[0]);
					// Rebuilt after setUlv so the event carries the new level, not the one read at
					// the top of the branch.
					p = AccountConst.getAccountProp();
					p.setProperty("xp",classStrings[1]);
					p.setProperty("lvxp",classStrings[2]);
				 }else{					
					AccountConst.setUlv(value);
					p = AccountConst.getAccountProp();
				}
								
				StatService.trackCustomKVEvent(context, key, p);
			}
			else if(key.equalsIgnoreCase("onGameRecharge")){
				String[] s =  value.split(",");
				Properties p =  AccountConst.getAccountProp();
				p.setProperty("scene",s[0]);
				p.setProperty("amount",s[1]);
				StatService.trackCustomKVEvent(context, key, p);
			}
			else if(key.equalsIgnoreCase("onGameShop")){
				String[] s =  value.split(",");
				Properties p =  AccountConst.getAccountProp();
				p.setProperty("itemtype",s[0]);
				p.setProperty("itemid",s[1]);
				p.setProperty("num", s[2]);
				p.setProperty("amount", s[3]);
				StatService.trackCustomKVEvent(context, key, p);
			}
			else if(key.equalsIgnoreCase("onGameConsume")){
				String[] s =  value.split(",");
				Properties p =  AccountConst.getAccountProp();
				p.setProperty("scene",s[0]);
				p.setProperty("itemType",s[1]);
				p.setProperty("itemId", s[2]);
				p.setProperty("num", s[3]);
				StatService.trackCustomKVEvent(context, key, p);
			}
			else if(key.equalsIgnoreCase("onGameTask")){
				String[] s =  value.split(",");
				Properties p =  AccountConst.getAccountProp();
				p.setProperty("taskId",s[0]);
				p.setProperty("status", s[1]);
				StatService.trackCustomKVEvent(context, key, p);
			}
			else if(key.equalsIgnoreCase("weixinfenxiang")){
				// this event is not tracked
			}
			else if(key.equalsIgnoreCase("onGameRaid")){
				String[] s =  value.split(",");
				Properties p =  AccountConst.getAccountProp();
				p.setProperty("raidId",s[0]);
				p.setProperty("status", s[1]);
				StatService.trackCustomKVEvent(context, key, p);
			}else if(key.equalsIgnoreCase("onGameFriends")){
				Properties p =  AccountConst.getAccountProp();
				p.setProperty("fnum",value);
				StatService.trackCustomKVEvent(context, key, p);
			}else if(key.equalsIgnoreCase("onGameActivity")){
				String[] s =  value.split(",");
				Properties p =  AccountConst.getAccountProp();
				p.setProperty("actid",s[0]);
				p.setProperty("acttype",s[1]);
				p.setProperty("status", s[2]);
				StatService.trackCustomKVEvent(context, key, p);
			}
			
		} catch (Exception e) {
			Log.i("nceomta", e.toString());
		}
	}
}
