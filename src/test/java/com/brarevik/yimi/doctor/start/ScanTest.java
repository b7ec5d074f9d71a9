/*
 * Tests the QR scan path end to end. The home title button starts CaptureActivity for result. The
 * test builds that activity, fires its preview surface callbacks so the camera opens, and feeds it
 * one preview frame holding a QR code drawn with ZXing. The scanner must decode the frame and
 * finish with RESULT_OK, with the text under "qrcode". That result is handed back to MainActivity,
 * and the test then checks the screen or toast the decoded text produces. scan signs in only once
 * per test and keeps main, so several codes can be scanned in a row, each seeing the server state
 * the earlier ones left.
 */
package com.brarevik.yimi.doctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.main.MainActivity;
import com.brarevik.yimi.doctor.ui.mine.order.OrderDetailActivity;
import com.brarevik.yimi.doctor.util.WebViewActivity;
import com.brarevik.yimi.doctor.util.camerabarcode.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.Db;
import unnamed.CameraManager;

/** The home title's QR button, the scanner fed a camera frame, what the code opens. */
public class ScanTest extends StartTestBase {

    /**
     * Null until the first scan of a test signs in; later scans in the same test reuse it.
     */
    private MainActivity main;

    /** A scanned code as the app's QR codes read: "...?handlerType=T&handler=Base64(body)". */
    private static String code(String type, String body) {
        // NO_WRAP keeps line breaks out of the URL. For example, code("APP", "{}") encodes the two
        // bytes of "{}" as "e30=", giving "...handlerType=APP&handler=e30=".
        return "http://qr.example/scan?handlerType=" + type + "&handler="
                + Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
    }

    /** Taps the QR button, shows the scanner a frame holding text, hands its result back. */
    private void scan(String text) throws Exception {
        if (main == null) {
            main = (MainActivity) signIn();
        }
        main.findViewById(R.id.id_btn_title_back).performClick();
        // The scanner start is taken from the for-result queue and then from the plain queue, so
        // later getNextStartedActivity calls see only what the decoded code opens.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(main).getNextStartedActivity(); // the same start, as a plain start
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup();
        Activity capture = controller.get();
        SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The callbacks are copied to an array before they are called, so the loop does not walk
        // the live collection while they run; the camera has to be open afterwards, since the next
        // step reads it.
        for (SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
            c.surfaceCreated(holder);
        }
        // The camera is a private field of the CameraManager singleton; reflection fetches it to
        // learn the preview size and to push a frame through its preview callback.
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.getInstance());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is built at exactly the preview's width and height, the size the decoder
        // expects each buffer to have.
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        // Decoding does not finish on the test thread, so the test polls until the scanner is
        // finishing.
        assertTrue(waitFor(capture::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(text, result.getStringExtra("qrcode"));
        // Taking the scanner through pause, stop and destroy means a repeated scan builds a new
        // capture screen from scratch.
        controller.pause().stop().destroy();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    /** An NV21 camera frame (grey: luminance plane, then neutral chroma) showing a QR code. */
    private static byte[] frame(String text, int w, int h) throws Exception {
        // The code fills three quarters of the shorter edge: for a 640×480 preview, side = 480 * 3
        // / 4 = 360.
        int side = Math.min(w, h) * 3 / 4;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // NV21 holds w*h luminance bytes followed by w*h/2 interleaved chroma bytes; 640×480 gives
        // 307200 + 153600 = 460800. The fill of 128 makes the chroma neutral, and every luminance
        // byte is overwritten below.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The offsets centre the code: with 640×480 and side 360, pixel (140, 60) maps to
                // module (0, 0), and pixels outside the square stay white as a quiet zone.
                int qx = x - (w - side) / 2, qy = y - (h - side) / 2;
                boolean black = qx >= 0 && qy >= 0 && qx < side && qy < side && m.get(qx, qy);
                nv21[y * w + x] = (byte) (black ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void scannedPatientCodeAddsTheFriend() throws Exception {
        // A userPage code with a patient's id adds that member as a friend through the server.
        scan(code("APP", "{\"cmd\":\"userPage\",\"id\":\"20010\"}"));
        assertTrue(waitForToast("添加好友成功"));
        // Exactly one friend row of kind "patient" for this pair shows the add was stored once.
        assertEquals(1, server.db.where("friends", r -> "10001".equals(Db.s(r.get("memberID")))
                && "20010".equals(Db.s(r.get("friendID"))) && "patient".equals(r.get("kind"))).size());
        // the same code again: the server refuses
        scan(code("APP", "{\"cmd\":\"userPage\",\"id\":\"20010\"}"));
        assertTrue(waitForToast("对方已经是您的好友"));
        // a doctor who is not a member
        scan(code("APP", "{\"cmd\":\"doctorPage\",\"id\":\"19999\"}"));
        assertTrue(waitForToast("该用户不存在"));
    }

    @Test
    public void scannedOrderAndUrlCodesOpenTheirScreens() throws Exception {
        // An ordersDetail code opens OrderDetailActivity with orderID and orderType taken from the
        // JSON; the numeric orderType arrives as an int extra.
        scan(code("APP", "{\"cmd\":\"ordersDetail\",\"orderID\":\"50001\",\"orderType\":1}"));
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(OrderDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("50001", next[0].getStringExtra("orderID"));
        assertEquals(1, next[0].getIntExtra("orderType", 0));

        scan(code("APP", "{\"cmd\":\"ordersExecute\",\"orderID\":\"50003\",\"orderType\":4}"));
        // This start is read without waiting, so the screen for ordersExecute must be started as
        // soon as the result is handled, carrying type 4.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("orderType", 0));

        // The handler part is the Base64 of the URL; the web page receives it decoded in its "URL"
        // extra.
        scan(code("URL", "http://127.0.0.1/pages/notice.html"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pages/notice.html", web.getStringExtra("URL"));
    }

    @Test
    public void codesTheAppDoesNotHandleOpenNothing() throws Exception {
        // an order of another doctor: the server's message
        scan(code("APP", "{\"cmd\":\"ordersDetail\",\"orderID\":\"nope\",\"orderType\":1}"));
        assertTrue(waitForToast("订单不存在"));
        // The next five scans must start nothing: a URL with no handlerType, an APP type with no
        // handler, a non-numeric orderType, a cmd the app does not handle, and an ordersExecute
        // without orderType.
        scan("http://qr.example/plain-text");
        scan("http://qr.example/纯文本?handlerType=APP");
        scan(code("APP", "{\"cmd\":\"ordersDetail\",\"orderID\":\"50001\",\"orderType\":\"x\"}"));
        scan(code("APP", "{\"cmd\":\"hospitalPage\",\"id\":\"101\"}"));
        scan(code("APP", "{\"cmd\":\"ordersExecute\",\"orderID\":\"50003\"}"));
        settle();
        // settle lets any late worker finish first; a null next start means none of the scans in
        // this test opened a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
