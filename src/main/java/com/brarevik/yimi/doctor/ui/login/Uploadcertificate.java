/*
 * Collects a certificate photo for a registration flow, shows it, and starts the registration
 * work. onCreate reads the "param" map from the launching intent and sets up the image loader from
 * the screen size. It then gives each view a listener object built with this activity, and those
 * listeners and threads reach the private state through the static accessors below. A photo
 * reaches imagePath through onActivityResult, either from a MediaStore query on a returned content
 * URI or from the file the camera wrote. photoFileName is kept in the saved-state bundle so a
 * camera result still finds its file after the activity is recreated.
 */
package com.brarevik.yimi.doctor.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.brarevik.yimi.doctor.R;

import java.io.File;
import java.util.HashMap;

import unnamed.UploadCertificateHandler;
import unnamed.UploadCertificateDismissListener;
import unnamed.CertificateActionListener;
import unnamed.CloseClickListener;
import unnamed.ImageUploadClickListener;
import unnamed.AgreementCheckListener;
import unnamed.AgreementClickListener;
import unnamed.RegisterThread;
import unnamed.DialogOptionListener;
import unnamed.DialogConfirmListener;
import unnamed.CallerInfo;
import unnamed.LoadingTask;
import unnamed.LogUtil;
import unnamed.ImageOptions;
import unnamed.FileUtils;
import unnamed.TitleBarHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Uploadcertificate extends Activity {

    private String logTag = CallerInfo.getCurrentClassName();

    private final int requestCodeBase = 10000;
    private final int requestCodeImagePick = 10001 ; // base + 1
    /**
     * Works out to 10008 and is matched in onActivityResult, where the returned URI is resolved
     * through MediaStore.
     */
    private final int requestCodeGallery = requestCodeBase + 8 ; // base + 8
    private final int requestCodeCrop = requestCodeBase + 9 ; // base + 9
    /**
     * Works out to 10011 and is passed by openCamera to startActivityForResult; onActivityResult
     * uses the differing codes to tell the two photo sources apart.
     */
    private final int requestCodeCamera = requestCodeBase + 11 ; // base + 11

    private LoadingTask registerTask;
    private LoadingTask uploadTask;
    private HashMap<String, String> params;
    private ImageView certificateImage;
    private Button uploadButton;
    private Button pickPhotoButton;
    private CheckBox agreeCheckBox;
    private Button nextButton;

    /**
     * Starts empty so hasImagePath reports no image until a result sets a path.
     */
    private String imagePath = "";
    private Uri tempPhotoUri;
    private File tempPhotoFile;
    private String cacheDirPath;
    private String photoFileName;
    private File capturedFile;

    /**
     * Built with a reference to this activity and handed out through getHandler, so code outside
     * the class can post to it.
     */
    private Handler handler = new UploadCertificateHandler(Uploadcertificate.this);

    // 供外部监听器和线程类访问
    public static LoadingTask getUploadTask(Uploadcertificate activity) {
        return activity.uploadTask;
    }

    /**
     * Returns the task it stores, so a caller can assign and use it in one expression.
     */
    public static LoadingTask setUploadTask(Uploadcertificate activity, LoadingTask task) {
        activity.uploadTask = task;
        return task;
    }

    /**
     * Hands out the map object read from the intent in onCreate, not a copy, so changes made
     * through it are seen here too.
     */
    public static HashMap getParams(Uploadcertificate activity) {
        return activity.params;
    }

    public static void startRegisterTask(Uploadcertificate activity) {
        activity.startRegisterTask();
    }

    public static LoadingTask getRegisterTask(Uploadcertificate activity) {
        return activity.registerTask;
    }

    public static void showPhotoDialog(Uploadcertificate activity) {
        activity.showPhotoDialog();
    }

    public static boolean hasImagePath(Uploadcertificate activity) {
        return activity.hasImagePath();
    }

    public static String getImagePath(Uploadcertificate activity) {
        return activity.imagePath;
    }

    public static String getLogTag(Uploadcertificate activity) {
        return activity.logTag;
    }

    public static Handler getHandler(Uploadcertificate activity) {
        return activity.handler;
    }

    public static Button getPickPhotoButton(Uploadcertificate activity) {
        return activity.pickPhotoButton;
    }

    public static void openCamera(Uploadcertificate activity) {
        activity.openCamera();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout passed here holds the views looked up below, so this call must come before
        // any findViewById.
        TitleBarHelper.setupTitleBarWithLayout(this, R.layout.activity_upload_certificate, "注册", "back", "");
        if (savedInstanceState != null) {
            // Restores the camera file name so a capture result that arrives after recreation can
            // rebuild the same path.
            photoFileName = savedInstanceState.getString("photoFileName");
        }

        // Sets up the image loader before any displayImage call in onActivityResult can run.
        initScreenMetrics();

        LogUtil.log(logTag, "initImageLoader");

        cacheDirPath = getExternalCacheDir().toString();
        tempPhotoFile = new File(cacheDirPath, System.currentTimeMillis() + ".jpg");
        tempPhotoUri = Uri.fromFile(tempPhotoFile);

        Bundle extras = getIntent().getExtras();
        // The registration fields come from the previous screen as a serializable map under
        // "param".
        params = (HashMap<String, String>)extras.getSerializable("param");
        // 证书图片
        certificateImage = (ImageView) findViewById(R.id.image_certificate);
        certificateImage.setOnClickListener(new CertificateActionListener(this));
        // 上传按钮
        uploadButton = (Button) findViewById(R.id.btn_upload_photo);
        uploadButton.setOnClickListener(new CloseClickListener(this));
        // 选择图片按钮
        pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
        pickPhotoButton.setOnClickListener(new ImageUploadClickListener(this));
        // 同意复选框
        agreeCheckBox = (CheckBox) findViewById(R.id.agree_agreement);
        agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
        // 下一步按钮
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new AgreementClickListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoFileName", photoFileName);
    }

    @Override
    public void onDestroy() {
        // Each task's dialog is dismissed and the task is cancelled with interruption unless it is
        // already cancelled; the null checks cover tasks that were never started.
        if (registerTask != null) {
            registerTask.dismiss();
        }
        if (registerTask != null && !registerTask.isCancelled()) {
            registerTask.cancel(true);
        }
        if(uploadTask != null){
            uploadTask.dismiss();
        }
        if (uploadTask != null && !uploadTask.isCancelled()) {
            uploadTask.cancel(true);
        }
        super.onDestroy();
    }

    private void startRegisterTask() {
        // 注册任务
        registerTask = new LoadingTask(Uploadcertificate.this, "注册...");
        // The progress task is created and executed before the thread starts, so getRegisterTask
        // already returns it when RegisterThread runs.
        registerTask.execute(new Integer[0]);
        new RegisterThread(Uploadcertificate.this).start();
    }

    // 创建头像对话框
    private void showPhotoDialog() {

        // Inflated with no parent; the layout params are supplied when the view is set on the
        // dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_add_photo, null);

        Button cameraButton = (Button) view.findViewById(R.id.button1);
        Button galleryButton = (Button) view.findViewById(R.id.button2);
        Button cancelButton = (Button) view.findViewById(R.id.button3);

        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each listener gets the dialog as well as the activity so it can dismiss it after acting.
        cameraButton.setOnClickListener(new DialogOptionListener(Uploadcertificate.this, dialog));
        galleryButton.setOnClickListener(new DialogConfirmListener(Uploadcertificate.this, dialog));
        cancelButton.setOnClickListener(new UploadCertificateDismissListener(Uploadcertificate.this, dialog));

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams params = window.getAttributes();
        // Requests full width and a y offset equal to the display height (for example 1920 on a
        // 1920-pixel-tall display); onWindowAttributesChanged applies these before show.
        params.x = 0;
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private boolean hasImagePath(){
        // A null path and an empty path both count as no image.
        return this.imagePath != null && !this.imagePath.isEmpty();
    }

    private void openCamera(){// 检查sdcard是否可用
        // Capture only starts when external storage is mounted; otherwise a toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try{
                // The same directory is rebuilt in onActivityResult, so the two path expressions
                // must stay identical.
                File cacheDir = new File(getExternalCacheDir() + "/yimi/doctor");
                if(!cacheDir.exists()){
                    cacheDir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 申明自定义文件名
                photoFileName = System.currentTimeMillis() + ".jpg";
                // 获取文件的路径uri
                Uri pictureUri = Uri.fromFile(new File(cacheDir, photoFileName));

                intent.putExtra("orientation", 0);
                // EXTRA_OUTPUT tells the camera app to write the full image to this file URI, so
                // the result branch reads the file rather than the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                // 启动意图
                startActivityForResult(intent, requestCodeCamera);
            }catch(ActivityNotFoundException e){
                // Thrown when no activity handles the capture intent; the user sees a toast
                // instead of a crash.
                FileUtils.showToast(Uploadcertificate.this, "没有找到储存目录");
            }
        }else{
            FileUtils.showToast(Uploadcertificate.this, "没有储存卡");
        }
    }

    @SuppressWarnings("deprecation")
    public void initScreenMetrics() {

        Display display = getWindowManager().getDefaultDisplay();
        int deviceWidth = display.getWidth();
        int deviceHeight = display.getHeight();

        LogUtil.log("device screen dimensions  ", deviceWidth + "; " + deviceHeight);

        Point size = new Point();
        display.getSize(size);

        // The getSize values replace the deprecated getWidth and getHeight readings, so only these
        // reach the image loader; both pairs are logged.
        deviceWidth = size.x;
        deviceHeight = size.y;

        LogUtil.log("device screen dimensions  ", deviceWidth + "; " + deviceHeight);

        ImageOptions.initImageLoader(getApplicationContext(), deviceWidth, deviceHeight);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK, so cancelled picks and captures fall through both branches
        // unchanged.
        if (resultCode == -1 && requestCode == requestCodeGallery) {
            Uri uri = data.getData();
            String path;
            // Only URIs with an authority, such as content URIs, are resolved through the DATA
            // column; a file URI has an empty authority and leaves imagePath as it was.
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
                        null, null);
                if (null == cursor) {
                    return;
                }
                // The first row holds the image's file path.
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                // If the column is null, imagePath becomes null, which hasImagePath treats as no
                // image.
                imagePath = path;

                if( !TextUtils.isEmpty(path) ){
                    // Displays from the original URI rather than the resolved path.
                    ImageLoader.getInstance().displayImage(uri.toString(), certificateImage, ImageOptions.bannerOptions, ImageOptions.listener);
                }
            }
        } else if(resultCode == -1 && requestCode == requestCodeCamera){
            capturedFile = new File(getExternalCacheDir() + "/yimi/doctor" + "/" + photoFileName);
            // Set only when the camera wrote the file, so a missing photo is not counted as chosen.
            if (capturedFile.exists()) {
                imagePath = capturedFile.getPath();
            }

            // The existence check is repeated because imagePath may still hold an earlier gallery
            // path when the camera wrote nothing; in that case the image view keeps its old
            // picture.
            if( !TextUtils.isEmpty(imagePath) && capturedFile.exists() ){
                Uri uri = Uri.fromFile(capturedFile);
                ImageLoader.getInstance().displayImage(uri.toString(), certificateImage, ImageOptions.bannerOptions, ImageOptions.listener);
            }
        }
    }

}
