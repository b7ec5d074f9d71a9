/*
 * Lets the user write a new article or view an existing one, chosen by whether the intent carries
 * extras. For an existing article, PaperDetailThread loads the data by id, then a helper stores it
 * with setArticleData and calls refreshViews to fill the disabled fields. For a new article,
 * tapping the image opens a sheet offering camera or gallery. onActivityResult turns the choice
 * into imagePath and a preview, and uploadImage checks the file before starting UploadImageThread.
 * Article saving goes through startUpload and SaveArticleThread under a loading dialog, and every
 * worker reports back through the shared handler.
 */
package com.brarevik.yimi.doctor.ui.inforelease.mypaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackActionListener;
import unnamed.BitmapUtils;
import unnamed.CallerInfo;
import unnamed.TitledConfirmDialog;
import unnamed.DialogDismissListener;
import unnamed.DismissDialogRunnable;
import unnamed.FileSizeCalculator;
import unnamed.HtmlParseThread;
import unnamed.ActivityActionListener;
import unnamed.LoadingDialog;
import unnamed.LogUtil;
import unnamed.MaxLengthWatcher;
import unnamed.PaperDetailThread;
import unnamed.ReleasePaperClickListener;
import unnamed.SaveArticleThread;
import unnamed.SaveDialogConfirmListener;
import unnamed.TakePhotoListener;
import unnamed.FileUtils;
import unnamed.UploadImageThread;
import unnamed.WritePaperHandler;
import unnamed.WritePaperViewClickHandler;

public class WritePaperActivity extends Activity {

    private String TAG = CallerInfo.getCurrentClassName();

    private final int CAMERA_PERMISSION_REQUEST = 3489;
    private final int STORAGE_REQUEST = 1241;
    private final int PERMISSION_REQUEST = 3410;
    private final int UPLOAD_REQUEST = 10000;

    private int maxLength = 200;

    /**
     * folderName and fileName together locate the camera output, so they are saved and restored
     * across recreation.
     */
    private File cameraFile;			//相机拍照的文件
    private Uri imageUri;
    private File imageFile;
    private String folderName;			//相机存放的文件夹
    private String fileName;			//相机存放的文件名

    private final int PICK_IMAGE_REQUEST = 10008;
    private final int CROP_REQUEST = 10009;
    private final int CAMERA_REQUEST = 10011;

    private ImageButton backButton;
    private Button rightButton;

    private EditText titleEdit, summaryEdit, contentEdit;
    private ImageView imageView;
    private String imagePath = "";
    /**
     * Created fresh in onCreate; the code here adds nothing to it.
     */
    private List<String> imagePaths;

    private Map<String, Object> articleData;		// 文章信息

    private String cacheDir;

    private Bundle extras;

    private LoadingDialog progressDialog;		// 加载弹出框
    private LoadingDialog uploadDialog;		// 提交弹出框

    /**
     * Decoded only when an existing article is viewed.
     */
    private Bitmap placeholderBitmap = null;

    private boolean isNew;

    /**
     * Shared by the worker threads through getHandler.
     */
    private Handler handler = new WritePaperHandler(this);
    /**
     * Used only to run DismissDialogRunnable later; onDestroy clears it.
     */
    private Handler dismissHandler = new Handler();

    protected String articleId = "";				//文章ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target, so a CAMERA_REQUEST result can rebuild the same path even if
        // the activity was recreated while the camera app was open.
        if (savedInstanceState != null) {
            folderName = savedInstanceState.getString("folderName");
            fileName = savedInstanceState.getString("fileName");
        }
        // Must come before setupTitleBar, whose views live in the custom title layout.
        setupLayout(this, R.layout.activity_write_paper);

        extras = getIntent().getExtras();

        if (extras != null) {
            /***
             * 我的文章
             */
            setupTitleBar(this,"我的文章", "back", "");
            isNew = false;
            placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background);
            articleId = extras.getString("id");
            // The load starts before the edit fields are looked up below; fillViews only runs
            // later, when a helper calls refreshViews.
            loadArticle(articleId);
        } else {
            /***
             * 编辑文章
             */
            setupTitleBar(this, "编辑文章", "back", "release_paper");
            isNew = true;
        }

        titleEdit = (EditText) findViewById(R.id.title_edit);
        summaryEdit = (EditText) findViewById(R.id.summary_edit);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        imageView = (ImageView) findViewById(R.id.image_view);

        imagePaths = new ArrayList<>();

        if (isNew) {
            // getExternalCacheDir returns null when external storage is unavailable, and toString
            // would then throw; the file name is the current time in milliseconds plus ".jpg".
            cacheDir = getExternalCacheDir().toString();
            imageFile = new File(cacheDir, System.currentTimeMillis() + ".jpg");
            imageUri = Uri.fromFile(imageFile);
            titleEdit.setEnabled(true);
            summaryEdit.setEnabled(true);
            // The summary box is hidden in both branches, but it still gets the length watcher
            // below.
            summaryEdit.setVisibility(View.GONE);
            contentEdit.setEnabled(true);
            imageView.setVisibility(View.VISIBLE);
            // Only new articles get the click listener on the image that leads to the photo sheet.
            imageView.setOnClickListener(new ActivityActionListener(this));
        } else {
            titleEdit.setEnabled(false);
            summaryEdit.setEnabled(false);
            summaryEdit.setVisibility(View.GONE);
            contentEdit.setEnabled(false);
            imageView.setVisibility(View.GONE);
        }
        summaryEdit.addTextChangedListener(new MaxLengthWatcher(this, maxLength, summaryEdit));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved alongside the default state so that onCreate can restore them; null values are
        // stored as null.
        outState.putString("folderName", folderName);
        outState.putString("fileName", fileName);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback, including the 20-second DismissDialogRunnable, so it
        // cannot run after the activity is gone.
        dismissHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void setupLayout(Activity activity, int layout) {
        activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        activity.setContentView(layout);
        activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.title_view);
    }

    public void setupTitleBar(Activity activity, String title,
                              String leftAction, String rightAction) {
        TextView title_tv = (TextView) activity.findViewById(R.id.title);
        title_tv.setText(title);

        backButton = (ImageButton) activity.findViewById(R.id.left_button);
        rightButton = (Button) activity.findViewById(R.id.right_button);

        // Only "" and "back" are handled; other values leave the button as the layout has it.
        if (leftAction.equals("")) {
            backButton.setVisibility(View.GONE);
        } else if (leftAction.equals("back")) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setBackgroundResource(R.drawable.back_bg_selector);
        }

        if (rightAction.equals("")) {
            rightButton.setVisibility(View.GONE);
        } else if (rightAction.equals("release_paper")) {
            rightButton.setVisibility(View.VISIBLE);
        }

        // Both listeners are attached even when their button is hidden.
        backButton.setOnClickListener(new BackActionListener(this, leftAction, activity));
        rightButton.setOnClickListener(new ReleasePaperClickListener(this, rightAction));

    }


    /**
     * 开启线程加载文章
     * @param id 文章id
     */
    private void loadArticle(String id) {
        // Runs the fetch off the main thread; the result comes back through the handler.
        new PaperDetailThread(this, id).start();
    }

    /**
     * 加载数据完成后，设置到界面上
     */
    private void fillViews() {
        // 文章标题
        titleEdit.setText("" + articleData.get("articleName").toString());

        // 文章摘要
        summaryEdit.setText("" + articleData.get("articleSummary").toString());

        // 文章正文
        String html = "" + articleData.get("articleInfo").toString();
        // Html.fromHtml turns the markup into styled text for display, while the raw html string
        // goes to HtmlParseThread.
        contentEdit.setText(Html.fromHtml(html));

        // 如果不是新文章
        if (!isNew) {
            new HtmlParseThread(this, html).start();
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // imagePath is "" until a photo is picked, and new File("") does not exist, so the toast
        // branch runs.
        File imageFile0 = new File(imagePath);
        LogUtil.info(TAG, imageFile0.toString() + (imageFile0.exists()?" 存在":" 不存在"));

        if (!imageFile0.exists()) {
            FileUtils.showToast(this, "图片不存在了");
        } else {
            // 获得文件的大小
            double fileSize = FileSizeCalculator.getFileSize(imagePath, 3);
            if (fileSize > 2) {
                new TitledConfirmDialog(this, getString(R.string.base_info),
                        getString(R.string.base_info_upload_image_too_large), false, true,
                        new WritePaperViewClickHandler(this)).show();
            } else {
                // A new dialog replaces the field each time; getProgressDialog hands the current
                // one to helpers.
                progressDialog = new LoadingDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // DismissDialogRunnable runs after 20 * 1000 ms = 20 s, whether or not the upload
                // has finished, unless the screen is destroyed first.
                dismissHandler.postDelayed(new DismissDialogRunnable(this), 20 * 1000);
                // 开始上传图片
                new UploadImageThread(this).start();
            }
        }
    }

    /***
     * 保存文章操作
     */
    private void uploadArticle(HashMap<String, String> params) {
        // Each call makes a new dialog, which helpers reach through getUploadDialog.
        uploadDialog = new LoadingDialog(this);
        uploadDialog.setCanceledOnTouchOutside(false);
        uploadDialog.show();

        // params is handed to the thread unchanged.
        new SaveArticleThread(this, params).start();
    }

    /**
     * 弹出照片对话框
     */
    private void showPhotoDialog() {
        View outerView = getLayoutInflater().inflate(R.layout.sex_choice_dialog, null);
        Button openCamera = (Button) outerView.findViewById(R.id.btn_male);
        Button openAlbum = (Button) outerView.findViewById(R.id.btn_female);
        Button cancel = (Button) outerView.findViewById(R.id.btn_dismiss);
        final Dialog dialog = new Dialog(this, R.style.translucent_dialog);
        dialog.setContentView(outerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // btn_male starts TakePhotoListener and btn_female starts SaveDialogConfirmListener; every
        // listener receives the dialog.
        openCamera.setOnClickListener(new TakePhotoListener(this, dialog));
        openAlbum.setOnClickListener(new SaveDialogConfirmListener(this, dialog));
        cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        // 获取dialogWindow
        Window dialogWindow = dialog.getWindow();
        // 设置弹出动画
        dialogWindow.setWindowAnimations(R.style.translucent_dialog_anim);
        // 获取属性对象
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 设置位置和宽高
        params.x = 0;
        // y is set to the full display height and the width spans the parent;
        // onWindowAttributesChanged applies these before show.
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);

        // Touching outside closes the sheet, unlike the loading dialogs, which set this to false.
        dialog.setCanceledOnTouchOutside(true);
        // 显示
        dialog.show();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // 指定调用相机拍照后照片的储存路径
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Both fields are stored before the camera starts, because onActivityResult rebuilds
            // the output path from them.
            try {
                folderName = "exampleapp/doctor";

                File dir = new File(getExternalCacheDir() + "/" + folderName);
                if (!dir.exists()) {
                    // The result of mkdirs is not checked; if it fails, the camera is still given
                    // the path.
                    dir.mkdirs();
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // A millisecond timestamp keeps each shot in its own file.
                fileName = System.currentTimeMillis() + ".jpg";
                Uri uri = Uri.fromFile(new File(dir, fileName));
                intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                // EXTRA_OUTPUT makes the camera write the full image to this file rather than
                // return a thumbnail in the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CAMERA_REQUEST);
            } catch (ActivityNotFoundException e) {
                FileUtils.showToast(this, "没有找到储存目录");
            }
        } else {
            FileUtils.showToast(this, "没有储存卡");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results for the two request codes are handled; cancels and other codes
        // fall through with imagePath unchanged.
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE_REQUEST) {
            Uri uri = data.getData();
            // Only a Uri with an authority is queried for its file path; other Uris are ignored.
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                // 查询选择图片
                Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                if (null == cursor) {
                    // With no cursor, the method returns and imagePath keeps its old value.
                    return;
                }
                cursor.moveToFirst();
                // 图片文件路径
                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
                if (!TextUtils.isEmpty(imagePath)) {
                    // 显示到界面上
                    Bitmap bitmap0 = BitmapUtils.decodeSampledFromView(imageView, imagePath);
                    if (bitmap0 == null) {
                        imageView.setImageResource(R.drawable.icon_doctor);
                    } else {
                        imageView.setImageBitmap(bitmap0);
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST) {
            // 与 openCamera 中的拍照输出路径一致
            cameraFile = new File(getExternalCacheDir() + "/" + folderName + "/" + fileName);
            // imagePath is set before the existence check, so a missing photo still leaves a path
            // that uploadImage will later report as not found.
            imagePath = cameraFile.getPath();
            if (!TextUtils.isEmpty(imagePath)) {
                if (cameraFile.exists()) {
                    // 显示到界面上
                    Bitmap bitmap0 = BitmapUtils.decodeSampledFromView(imageView, imagePath);
                    if (bitmap0 == null) {
                        imageView.setImageResource(R.drawable.icon_doctor);
                    } else {
                        imageView.setImageBitmap(bitmap0);
                    }
                }
            }
        }
    }

    public static Map setArticleData(WritePaperActivity activity, Map data) {
        // Must be called before refreshViews, since fillViews reads this map.
        activity.articleData = data;
        return activity.articleData;
    }

    public static void refreshViews(WritePaperActivity activity) {
        // Fills the edit fields from articleData on the calling thread.
        activity.fillViews();
    }

    public static void startUpload(WritePaperActivity activity, HashMap map) {
        // Shows the upload dialog and starts SaveArticleThread with the given map.
        activity.uploadArticle(map);
    }

    public static EditText getContentEdit(WritePaperActivity activity) {
        return activity.contentEdit;
    }

    public static LoadingDialog getProgressDialog(WritePaperActivity activity) {
        return activity.progressDialog;
    }

    public static LoadingDialog getUploadDialog(WritePaperActivity activity) {
        return activity.uploadDialog;
    }

    public static void triggerPhotoDialog(WritePaperActivity activity) {
        activity.showPhotoDialog();
    }

    public static EditText getTitleEdit(WritePaperActivity activity) {
        return activity.titleEdit;
    }

    public static String getImagePath(WritePaperActivity activity) {
        return activity.imagePath;
    }

    public static void triggerUploadImage(WritePaperActivity activity) {
        // Runs the file and size checks before any upload thread starts.
        activity.uploadImage();
    }

    public static Handler getHandler(WritePaperActivity activity) {
        return activity.handler;
    }

    public static EditText getSummaryEdit(WritePaperActivity activity) {
        return activity.summaryEdit;
    }

    public static void triggerOpenCamera(WritePaperActivity activity) {
        // Depends on mounted external storage; otherwise only a toast is shown.
        activity.openCamera();
    }

}
