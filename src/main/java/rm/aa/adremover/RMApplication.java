package rm.aa.adremover;

import tracker.ActivityTracker;
import codec.StringDecoder;
import registry.AdRuleRegistry;

import android.text.TextUtils;
import android.util.Log;

import com.talvodex.android.newstoday.NewsApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;

//拓展application
public class RMApplication extends NewsApplication {
	@Override
	public final void onCreate() {
		super.onCreate();
		AdRuleRegistry adRuleRegistry = AdRuleRegistry.getInstance();
		adRuleRegistry.getClass();
		try {
			InputStream open = getAssets().open(StringDecoder.decode("",""));
			StringBuffer sb = new StringBuffer();
			if (open != null) {
				InputStreamReader isr = new InputStreamReader(open);
				BufferedReader br = new BufferedReader(isr);
				while (true) {
					String line = br.readLine();
					if (line == null) {
						open.close();
						break;
					}
					sb.append(line);
				}
			}
			String data = sb.toString();
			if (!TextUtils.isEmpty(data)) {
				JSONArray array = new JSONArray(StringDecoder.decode(data, StringDecoder.decode("","")));
				for (int i = 0; i < array.length(); i++) {
					adRuleRegistry.rules.add(array.getString(i));
				}
			}
		} catch (Exception e) {
			Log.w(StringDecoder.decode("",""), StringDecoder.decode("","") + e);
			e.printStackTrace();
		}
		registerActivityLifecycleCallbacks(new ActivityTracker());
	}
}
