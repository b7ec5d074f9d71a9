/*
 * Sends requests to the fixed base URL and returns the server's reply as a JSONObject. postJson
 * sends URL-encoded form POSTs and uploadFile sends multipart uploads. On any exception, both
 * methods return a fixed fallback object with retCode 0 and null data instead of throwing. When a
 * postJson reply has retCode 2, logout clears the stored and in-memory login fields, push is
 * unregistered and LoginActivity is started.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brarevik.yimi.doctor.ui.login.LoginActivity;
import com.tencent.android.tpush.XGPushManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkClient {
    /**
     * Public and not final, so callers can change the target host, and every later request uses
     * the new value.
     */
    public static String baseUrl = "https://www.service.example";
    /**
     * Filled once with a random UUID in the static block when the class loads.
     */
    private static final String sessionId;

    /**
     * Blocks on network I/O, so it must not be called on the main thread. Connect and read each
     * time out after 30 seconds.
     */
    public static JSONObject postJson(final Context context, final String path, final Map<String, String> params, final HashMap<String, String> headers) {
        JSONObject jsonObject = new JSONObject();
        try {
            final String url = NetworkClient.baseUrl + path;
            final HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Charset", "utf-8");
            connection.setRequestProperty("Accept-Charset", "utf-8");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (headers != null) {
                for (final String name : headers.keySet()) {
                    // Header values are URL-encoded just like the form fields.
                    connection.setRequestProperty(name, URLEncoder.encode(headers.get(name), "utf-8"));
                }
            }
            final DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
            final StringBuffer sb = new StringBuffer();
            if (params != null && params.size() > 0) {
                for (final String key : params.keySet()) {
                    // Each pair is written as key=encodedValue& and the body ends with CRLF. For
                    // example, {a:"x y"} is sent as "a=x+y&\r\n".
                    sb.append(key + "=" + URLEncoder.encode(params.get(key), "utf-8").toString() + "&");
                }
            }
            sb.append("\r\n");
            // the form body may carry credentials, so only the URL is printed
            System.out.println(url);
            dataOutputStream.write(sb.toString().getBytes());
            dataOutputStream.flush();
            dataOutputStream.close();
            String response = "";
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while (true) {
                line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined with their line breaks dropped, and the result must parse as a
                // single JSON object.
                response = response + line;
            }
            jsonObject = new JSONObject(response);
            System.out.println(jsonObject.toString());
            if (isLoginExpired(jsonObject)) {
                logout();
                // The application context is used so unregistering does not depend on the calling
                // activity.
                XGPushManager.unregisterPush(context.getApplicationContext());
                // CLEAR_TOP finishes any activities that sit above an existing LoginActivity
                // instance.
                context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            try {
            	// Fallback reply used for any failure, including connection errors and a body that
            	// is not valid JSON.
            	jsonObject = new JSONObject("{\"data\":null,\"retMsg\":\"网络异常\",\"retCode\":0}");
            }
            catch (JSONException ex2) {
                ex2.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * Blanks every login-related value in both PrefsStore and AppConstants so the two stay in
     * step. The persisted password is cleared as well.
     */
    public static void logout() {
        PrefsStore.setToken("");
        PrefsStore.setMemberId("");
        PrefsStore.setDocName("");
        PrefsStore.setDocPicture("");
        PrefsStore.setUserPassword("");
        PrefsStore.setDepartmentId("");
        PrefsStore.setRoleIds("");
        AppConstants.token = "";
        AppConstants.memberId = "";
        AppConstants.docName = "";
        AppConstants.docPicture = "";
        AppConstants.departmentId = "";
        AppConstants.roleIds = "";
    }

    private static boolean isLoginExpired(final JSONObject jsonObject) {
        // The reply is re-parsed through JsonUtils and retCode is compared with the Integer 2, so
        // a retCode given as a string would not match.
        return JsonUtils.parseJsonObject(jsonObject.toString()).get("retCode").equals(2);
    }

    /**
     * Text fields are sent as UTF-8 parts. The file is attached under fieldName only if it is
     * non-null and exists, otherwise only the fields go out.
     */
    public static JSONObject uploadFile(final File file, final String fieldName, final String path, final Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            final String url = NetworkClient.baseUrl + path;
            final HttpPost httpPost = new HttpPost(url);
            final MultipartEntity entity = new MultipartEntity();
            if (map != null && !map.isEmpty()) {
                for (final Map.Entry<String, String> entry : map.entrySet()) {
                    entity.addPart(entry.getKey(), new StringBody(entry.getValue(), Charset.forName("UTF-8")));
                }
            }
            if (file != null && file.exists()) {
                entity.addPart(fieldName, new FileBody(file));
            }
            httpPost.setEntity(entity);
            final HttpResponse response = new DefaultHttpClient().execute(httpPost);
            final int statusCode = response.getStatusLine().getStatusCode();
            final StringBuffer sb = new StringBuffer();
            // A non-200 status leaves the buffer empty, so parsing "" throws and the fallback
            // reply is returned.
            if (statusCode == 200) {
                final HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null) {
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(responseEntity.getContent()));
                    while (true) {
                        final String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        sb.append(line);
                    }
                }
            }
            // Aborting releases the underlying connection once the body has been read.
            httpPost.abort();
            System.out.println(sb.toString());
            jsonObject = new JSONObject(sb.toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            try {
            	jsonObject = new JSONObject("{\"data\":null,\"retMsg\":\"网络异常\",\"retCode\":0}");
            }
            catch (JSONException ex2) {
                ex2.printStackTrace();
            }
        }
        return jsonObject;
    }

    static {
        sessionId = UUID.randomUUID().toString();
    }
}
