/*
 * Runs a chat with one other member, identified by the receiveMemberID, receiveMemberName and
 * receiveMemberAvator extras, which are read again whenever a new intent arrives. Loading,
 * sending, uploading and deleting each run on a thread started here. Those threads, ChatHandler
 * and the listeners reach the activity's fields through the static accessors. Loaded rows arrive
 * as maps in rawMessages. renderNewMessages replaces the shown list with them, renderOlderMessages
 * places them ahead of it, and appendMessage adds one row built locally. The sending and uploading
 * flags stop a second send or upload from starting until outside code clears them, and the
 * lifecycle callbacks record state in shared AppConstants fields.
 */
package com.brarevik.yimi.doctor.ui.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarevik.yimi.doctor.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.ChatEmptyCallback;
import unnamed.ChatEmptyClickListener;
import unnamed.ChatHandler;
import unnamed.ChatListLoadMoreThread;
import unnamed.ChatListLoadThread;
import unnamed.ChatMessage;
import unnamed.ChatMessageAdapter;
import unnamed.ChatPullRefreshListener;
import unnamed.TitledConfirmDialog;
import unnamed.ChatMessageDeleteConfirmListener;
import unnamed.DeleteChatMessageThread;
import unnamed.ChatMessageDeleteCancelListener;
import unnamed.FileSizeCalculator;
import unnamed.FadeInImageListener;
import unnamed.InputTextWatcher;
import unnamed.LifecycleState;
import unnamed.LoadingDialog;
import unnamed.LogUtil;
import unnamed.OnMessageLongClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import unnamed.SendMediaMessageThread;
import unnamed.SendTextMessageThread;
import unnamed.TitleBarHelper;
import unnamed.FileUtils;
import unnamed.ChatImageUploadThread;
import unnamed.UriUtils;

public class ChatActivity extends Activity implements OnMessageLongClickListener, View.OnClickListener {
    private static final String logTag = ChatActivity.class.getName();
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private ChatMessageAdapter chatAdapter;
    private Button backButton;
    private Button sendButton;
    private ImageButton expandButton;
    private EditText inputEditText;
    private LinearLayout panelLayout;
    private LinearLayout pickImageLayout;
    private LinearLayout cameraLayout;
    private LinearLayout locationLayout;
    private LoadingDialog sendDialog;
    private LoadingDialog uploadDialog;
    private Handler handler = new ChatHandler(this);
    /**
     * This is the list handed to chatAdapter. Each render or append rebuilds or extends it and
     * passes it back through setMessages.
     */
    private List<ChatMessage> messageList = new ArrayList<ChatMessage>();
    /**
     * Raw rows as maps, replaced from outside through setRawMessages. The render methods read
     * whatever it holds, so it must be filled before either one runs.
     */
    private List<Map<String, Object>> rawMessages = new ArrayList<Map<String, Object>>();
    private Map<String, Object> messageMap = new HashMap<String, Object>();
    /**
     * Both start at 0 and change only through setLastMessageId and setLastPollTime.
     */
    private long lastMessageId = 0;
    private long lastPollTime = 0;
    private String receiveMemberId;
    private String receiveMemberName;
    private String receiveMemberAvatar;
    /**
     * Each guard is true while a text send or an image upload is under way. sendTextMessage and
     * prepareImageUpload do nothing while their flag is set.
     */
    private boolean sending = false;
    private boolean uploading = false;
    /**
     * Copy of the input box that sendTextMessage takes before starting its thread; getInputText
     * reads it.
     */
    private String inputText;
    /**
     * Static, so every ChatActivity instance shares it and it outlives this one. sendImageMessage
     * needs it set to a non-null value through setPendingText.
     */
    private static String pendingText;
    /**
     * Also static. It holds the last picked image: onActivityResult sets it, and
     * prepareImageUpload and getPickedImage read it.
     */
    private static File pickedImage;

    // 供监听器、Handler 与后台线程访问内部状态
    public static long setLastPollTime(ChatActivity activity, long lastPollTime) {
        activity.lastPollTime = lastPollTime;
        return lastPollTime;
    }

    public static PullToRefreshListView getRefreshListView(ChatActivity activity) {
        return activity.refreshListView;
    }

    public static String setPendingText(String pendingText) {
        ChatActivity.pendingText = pendingText;
        return pendingText;
    }

    public static List setRawMessages(ChatActivity activity, List rawMessages) {
        activity.rawMessages = rawMessages;
        return rawMessages;
    }

    public static Map setMessageMap(ChatActivity activity, Map messageMap) {
        activity.messageMap = messageMap;
        return messageMap;
    }

    /**
     * Runs fetchMessages, which starts a DeleteChatMessageThread with the given content type.
     */
    public static void runFetchMessages(ChatActivity activity, int contentType) {
        activity.fetchMessages(contentType);
    }

    public static void runAppendMessage(ChatActivity activity, String content, long id, int contentType) {
        activity.appendMessage(content, id, contentType);
    }

    public static boolean setSending(ChatActivity activity, boolean sending) {
        activity.sending = sending;
        return sending;
    }

    public static long setLastMessageId(ChatActivity activity, long lastMessageId) {
        activity.lastMessageId = lastMessageId;
        return lastMessageId;
    }

    public static EditText getInputEditText(ChatActivity activity) {
        return activity.inputEditText;
    }

    public static boolean setUploading(ChatActivity activity, boolean uploading) {
        activity.uploading = uploading;
        return uploading;
    }

    public static Map getMessageMap(ChatActivity activity) {
        return activity.messageMap;
    }

    public static String getPendingText() {
        return pendingText;
    }

    public static String getInputText(ChatActivity activity) {
        return activity.inputText;
    }

    public static LoadingDialog getSendDialog(ChatActivity activity) {
        return activity.sendDialog;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static LoadingDialog getUploadDialog(ChatActivity activity) {
        return activity.uploadDialog;
    }

    public static File getPickedImage() {
        return pickedImage;
    }

    public static void runSendImageMessage(ChatActivity activity) {
        activity.sendImageMessage();
    }

    public static List getMessageList(ChatActivity activity) {
        return activity.messageList;
    }

    public static ChatMessageAdapter getChatAdapter(ChatActivity activity) {
        return activity.chatAdapter;
    }

    public static ImageButton getExpandButton(ChatActivity activity) {
        return activity.expandButton;
    }

    public static Button getSendButton(ChatActivity activity) {
        return activity.sendButton;
    }

    public static void runFetchOlderMessages(ChatActivity activity) {
        activity.fetchOlderMessages();
    }

    public static void runLoadMessages(ChatActivity activity) {
        activity.loadMessages();
    }

    public static Handler getHandler(ChatActivity activity) {
        return activity.handler;
    }

    public static String getReceiveMemberId(ChatActivity activity) {
        return activity.receiveMemberId;
    }

    public static String getReceiveMemberName(ChatActivity activity) {
        return activity.receiveMemberName;
    }

    public static String getReceiveMemberAvatar(ChatActivity activity) {
        return activity.receiveMemberAvatar;
    }

    public static long getLastPollTime(ChatActivity activity) {
        return activity.lastPollTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry extras, because getExtras returns null without them and
        // the next line would throw. Each missing key leaves its field null.
        Bundle arguments = getIntent().getExtras();
        receiveMemberId = arguments.getString("receiveMemberID");
        receiveMemberName = arguments.getString("receiveMemberName");
        receiveMemberAvatar = arguments.getString("receiveMemberAvator");
        // initViews looks up views from R.layout.activity_chat, so it follows setupWindow, the
        // only call given that layout. loadMessages runs last, after chatAdapter exists.
        TitleBarHelper.setupWindow(this, R.layout.activity_chat);
        TitleBarHelper.setupTitleBar(this, receiveMemberName, "back", "");
        initViews();
        loadMessages();
    }

    @Override
    protected void onResume() {

        // receiveMemberId must parse as a long or Long.valueOf throws. The value stays in the
        // shared AppConstants.lastTime until onDestroy resets it to 0.
        AppConstants.lastTime = Long.valueOf(receiveMemberId);
        AppConstants.lifecycleState = LifecycleState.onResume;
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // When the window gains focus and lastTime still holds this member's ID, this cancels the
        // notification whose ID is that member ID parsed as an int. The ID must fit in an int for
        // this parse.
        if (hasFocus && AppConstants.lastTime == Integer.valueOf(receiveMemberId)) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(Integer.valueOf(receiveMemberId));
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the extras below come from it and
        // not from the intent that first started the activity.
        setIntent(intent);
        Bundle arguments = getIntent().getExtras();
        receiveMemberId = arguments.getString("receiveMemberID");
        receiveMemberName = arguments.getString("receiveMemberName");
        receiveMemberAvatar = arguments.getString("receiveMemberAvator");
        TitleBarHelper.setupTitleBar(this, receiveMemberName, "back", "");
        // Clearing the list and handing it to the adapter removes the previous member's rows
        // before the new load. The window set up in onCreate is kept, and only the title is
        // replaced.
        messageList.clear();
        chatAdapter.setMessages(messageList);
        loadMessages();
    }

    @Override
    protected void onPause() {
        AppConstants.lifecycleState = LifecycleState.onPause;
        super.onPause();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Empties the static loadedUrls collection in FadeInImageListener and resets lastTime to 0
        // before marking the state as destroyed.
        FadeInImageListener.loadedUrls.clear();
        AppConstants.lastTime = 0;
        AppConstants.lifecycleState = LifecycleState.onDistory;
        super.onDestroy();
    }

    /*
    * 初始化控件
    */
    public void initViews() {
        sendButton = (Button) findViewById(R.id.btn_chat_send);
        sendButton.setOnClickListener(this);
        // The send button starts hidden and is set to GONE again after the list setup. Only the
        // onClick cases and outside code holding getSendButton change it.
        sendButton.setVisibility(View.INVISIBLE);

        backButton = (Button) findViewById(R.id.btn_chat_back);
        backButton.setOnClickListener(this);

        expandButton = (ImageButton) findViewById(R.id.btn_chat_expand);
        expandButton.setOnClickListener(this);

        panelLayout = (LinearLayout) findViewById(R.id.layout_chat_panel);
        // The extra panel with the pick-image, camera and location entries starts hidden; onClick
        // shows or hides it.
        panelLayout.setVisibility(View.GONE);
        pickImageLayout = (LinearLayout) findViewById(R.id.layout_chat_pickimg);
        cameraLayout = (LinearLayout) findViewById(R.id.layout_chat_camera);
        locationLayout = (LinearLayout) findViewById(R.id.layout_chat_location);
        pickImageLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        locationLayout.setOnClickListener(this);

        inputEditText = (EditText) findViewById(R.id.et_chat_input);
        // Tapping the input box hides the panel. InputTextWatcher gets this activity for its
        // text-change handling.
        inputEditText.setOnClickListener(this);
        inputEditText.addTextChangedListener(new InputTextWatcher(this));

        chatAdapter = new ChatMessageAdapter(this, messageList);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list2);
        // A click on the list area shows the panel through the pull_refresh_list2 case in onClick.
        refreshListView.setOnClickListener(this);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The label sets here are the reverse of the list fragments': the start end shows the
        // plain pull labels and the bottom end shows the from-first labels.
        refreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh_pull_label));
        refreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        refreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.pull_to_refresh_footer_release_label));
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_refresh_from_first));
        refreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.pull_to_refresh_from_refreshing_first));
        refreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
        // Refresh gestures at both ends go to ChatPullRefreshListener, and reaching the last row
        // goes to ChatEmptyCallback.
        refreshListView.setOnRefreshListener(new ChatPullRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(new ChatEmptyCallback(this));

        listView = refreshListView.getRefreshableView();
        listView.setAdapter(chatAdapter);
        sendButton.setVisibility(View.GONE);

        // 设置长按监听
        chatAdapter.setLongClickListener(this);
    }

    //显示最新消息
    public void renderNewMessages() {
        // An empty rawMessages only shows the no-more-content toast and leaves the shown list
        // unchanged.
        if (rawMessages.isEmpty()) {
            FileUtils.showToast(getApplicationContext(), "无更多聊天内容");
        } else {
            LogUtil.debug(logTag, AppConstants.memberId);
            Map<String, Object> message = new HashMap<String, Object>();
            message = rawMessages.get(0);
            // The list is rebuilt from scratch, so only the rows in this batch remain on screen
            // afterwards.
            messageList.clear();
            for (Map<String, Object> map : rawMessages) {
                ChatMessage chatMessage = new ChatMessage();
                // Each map needs contentID as an Integer, contentType as an Integer, and
                // createTime, sendMemberID and content present. createTime goes through setName.
                chatMessage.setId(Long.valueOf((Integer) map.get("contentID")));
                chatMessage.setName(map.get("createTime").toString());
                // A row whose sender equals AppConstants.memberId takes the local name and avatar with
                // outgoing false. Every other row takes the receiver's name and the row's avatar
                // with outgoing true.
                if (AppConstants.memberId.equals(map.get("sendMemberID").toString())) {
                    chatMessage.setTime(AppConstants.docName);
                    chatMessage.setAvatarUrl(AppConstants.docPicture);
                    chatMessage.setOutgoing(false);
                } else {
                    chatMessage.setTime(receiveMemberName);
                    chatMessage.setAvatarUrl(map.get("sendMemberAvator").toString());
                    chatMessage.setOutgoing(true);
                }
                int contentType = (Integer) map.get("contentType");
                String content = map.get("content").toString();
                chatMessage.setContentType(contentType);
                // The switch has only a default branch, so every row is added with its raw content
                // whatever its type.
                switch (contentType) {
                    default:
                        chatMessage.setContent(content);
                        messageList.add(chatMessage);
                        break;
                }
            }
            chatAdapter.setMessages(messageList);
            // Scrolls to the newest row. For a batch of 3 rows the selection is index 2.
            if (chatAdapter.getCount() > 0) {
                listView.setSelection(chatAdapter.getCount() - 1);
            }
        }
    }

    //查看之前消息
    public void renderOlderMessages() {
        if (rawMessages.isEmpty()) {
            FileUtils.showToast(getApplicationContext(), "无更多聊天内容");
        } else {
            LogUtil.debug(logTag, AppConstants.memberId);
            Map<String, Object> message = new HashMap<String, Object>();
            message = rawMessages.get(0);
            // The rows already shown are saved and the list is cleared. The new batch is added
            // first and the saved rows follow, so older messages appear above the current ones.
            List<ChatMessage> newList = new ArrayList<ChatMessage>();
            newList.addAll(messageList);
            messageList.clear();
            for (Map<String, Object> map : rawMessages) {
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setId(Long.valueOf((Integer) map.get("contentID")));
                chatMessage.setName(map.get("createTime").toString());
                if (AppConstants.memberId.equals(map.get("sendMemberID").toString())) {
                    chatMessage.setTime(AppConstants.docName);
                    chatMessage.setAvatarUrl(AppConstants.docPicture);
                    chatMessage.setOutgoing(false);
                } else {
                    chatMessage.setTime(receiveMemberName);
                    chatMessage.setAvatarUrl(map.get("sendMemberAvator").toString());
                    chatMessage.setOutgoing(true);
                }
                int contentType = (Integer) map.get("contentType");
                String content = map.get("content").toString();
                chatMessage.setContentType(contentType);
                switch (contentType) {
                    default:
                        chatMessage.setContent(content);
                        messageList.add(chatMessage);
                        break;
                }
            }
            messageList.addAll(newList);
            chatAdapter.setMessages(messageList);
            // setSelection puts this row at the top of the view, with the former first row just
            // below it. With 20 rows shown and 10 loaded, the list holds 30, the selection is
            // index 9 and the former first row is index 10.
            if (rawMessages.size() > 0) {
                listView.setSelection(rawMessages.size() - 1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent actionIntent = null;
        switch (v.getId()) {
            case R.id.btn_chat_send:
                sendTextMessage();
                break;
            case R.id.et_chat_input:
                panelLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_chat_expand:
                if (panelLayout.getVisibility() == View.VISIBLE) {
                    expandButton.setImageResource(R.drawable.chat_icon_expand);
                    panelLayout.setVisibility(View.GONE);
                } else {
                    expandButton.setImageResource(R.drawable.chat_icon_shrink);
                    panelLayout.setVisibility(View.VISIBLE);
                }
                // Whichever way the panel toggles, the send button ends up hidden.
                sendButton.setVisibility(View.GONE);
                break;
            case R.id.btn_chat_back:
                finish();
                break;
            case R.id.layout_chat_pickimg:
                // ACTION_PICK over external images. The result comes back to onActivityResult
                // under request code 14.
                actionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                actionIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(actionIntent, 14);
                break;
            case R.id.pull_refresh_list2:
                panelLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with request code 14 is handled. A cancelled pick leaves
        // pickedImage unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 14) {
                Uri uri = intent.getData();
                pickedImage = null;
                // The content URI is turned into a file path through UriUtils.getPath. The File is
                // stored in the static field, so getPickedImage can return it.
                pickedImage = new File(UriUtils.getPath(this.getApplicationContext(), uri));
                System.out.println(pickedImage.getAbsolutePath());
                // 利用线程上传图片
                if (pickedImage != null) {
                    prepareImageUpload();
                }
            }
        }
    }

    private void prepareImageUpload() {
        // Does nothing while an upload is already running.
        if (!uploading) {
            // getFileSize receives the path and 3. A result above 10 shows a confirm dialog with
            // an error text and starts no upload.
            double fileSize = FileSizeCalculator.getFileSize(pickedImage.getPath(), 3);
            if (fileSize > 10) {
                TitledConfirmDialog dialog = new TitledConfirmDialog(this, getString(R.string.error_user_info_create), getString(R.string.confirm), false, true, new ChatEmptyClickListener(this));
                dialog.show();
            } else {
                // uploading is set before the thread starts. A second pick cannot start another
                // upload until setUploading(false) or the failure branch of sendImageMessage
                // clears it.
                uploading = true;
                uploadDialog = new LoadingDialog(this);
                uploadDialog.setCanceledOnTouchOutside(false);
                uploadDialog.show();
                new ChatImageUploadThread(this).start();
            }
        }
    }

    /*
     * 发送附有图片的消息
     */
    private void sendImageMessage() {
        // Reached through runSendImageMessage. An empty pendingText counts as a failed upload: the
        // flag is cleared, the dialog is closed and a server error is shown.
        if (pendingText.length() > 0) {
            new SendMediaMessageThread(this).start();
        } else {
            uploading = false;
            if (uploadDialog != null && uploadDialog.isShowing()) {
                uploadDialog.dismiss();
            }
            FileUtils.showToast(this, getString(R.string.system_exception_server));
        }
    }


    /*
     * 发送文本消息，先检测输入框是否为空白
     */
    private void sendTextMessage() {
        // Does nothing while sending is true. The flag stays set until outside code calls
        // setSending(false).
        if (!sending) {
            inputText = inputEditText.getText().toString();
            // Any character counts, spaces included, so only an empty box is refused.
            if (inputText.length() > 0) {
                sending = true;
                sendDialog = new LoadingDialog(this);
                sendDialog.setCanceledOnTouchOutside(false);
                sendDialog.show();
                new SendTextMessageThread(this).start();
            } else {
                FileUtils.showToast(this, getString(R.string.user_info_veri_error_post_empty));
            }
        }
    }

    /*
     * 获取当前时间
     */
    private String currentTimeString() {
        // Builds a new formatter on each call, using the device's default time zone. The output is
        // year-month-day followed by 24-hour time to the second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    /*
     * 加载聊天记录
     */
    private void loadMessages() {
        // Each call starts a new ChatListLoadThread. onCreate and onNewIntent both go through
        // here, and runLoadMessages also reaches it.
        Thread thread = new ChatListLoadThread(this);
        thread.start();
    }

    private void fetchOlderMessages() {
        // Reached through runFetchOlderMessages.
        Thread thread = new ChatListLoadMoreThread(this);
        thread.start();
    }

    private void appendMessage(String content, long id, int contentType) {
        // Type 101 adds a row with content and no content type set, and type 102 adds the same row
        // with content type 1. Any other value adds nothing. Both types stamp the current time and
        // the local name and avatar, set outgoing to false, and scroll to the newest row.
        if (contentType == 101) {
            ChatMessage message = new ChatMessage();
            message.setTime(AppConstants.docName);
            message.setName(currentTimeString());
            message.setContent(content);
            message.setOutgoing(false);
            message.setId(id);
            message.setAvatarUrl(AppConstants.docPicture);
            messageList.add(message);
            chatAdapter.setMessages(messageList);
            if (chatAdapter.getCount() > 0) {
                listView.setSelection(chatAdapter.getCount() - 1);
            }
        }
        if (contentType == 102) {
            ChatMessage message = new ChatMessage();
            message.setTime(AppConstants.docName);
            message.setName(currentTimeString());
            message.setContentType(1);
            message.setContent(content);
            message.setOutgoing(false);
            message.setId(id);
            message.setAvatarUrl(AppConstants.docPicture);
            messageList.add(message);
            chatAdapter.setMessages(messageList);
            if (chatAdapter.getCount() > 0) {
                listView.setSelection(chatAdapter.getCount() - 1);
            }
        }
    }

    private void fetchMessages(int contentType) {
        // Reached through runFetchMessages; the content type is passed on to the thread as given.
        Thread thread = new DeleteChatMessageThread(this, contentType);
        thread.start();
    }


    @Override
    public boolean onMessageLongClick(View view) {
        // Only the message text and image views open the delete dialog. Returning true consumes
        // every long click.
        switch (view.getId()) {
            case R.id.chat_message_list_item_message:
            case R.id.chat_message_list_image_message:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("删除消息");
                // The confirm listener receives the long-clicked view, while the cancel listener
                // gets only the activity.
                builder.setPositiveButton("确认", new ChatMessageDeleteConfirmListener(this,
                        view)).setNegativeButton("取消", new ChatMessageDeleteCancelListener(this));
                builder.create().show();
                break;
        }
        return true;
    }

}
