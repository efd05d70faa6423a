/*
 * Handles a broadcast whose extras carry a "referrer" string. The raw string is saved as the
 * invitation URL and flagged as changed. It is then URL-decoded, Java-unescaped and split into
 * query parameters. When utm_source is "Link", the utm_campaign value is saved as the invitation
 * code; any other referrer is only logged.
 */
package com.bravovel.soltetra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravovel.soltetra.util.SLog;
import com.bravovel.soltetra.util.SharedPreferencesUtil;
import com.bravovel.soltetra.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();

        if (extras != null) {
            final String referrer = extras.getString("referrer");
            // These two calls run before the empty check, so they are reached even for a null or
            // empty referrer.
            SharedPreferencesUtil.setInvitationUrl(extras.getString("referrer"));
            SharedPreferencesUtil.markInviteInfoChanged();

            SLog.i("INSTALL", "Install Receiver msg: " + referrer);
            if (referrer == null || referrer.isEmpty()) {
                return;
            }

            try {
                // Turning "% " into "%25 " keeps a bare percent sign from making URLDecoder throw:
                // "50% off" becomes "50%25 off" and decodes back to "50% off".
                String questMsg = URLDecoder.decode(referrer.replaceAll("% ", "%25 "), "UTF-8");
                String decodeReferrer = StringUtil.unescapeJava(questMsg);
                Map<String, String> dic = splitQuery(decodeReferrer);

                // This matches either a value that is exactly "utm_source=Link" or a utm_source
                // key whose value is "Link".
                if (dic.containsValue("utm_source=Link")
                        || (dic.containsKey("utm_source") && dic.get("utm_source").equals("Link"))) {

                    final String invitationCode = dic.get("utm_campaign");
                    SharedPreferencesUtil.setInvitationCode(invitationCode);
                    SLog.i("INSTALL", "Set Invitation code: " + invitationCode);
                } else {
                    SLog.i("INSTALL", "Other code: " + decodeReferrer);
                }
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("Can't decode referrer string", e);
            } catch (IllegalArgumentException e) {
                SLog.i("INSTALL", "Can't decode referrer string: " + referrer);
            }
        }
    }

    /**
     * Splits on "&" and at the first "=", skipping pairs with no key. A later duplicate key
     * overwrites the earlier value but keeps its first position. For example, "a=1&=x&b&a=2"
     * yields {a=2}, and "k=v=w" gives k the value "v=w".
     */
    public static Map<String, String> splitQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx > 0) {
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                        URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
        }
        return query_pairs;
    }
}
