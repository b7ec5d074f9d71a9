package com.brarevik.yimi.doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brarevik.yimi.doctor.AppTest;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import unnamed.AppConstants;
import unnamed.JsonUtils;
import unnamed.NetworkClient;
import unnamed.PrefsStore;

/** The rule every request rests on: a failure reads "网络异常" (the expired login: start/LaunchTest). */
public class NetworkRulesTest extends AppTest {

    private static Map<String, String> tokenParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("resultType", "json");
        map.put("token", AppConstants.token);
        return map;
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
