/*
 * Runs the whole app in Robolectric against a stub server as a scripted walkthrough with no
 * assertions: run starts the server, points NetworkClient at it, launches SplashActivity and
 * follows each activity that starts through next, capturing every stop with screen. screen draws
 * the window's decor view into a numbered PNG and walks the view tree with collect to print the
 * texts it shows; say writes each line to stdout and to texts.txt, so texts must be open before
 * the first say and is closed in finally. System properties optionally add a login, a tour of the
 * main tabs and a QR scan, for which qrFrame builds the camera frame. The looper is paused, so
 * idle and next pump it in short steps and sleep in between, giving the server's threads time to
 * answer.
 */
package com.brarevik.yimi.doctor.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brarevik.yimi.doctor.AppTestRunner;
import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.guide.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import stubserver.Db;
import stubserver.StubServer;
import unnamed.NetworkClient;

/**
 * The README's start command (not a test: its name keeps it out of the normal test run).
 * Starts stubs/server, launches SplashActivity as the launcher would, follows the app from screen
 * to screen, writes a PNG of each screen under target/screens/ and prints its visible texts (also
 * into target/screens/texts.txt). With -Dlogin=NAME:PASSWORD it types them into the login screen
 * and signs in, landing on the main screen with its four tabs, each of which it opens in turn.
 * With -Dscan=TYPE:BODY as well (e.g. -Dscan='APP:{"cmd":"userPage","id":"20010"}') it then taps
 * the QR button and shows the scanner a camera frame holding that code.
 *
 * mvn -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false [-Dlogin=doctor01:abc123]
 */
@RunWith(AppTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    /**
     * -Dscreens.dir overrides the output directory.
     */
    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private PrintWriter texts;
    /**
     * Incremented before each PNG is named, so files sort in capture order: 01-SplashActivity.png,
     * 02-…
     */
    private int shot = 0;

    @Test
    public void run() throws Exception {
        // The port defaults to 0 when no -Dport is given; the URL actually used is always read
        // back from server.baseUrl().
        StubServer server = new StubServer(Integer.getInteger("port", 0), Db.load(Paths.get("stubs/server/data")));
        // Set before any activity exists, so every request the app makes goes to this server.
        NetworkClient.baseUrl = server.baseUrl();
        dir.mkdirs();
        texts = new PrintWriter(new File(dir, "texts.txt"), "UTF-8");
        try {
            say("stub server at " + server.baseUrl());
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            // setup() creates, starts and resumes the splash screen with the launcher's intent, as
            // a real launch would.
            Activity a = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            screen(a, "splash");
            idle(3000); // the splash fade
            a = next(a);
            // The guide is only walked through when the splash hands over to it; otherwise the
            // flow goes straight on.
            if (a != null && a.getClass().getSimpleName().equals("GuideActivity")) {
                screen(a, "guide page 1");
                ViewPager pager = (ViewPager) a.findViewById(R.id.page_viewer);
                // Jumps to the fourth page (index 3) without animation.
                pager.setCurrentItem(3, false);
                idle(100);
                screen(a, "guide page 4");
                View last = null;
                // The pager keeps only the pages near the current one as children, so among those
                // the image with a click listener is taken; if several have one, the last found is
                // used.
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View page = pager.getChildAt(i).findViewById(R.id.image_view);
                    if (page != null && page.hasOnClickListeners()) {
                        last = page;
                    }
                }
                say("tap the last guide page");
                last.performClick();
                a = next(a);
            }
            // next returns null when nothing started within 10 s or the intent named no component.
            if (a == null) {
                say("no next screen");
                return;
            }
            screen(a, "next screen");
            String login = System.getProperty("login", "");
            if (!login.isEmpty() && a.getClass().getSimpleName().equals("LoginActivity")) {
                // The limit of 2 keeps any ':' inside the password; with no ':' at all, the
                // password typed is empty.
                String[] np = login.split(":", 2);
                ((EditText) a.findViewById(R.id.login_account_input)).setText(np[0]);
                ((EditText) a.findViewById(R.id.login_password_input)).setText(np.length > 1 ? np[1] : "");
                screen(a, "login typed");
                say("tap login");
                a.findViewById(R.id.button_login).performClick();
                Activity main = next(a);
                // No new activity means the login did not go through; the login screen is captured
                // as it stands.
                if (main == null) {
                    idle(100);
                    screen(a, "login result");
                    return;
                }
                a = main;
                idle(1000);
                screen(a, "main: home tab");
                // Home comes last so the tour ends on the home tab, whose title carries the QR
                // button that scan uses.
                int[] tabs = {R.id.tab_work, R.id.tab_friends, R.id.tab_me, R.id.tab_home};
                String[] names = {"work", "friends", "mine", "home"};
                for (int i = 0; i < tabs.length; i++) {
                    View tab = a.findViewById(tabs[i]);
                    // The tour stops at the first tab missing from the layout.
                    if (tab == null) {
                        break;
                    }
                    say("tap tab " + names[i]);
                    tab.performClick();
                    idle(1000);
                    screen(a, "main: " + names[i] + " tab");
                }
                String scan = System.getProperty("scan", "");
                if (!scan.isEmpty()) {
                    scan(a, scan);
                }
            }
        } finally {
            // Closing the writer and stopping the server in finally also covers the early returns
            // and any exception.
            texts.close();
            server.stop();
        }
    }

    /**
     * Taps the home title's QR button, shows the scanner (the shadow camera) a frame holding the
     * code "TYPE:BODY" stands for (the app's "...?handlerType=TYPE&handler=Base64(BODY)"), hands
     * the scanner's result back and shows what follows.
     */
    private void scan(Activity main, String scan) throws Exception {
        // For "APP:{…}", handlerType becomes APP and handler the Base64 of the JSON; NO_WRAP keeps
        // the encoded body on one line with no newline inside the code.
        String[] tb = scan.split(":", 2);
        String text = "http://qr.example/scan?handlerType=" + tb[0] + "&handler="
                + android.util.Base64.encodeToString(tb[1].getBytes("UTF-8"), android.util.Base64.NO_WRAP);
        say("tap the QR button");
        main.findViewById(R.id.id_btn_title_back).performClick();
        // The tap starts the scanner for a result; its request keeps the intent that is answered
        // later.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric records a started-for-result activity in the plain started list as well, so
        // this pops that entry; otherwise the later getNextStartedActivity would return the
        // scanner instead of what the scan opens.
        shadowOf(main).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<? extends Activity> capture =
                Robolectric.buildActivity(com.brarevik.yimi.doctor.util.camerabarcode.CaptureActivity.class, request.intent).setup();
        android.view.SurfaceView preview = (android.view.SurfaceView) capture.get().findViewById(R.id.preview_view);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake holder never creates a surface on its own, so each registered callback is told
        // it was created, as it would be when the preview appears; iterating over an array copy
        // lets callbacks change the list during the calls.
        for (android.view.SurfaceHolder.Callback c : holder.getCallbacks().toArray(new android.view.SurfaceHolder.Callback[0])) {
            c.surfaceCreated(holder);
        }
        idle(100);
        screen(capture.get(), "scanner");
        // The camera sits in a private field of the CameraManager singleton; reflection reads it
        // to learn the preview size and to push a frame through its shadow.
        java.lang.reflect.Field f = unnamed.CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) f.get(unnamed.CameraManager.getInstance());
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        say("camera frame " + size.width + "x" + size.height + " holding: " + text);
        // Hands the frame to the preview callback the scanner registered on the camera.
        shadowOf(camera).invokePreviewCallback(qrFrame(text, size.width, size.height));
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 s of wall time until the scanner finishes, which it does after
        // decoding a code.
        while (!capture.get().isFinishing() && System.currentTimeMillis() < end) {
            idle(50);
        }
        Intent result = shadowOf(capture.get()).getResultIntent();
        say("scanner result: " + (result == null ? "none" : result.getStringExtra("qrcode")));
        // Tears the scanner down through pause, stop and destroy once its result has been read.
        capture.pause().stop().destroy();
        if (result != null) {
            // Delivers the scanner's result to the main screen under the original request intent,
            // so its request code matches.
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, result);
            idle(1500);
            say("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            // Only printed, not built: shows which screen the scanned code would lead to, if any.
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) {
                say("opens: " + opened);
            }
            screen(main, "after the scan");
        }
    }

    /** An NV21 frame (luminance, then neutral chroma) with the QR code of text in its middle. */
    private static byte[] qrFrame(String text, int w, int h) throws Exception {
        // The code is three quarters of the frame's shorter side; a 640x480 preview gives side
        // 360.
        int side = Math.min(w, h) * 3 / 4;
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        // NV21 holds w*h luminance bytes followed by w*h/2 interleaved chroma bytes: 640x480 gives
        // 460800 bytes.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 is neutral chroma; the luminance part is overwritten by the loop below.
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Offsets centre the code: for 640x480 with side 360, the code spans x 140–499 and
                // y 60–419.
                int qx = x - (w - side) / 2, qy = y - (h - side) / 2;
                // Dark modules become luminance 0, everything else, including the area outside the
                // code, 255, so the code sits on a white background.
                nv21[y * w + x] = (byte) (qx >= 0 && qy >= 0 && qx < side && qy < side && m.get(qx, qy) ? 0 : 255);
            }
        }
        return nv21;
    }

    /** Runs the main looper for ms of app time, letting the server threads answer meanwhile. */
    private static void idle(long ms) {
        // Each 50 ms step of looper time costs 10 ms of real sleep: idle(3000) runs 60 steps and
        // takes about 600 ms of wall time.
        long step = 50;
        for (long t = 0; t < ms; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and skips the final idle.
                return;
            }
        }
        // Runs whatever the last step left due right now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that a started (created and resumed), waiting up to 10 s; null if none. */
    private Activity next(Activity a) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent intent = null;
        // Each round lets the looper run, then checks whether a drained the next started intent;
        // the 20 ms sleep gives server replies time to arrive.
        while (intent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(a).getNextStartedActivity();
            if (intent == null) {
                Thread.sleep(20);
            }
        }
        // An implicit intent with no component cannot be built into an activity here, so it ends
        // the flow like a timeout does.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() creates, starts and resumes the new activity; the 200 ms idle afterwards lets
        // its first requests answer before it is captured.
        Activity n = Robolectric.buildActivity(cls, intent).setup().get();
        idle(200);
        return n;
    }

    /** Writes the PNG of a's window and prints the texts that show on it. */
    private void screen(Activity a, String what) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = a.getWindow().getDecorView();
        // A window that was never laid out has width 0; it is then given 480x800 and measured and
        // laid out at exactly that size.
        int w = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int h = decor.getHeight() > 0 ? decor.getHeight() : 800;
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // White first, so areas the window does not paint come out white instead of transparent.
        bitmap.eraseColor(Color.WHITE);
        decor.draw(new Canvas(bitmap));
        // With shot at 2 and a LoginActivity, the file is named "02-LoginActivity.png".
        String name = String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName());
        File png = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> shown = new ArrayList<>();
        collect(decor, shown);
        say("== " + a.getClass().getSimpleName() + " (" + what + ") -> " + png.getPath());
        for (String t : shown) {
            say("   " + t);
        }
    }

    private static void collect(View v, List<String> out) {
        // A hidden view or one fully off screen is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return; // hidden, or off the screen (e.g. the pager's other pages)
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            // An empty field shows its hint in brackets instead.
            if (text.isEmpty() && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            } else if (v instanceof EditText && (t.getInputType() & 0x80) != 0 && !text.isEmpty()) {
                text = "******";
            }
            if (!text.isEmpty()) {
                // Prefixes tell inputs and buttons from plain texts in the output.
                out.add((v instanceof EditText ? "input: " : v instanceof android.widget.Button ? "button: " : "") + text);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    private void say(String line) {
        System.out.println(line);
        // Flushed after each line so texts.txt stays complete even if the run stops partway.
        texts.println(line);
        texts.flush();
    }
}
