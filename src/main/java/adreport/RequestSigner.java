/*
 * Wraps a JSON payload in a signed request envelope. The constructor captures appId and appSecret
 * from AppConfigHolder. buildRequest then stamps a millisecond timestamp, a 16-character nonce and
 * a fresh DeviceInfo, computes an MD5 hex digest over a fixed-order concatenation ending in the
 * secret, and returns the envelope JSON with data, property and sign.
 */
package adreport;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.optimobi.ads.admanager.log.AdLog;

import appcore.AppConfigHolder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class RequestSigner {
    // APP ID
    public final int appId;
    // 签名秘钥
    public final String appSecret;
    //时间戳,毫秒
    public long timestamp;
    //随机字符串
    public String nonceStr;
    //数据属性
    public DeviceInfo property;
    //签名结果
    public String sign;

    public RequestSigner() {
        AppConfigHolder.getInstance().getContext();
        appId = AppConfigHolder.getInstance().appId;
        appSecret = AppConfigHolder.getInstance().appSecret;
    }

    /**
     * 构建带签名的请求 JSON
     */
    public final String buildRequest(JsonElement data) {
        String result;
        // Each call overwrites timestamp, nonceStr, property and sign, so these fields describe
        // the last request built.
        timestamp = System.currentTimeMillis();
        nonceStr = randomNonce(16);
        property = new DeviceInfo();
        StringBuilder builder = new StringBuilder();
        // Fields are joined in a fixed order with no separators, the property part is
        // DeviceInfo.toString in braces, and the secret is appended last and never placed in the
        // JSON.
        builder.append("app_id=").append(appId)
                .append("nonce_str=").append(nonceStr)
                .append("property={").append(property.toString()).append("}")
                .append("sign_type=").append("md5")
                .append("source=").append(1)
                .append("timestamp=").append(timestamp)
                .append(appSecret);
        result = builder.toString();
        // calculate sign
        byte[] datas;
        try {
            datas = result.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] md5 = md.digest(datas);
            result="";
            for (int i = 0; i < md5.length; i++) {
                // Masking with 0xFF turns a signed byte into 0 to 255, and adding 0x100 before
                // dropping the first hex digit pads to two digits: 10 becomes "10a" and then "0a",
                // and -1 becomes 255, "1ff", then "ff".
                int v = md5[i] & 0xFF;
                result += Integer.toString(v + 0x100, 16).substring(1);
            }
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
            // If MD5 is unavailable the sign is sent as an empty string.
            result = "";
        }
        sign = result;
        // 构建json object
        JsonObject object = new JsonObject();
        // app_id, timestamp and source go into the JSON as strings, with the same digits that were
        // signed.
        object.addProperty("app_id", String.valueOf(appId));
        object.addProperty("timestamp", String.valueOf(timestamp));
        object.addProperty("source", String.valueOf(1));
        object.addProperty("nonce_str", nonceStr);
        object.add("data", data);
        object.add("property", property.getParams());
        object.addProperty("sign_type", "md5");
        object.addProperty("sign", sign);
        result = object.toString();
        AdLog.isDebug();
        return result;
    }

    /** length random characters from [0-9a-zA-Z]. */
    private static String randomNonce(int length) {
        // The nonce draws uniformly from these 62 characters using SecureRandom.
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

}
