package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brarevik.yimi.doctor.AppTest;
import com.brarevik.yimi.doctor.ui.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import unnamed.AppConstants;
import unnamed.JsonUtils;
import unnamed.NetworkClient;
import unnamed.PrefsStore;

/** The rules every request rests on (SHARED-J1): an expired login logs out, a failure reads "网络异常". */
public class NetworkRulesTest extends AppTest {

    private static Map<String, String> tokenParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("resultType", "json");
        map.put("token", AppConstants.title);
        return map;
    }

    @Test
    public void replyWithRetCode2LogsOutAndOpensTheLoginScreen() throws Exception {
        Activity main = signIn();
        assertTrue(!PrefsStore.getToken().isEmpty());
        server.db.revokeToken(AppConstants.title);
        shadowOf(main).clearNextStartedActivities();

        JSONObject reply = NetworkClient.postJson(main, "/api/common/banner/list?", tokenParams(), null);

        assertEquals(2, reply.getInt("retCode"));
        assertEquals("", PrefsStore.getToken());
        assertEquals("", PrefsStore.getMemberId());
        assertEquals("", PrefsStore.getDocName());
        assertEquals("", AppConstants.title);
        assertEquals("", AppConstants.hint);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void failedRequestsGiveTheNetworkErrorReply() throws Exception {
        Activity main = signIn();
        // a path the server does not know (HTTP 404) and a server that is gone
        Map<String, Object> unknown = JsonUtils.parseJsonObject(
                NetworkClient.postJson(main, "/api/no/such/path?", tokenParams(), null).toString());
        server.stop();
        Map<String, Object> down = JsonUtils.parseJsonObject(
                NetworkClient.postJson(main, "/api/common/banner/list?", tokenParams(), null).toString());

        for (Map<String, Object> reply : new Map[] {unknown, down}) {
            assertEquals(0, reply.get("retCode"));
            assertEquals("网络异常", reply.get("retMsg"));
        }
        // a failure is no logout
        assertTrue(!PrefsStore.getToken().isEmpty());
    }
}
