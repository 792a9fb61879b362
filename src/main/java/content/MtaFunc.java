/*
 * Hands StatService a fixed map of host-to-port entries so it can run its network speed test from
 * the given context.
 */
package content;

import android.content.Context;

import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

public class MtaFunc {
	public static void MonitorCsj(Context context){
		 Map<String, Integer> mon = new HashMap<String, Integer>();
		 mon.put("203.0.113.10",8080);
		 mon.put("203.0.113.20",8080);
		 mon.put("resources.example",80);	 
		 StatService.testSpeed(context, mon);
	}
}
