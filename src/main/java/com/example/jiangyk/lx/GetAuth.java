/*
 * Decides whether the current user may use one profession. The answer goes into the static
 * authType, and the user's memberships go into authMap keyed by profession id. Callers call
 * getAuth and then read these fields, so the fields reflect only the last call.
 */
package com.example.jiangyk.lx;

import com.example.jiangyk.lx.base.MyApplication;
import com.example.jiangyk.lx.bean.MemberAuthBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The user's right to a profession, from MyApplication.userInfo and userAuth.
 */
public class GetAuth {
    public enum Auth { NO_LOGIN, LOGIN_NO_AUTH, LOGIN_AUTH }

    public static Auth authType = Auth.NO_LOGIN;
    /** The user's memberships by profession id. */
    public static Map<String, MemberAuthBean> authMap;

    /**
     * No user: NO_LOGIN; a membership of zy_id whose openTime..overTime holds today: LOGIN_AUTH;
     * else LOGIN_NO_AUTH.
     */
    public static void getAuth(String zy_id) {
        // With no user, authMap is not rebuilt and keeps whatever the last logged-in call left in
        // it.
        if (MyApplication.userInfo == null) {
            authType = Auth.NO_LOGIN;
            return;
        }
        authMap = new HashMap<>();
        if (MyApplication.userAuth != null && MyApplication.userAuth.getMemberAuthList() != null) {
            // the server lists a profession's newest membership last
            for (MemberAuthBean member : MyApplication.userAuth.getMemberAuthList()) {
                // put replaces any earlier entry, so when profession 3 has two memberships, the
                // later one in the list is kept.
                authMap.put(member.getProfession().getZY_ID(), member);
            }
        }
        MemberAuthBean member = authMap.get(zy_id);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // yyyy-MM-dd strings all have the same width, so comparing them as text orders them as
        // dates. Both ends of the range count as inside it.
        authType = member != null && member.getOpenTime().compareTo(today) <= 0 && today.compareTo(member.getOverTime()) <= 0
                ? Auth.LOGIN_AUTH : Auth.LOGIN_NO_AUTH;
    }
}
