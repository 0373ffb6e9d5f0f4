/*
 * Maps event ids 1 to 42 to a numeric code, a name and a flag through three parallel lookup
 * methods, so an id added to one must be added to all three. Every method throws a
 * NullPointerException for an id outside 1 to 42, since "throw null" throws that exception.
 */
package app.event;

public final class EventCodes {
    /**
     * Ids 1 to 25 map to 20000 plus the id, and ids 26 to 42 map to 10000 plus the id minus 25: id
     * 7 gives 20007, id 30 gives 30 minus 25 equals 5, so 10005.
     */
    public static int getEventCode(int eventId) {
        int code;
        // Checked one id at a time in ascending order, so the chain's order is only for reading;
        // each id matches exactly one branch.
        if (eventId == 1)
            code = 20001;
        else if (eventId == 2)
            code = 20002;
        else if (eventId == 3)
            code = 20003;
        else if (eventId == 4)
            code = 20004;
        else if (eventId == 5)
            code = 20005;
        else if (eventId == 6)
            code = 20006;
        else if (eventId == 7)
            code = 20007;
        else if (eventId == 8)
            code = 20008;
        else if (eventId == 9)
            code = 20009;
        else if (eventId == 10)
            code = 20010;
        else if (eventId == 11)
            code = 20011;
        else if (eventId == 12)
            code = 20012;
        else if (eventId == 13)
            code = 20013;
        else if (eventId == 14)
            code = 20014;
        else if (eventId == 15)
            code = 20015;
        else if (eventId == 16)
            code = 20016;
        else if (eventId == 17)
            code = 20017;
        else if (eventId == 18)
            code = 20018;
        else if (eventId == 19)
            code = 20019;
        else if (eventId == 20)
            code = 20020;
        else if (eventId == 21)
            code = 20021;
        else if (eventId == 22)
            code = 20022;
        else if (eventId == 23)
            code = 20023;
        else if (eventId == 24)
            code = 20024;
        else if (eventId == 25)
            code = 20025;
        else if (eventId == 26)
            code = 10001;
        else if (eventId == 27)
            code = 10002;
        else if (eventId == 28)
            code = 10003;
        else if (eventId == 29)
            code = 10004;
        else if (eventId == 30)
            code = 10005;
        else if (eventId == 31)
            code = 10006;
        else if (eventId == 32)
            code = 10007;
        else if (eventId == 33)
            code = 10008;
        else if (eventId == 34)
            code = 10009;
        else if (eventId == 35)
            code = 10010;
        else if (eventId == 36)
            code = 10011;
        else if (eventId == 37)
            code = 10012;
        else if (eventId == 38)
            code = 10013;
        else if (eventId == 39)
            code = 10014;
        else if (eventId == 40)
            code = 10015;
        else if (eventId == 41)
            code = 10016;
        else if (eventId == 42) {
            // Id 42 is the last mapped id and gives the highest code of the second group, 10017.
            code = 10017;
        } else {
            // Any id outside 1 to 42, including 0 and negatives, ends here and raises a
            // NullPointerException rather than returning a default code.
            throw null;
        }
        return code;
    }

    /**
     * Returns the fixed name for each id; the names are not derived from the codes, so the pairing
     * of id, code and name exists only in these branches.
     */
    public static String getEventName(int eventId) {
        String name;
        // Ids 1 to 25, which get 2xxxx codes, carry the first set of names, and ids 26 to 42,
        // which get 1xxxx codes, carry the second.
        if (eventId == 1) {
            name = "initialize";
        } else if (eventId == 2) {
            name = "heartbeat";
        } else if (eventId == 3) {
            name = "interact_launch";
        } else if (eventId == 4) {
            name = "update_config";
        } else if (eventId == 5) {
            name = "register";
        } else if (eventId == 6) {
            name = "customer_channel";
        } else if (eventId == 7) {
            name = "update_version";
        } else if (eventId == 8) {
            name = "instance_request";
        } else if (eventId == 9) {
            name = "instance_request_result";
        } else if (eventId == 10) {
            name = "waterfall_request";
        } else if (eventId == 11) {
            name = "waterfall_request_result";
        } else if (eventId == 12) {
            name = "should_show";
        } else if (eventId == 13) {
            name = "show_request";
        } else if (eventId == 14) {
            name = "show_result";
        } else if (eventId == 15) {
            name = "ad_click";
        } else if (eventId == 16) {
            name = "query_ready";
        } else if (eventId == 17) {
            name = "query_ready_result";
        } else if (eventId == 18) {
            name = "ad_award";
        } else if (eventId == 19) {
            name = "enquiry_price";
        } else if (eventId == 20) {
            name = "enquiry_price_result";
        } else if (eventId == 21) {
            name = "enquiry_price_win";
        } else if (eventId == 22) {
            name = "session";
        } else if (eventId == 23) {
            name = "ping_back";
        } else if (eventId == 24) {
            name = "banner_show_refresh";
        } else if (eventId == 25) {
            name = "banner_fill_refresh";
        } else if (eventId == 26) {
            name = "ad_revenue";
        } else if (eventId == 27) {
            name = "ad_initialize";
        } else if (eventId == 28) {
            name = "ad_banner_refresh";
        } else if (eventId == 29) {
            name = "ad_request_limit";
        } else if (eventId == 30) {
            name = "ad_request_upgrade";
        } else if (eventId == 31) {
            name = "ad_request_err";
        } else if (eventId == 32) {
            name = "ad_show_err";
        } else if (eventId == 33) {
            name = "cache_expire_exclude";
        } else if (eventId == 34) {
            name = "ad_exception";
        } else if (eventId == 35) {
            name = "manager_ad_show";
        } else if (eventId == 36) {
            name = "waterfall";
        } else if (eventId == 37) {
            name = "ad_comparative_price";
        } else if (eventId == 38) {
            name = "ad_stop_preload";
        } else if (eventId == 39) {
            name = "ad_show_failed";
        } else if (eventId == 40) {
            name = "ad_immediately_show";
        } else if (eventId == 41) {
            name = "ad_delay_show";
        } else if (eventId == 42) {
            // The only name with a capital letter; callers comparing names must match this case
            // exactly.
            name = "S2s_Bid";
        } else {
            // Unknown ids fail here the same way as in getEventCode.
            throw null;
        }
        return name;
    }

    /**
     * Returns 0 for ids 1 to 27 and 1 for ids 28 to 42. This boundary does not match the code
     * boundary at 26: id 26 gives code 10001 with flag 0, id 27 gives 10002 with flag 0, and id 28
     * gives 10003 with flag 1.
     */
    public static int getEventFlag(int eventId) {
        int flag;
        // Each branch assigns a constant, so the flag depends only on which side of 27 the id
        // falls.
        if (eventId == 1)
            flag = 0;
        else if (eventId == 2)
            flag = 0;
        else if (eventId == 3)
            flag = 0;
        else if (eventId == 4)
            flag = 0;
        else if (eventId == 5)
            flag = 0;
        else if (eventId == 6)
            flag = 0;
        else if (eventId == 7)
            flag = 0;
        else if (eventId == 8)
            flag = 0;
        else if (eventId == 9)
            flag = 0;
        else if (eventId == 10)
            flag = 0;
        else if (eventId == 11)
            flag = 0;
        else if (eventId == 12)
            flag = 0;
        else if (eventId == 13)
            flag = 0;
        else if (eventId == 14)
            flag = 0;
        else if (eventId == 15)
            flag = 0;
        else if (eventId == 16)
            flag = 0;
        else if (eventId == 17)
            flag = 0;
        else if (eventId == 18)
            flag = 0;
        else if (eventId == 19)
            flag = 0;
        else if (eventId == 20)
            flag = 0;
        else if (eventId == 21)
            flag = 0;
        else if (eventId == 22)
            flag = 0;
        else if (eventId == 23)
            flag = 0;
        else if (eventId == 24)
            flag = 0;
        else if (eventId == 25)
            flag = 0;
        else if (eventId == 26)
            flag = 0;
        else if (eventId == 27) {
            flag = 0;
        } else if (eventId == 28) {
            // From id 28 on every branch gives flag 1, through id 42.
            flag = 1;
        } else if (eventId == 29) {
            flag = 1;
        } else if (eventId == 30) {
            flag = 1;
        } else if (eventId == 31) {
            flag = 1;
        } else if (eventId == 32) {
            flag = 1;
        } else if (eventId == 33) {
            flag = 1;
        } else if (eventId == 34) {
            flag = 1;
        } else if (eventId == 35) {
            flag = 1;
        } else if (eventId == 36) {
            flag = 1;
        } else if (eventId == 37) {
            flag = 1;
        } else if (eventId == 38) {
            flag = 1;
        } else if (eventId == 39) {
            flag = 1;
        } else if (eventId == 40) {
            flag = 1;
        } else if (eventId == 41) {
            flag = 1;
        } else if (eventId == 42) {
            flag = 1;
        } else {
            // Ids outside 1 to 42 raise a NullPointerException, as in the other two lookups.
            throw null;
        }
        // The result is always 0 or 1 for any id that gets this far.
        return flag;
    }
}
