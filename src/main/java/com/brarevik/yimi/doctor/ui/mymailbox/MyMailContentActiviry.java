/*
 * Shows one mail message passed in the launching Intent's extras and wires up the action attached
 * to it. onCreate starts a thread that marks the message read, then fills in the title, sender,
 * time and content. It then Base64-decodes the "handle" extra and passes the bytes to
 * handleMessage. For type APP the bytes are parsed as JSON, and the cmd value picks a screen to
 * open, a toast, or, for transfer, a reply/reject panel; URL and EXT_URL show a link panel whose
 * listener gets the bytes. sendReject and sendReplyTran each start a worker thread with the given
 * parameters.
 */
package com.brarevik.yimi.doctor.ui.mymailbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevik.yimi.doctor.R;
import com.brarevik.yimi.doctor.ui.aboutbedmanagement.AboutBedManagementMainActivity;
import com.brarevik.yimi.doctor.ui.mine.AccountPasswordActivity;
import com.brarevik.yimi.doctor.ui.mine.balance.MyBalanceActivity;
import com.brarevik.yimi.doctor.ui.mine.order.OrderDetailActivity;
import com.brarevik.yimi.doctor.ui.mine.recommendedawards.RecommendedAwardsActivity;
import com.brarevik.yimi.doctor.ui.myorders.MyOrdersMainActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.MailContentHandler;
import unnamed.MarkMessageReadThread;
import unnamed.ReplyClickListener;
import unnamed.RejectClickListener;
import unnamed.OpenUrlClickListener;
import unnamed.OpenExternalUrlClickListener;
import unnamed.ReplyTranThread;
import unnamed.AllowTranThread;
import unnamed.JsonUtils;
import unnamed.LogUtil;
import unnamed.FileUtils;
import unnamed.TitleBarHelper;

public class MyMailContentActiviry extends Activity {
	private TextView titleText,fromText,timeText,contentText,summaryText;
	private LinearLayout urlLayout;
	private RelativeLayout transferLayout;
	private Button rejectButton,replyButton;
	
	private String messageId,title,fromName,content,sendTime;
	/**
	 * Selects the APP, URL or EXT_URL branch in handleMessage; any other value leaves both panels
	 * hidden.
	 */
	private String handleType;
	/**
	 * The same field is written by setRejectReason and read by getMsgContent.
	 */
	private String pendingHandle = "";
	private Map<String,Object> params = new HashMap<String,Object>();
	private Handler handler = new MailContentHandler(this);

	// 供回调类访问内部状态的静态方法
	public static String getMessageId(MyMailContentActiviry activiry) {
		return activiry.messageId;
	}

	public static String setRejectReason(MyMailContentActiviry activiry, String pendingHandle) {
		activiry.pendingHandle = pendingHandle;
		return pendingHandle;
	}

	public static Handler getHandler(MyMailContentActiviry activiry) {
		return activiry.handler;
	}

	public static String getMsgContent(MyMailContentActiviry activiry) {
		return activiry.pendingHandle;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);//显示信件内容
		TitleBarHelper.setupTitleBarWithLayout(this,R.layout.activity_doctor_content,"信件内容","back","");
		
		Bundle bundle = getIntent().getExtras();
		// If the Intent carries no extras, bundle is null and this line throws. messageId is
		// assigned before markMessageRead starts its thread, so the id is already in place for
		// anything that reads getMessageId.
		messageId = bundle.getString("messageID");
		//阅读标志
		markMessageRead();
		title = bundle.getString("msgTitle");
		fromName = bundle.getString("msgFromName");
		content = bundle.getString("msgContent");
		sendTime = bundle.getString("sendTime");
		
		titleText = (TextView) findViewById(R.id.mail_detail_text_title);//标题
		fromText = (TextView) findViewById(R.id.mail_detail_text_from);//发送人
		timeText = (TextView) findViewById(R.id.mail_detail_text_time);
		contentText = (TextView) findViewById(R.id.mail_detail_text_content);
		summaryText = (TextView) findViewById(R.id.mail_detail_text_handle_summary);
		
		urlLayout = (LinearLayout) findViewById(R.id.mail_detail_layout_url_panel);
		transferLayout = (RelativeLayout) findViewById(R.id.mail_detail_layout_transfer_panel);
		rejectButton = (Button) findViewById(R.id.mail_detail_button_reject);
		replyButton = (Button) findViewById(R.id.mail_detail_button_reply);
		
		titleText.setText(title);
		fromText.setText(fromName);
		timeText.setText(sendTime);
		contentText.setText(content);

		// Both panels start hidden; handleMessage shows at most one of them, the transfer panel
		// for cmd transfer or the link panel for URL types.
		urlLayout.setVisibility(View.GONE);
		transferLayout.setVisibility(View.GONE);
		handleType = bundle.getString("handleType");
		String handler_base64 = bundle.getString("handle");
		LogUtil.log("", "handler_base64="+handler_base64+";");
		// A malformed Base64 string makes decode throw IllegalArgumentException.
		byte[] source = android.util.Base64.decode(handler_base64, android.util.Base64.DEFAULT);
		// This text is used only for logging; handleMessage rebuilds its own string from source.
		String json = new String(source);
		LogUtil.log("", "解密数据："+json);
		// This local shadows the title field and holds the error text that handleMessage shows
		// when ordersDetail lacks its ids.
		String title = getString(R.string.error_handle_is_null);
		handleMessage(handleType, source,title);
	}
	

	private void markMessageRead() {
		new MarkMessageReadThread(this).start();
	}


    /**
     * 按 handleType 处理信件附带的操作
     * @param handleType
     * @param source
     * @param title 
     */
    private void handleMessage(String handleType,byte[] source ,String title){
        //------------处理handle--------------------   
        if(handleType.equals("APP")){
            // The bytes are parsed into a map. cmd and id fall back to an empty string when
            // absent, so a missing or unknown cmd matches no branch and nothing happens.
            String data=new String(source);
            Map<String, Object> handleMap=JsonUtils.parseJsonObject(data);
            String cmd=handleMap.get("cmd")==null?"":handleMap.get("cmd").toString();
            String id=handleMap.get("id")==null?"":handleMap.get("id").toString();
            LogUtil.log("", "cmd="+cmd+", id="+id);
            if(cmd.equals("ordersDetail")&& handleMap.containsKey("orderType")&& handleMap.containsKey("orderID")){//订单详情   
                // This branch runs only when orderType and orderID are present; otherwise the
                // later ordersDetail branch shows the toast. Here
                // orderType is passed on as an int extra, as OrderDetailActivity reads it.
                String orderType="";
                orderType+=handleMap.get("orderType").toString();
                String id1="";
                id1+=handleMap.get("orderID").toString();
                Bundle bundle = new Bundle();
                // A non-numeric orderType throws NumberFormatException here.
                bundle.putInt("orderType", Integer.parseInt(orderType));
                bundle.putString("orderID", id1);
                Intent intent = new Intent(MyMailContentActiviry.this,OrderDetailActivity.class).putExtras(bundle);
                startActivity(intent);
            }else if(cmd.equals("hospitalPage")){//医院主页
                
                Bundle bundle = new Bundle();
                bundle.putString("hosID", id);
            }else if(cmd.equals("departmentPage")){//科室主页
                Bundle departmentBundles = new Bundle();
                departmentBundles.putString("departmentID", id);
            
            }else if(cmd.equals("doctorPage")){//医生主页
                Bundle patientstBundles = new Bundle();
                patientstBundles.putString("memberID", id);
            	FileUtils.showToast(MyMailContentActiviry.this, "请确定医生端是否 有医生主页？");
            }else if(cmd.equals("userPage")){//用户主页
            }else if(cmd.equals("article")){//医学资讯 
                Bundle consultingBundles = new Bundle();
                consultingBundles.putString("id", id);
            }else if(cmd.equals("doctorWork")){//医生工作台
            	
            }else if(cmd.equals("doctorBalance")){//账户余额 
            	// doctorBalance, doctorExpsGift and doctorReferralReward all open
            	// AccountPasswordActivity with no extras.
            	startActivity( new Intent(getApplicationContext(), AccountPasswordActivity.class));
            }else if(cmd.equals("doctorExpsGift")){//心意礼物
            	startActivity( new Intent(getApplicationContext(), AccountPasswordActivity.class));
            }else if(cmd.equals("doctorReferralReward")){//推介奖励 
            	startActivity( new Intent(getApplicationContext(), AccountPasswordActivity.class));
            }else if(cmd.equals("orderBedManage")){//床位管理 
            	startActivity( new Intent(getApplicationContext(), AboutBedManagementMainActivity.class));
            }else if(cmd.equals("ordersDetail")){//订单消息 
            	if (handleMap.containsKey("orderID")&& handleMap.containsKey("orderType")) {
            		String orderID=handleMap.get("orderID").toString();
            		Integer orderType=Integer.parseInt(handleMap.get("orderType").toString());
            		Bundle extras = new Bundle();
            		extras.putString("orderID", orderID);
            		extras.putInt("orderType", orderType);
            		startActivity( new Intent(getApplicationContext(), OrderDetailActivity.class).putExtras(extras));
				} else {
					FileUtils.showToast(getApplicationContext(),title);
				}
            }else if(cmd.equals("ordersExecute")){//执行订单
            	// Both keys are required; if either is missing, nothing happens and no toast is
            	// shown.
            	if (handleMap.containsKey("orderID")&& handleMap.containsKey("orderType")) {
                	String orderID=handleMap.get("orderID").toString();
                    Integer orderType=Integer.parseInt(handleMap.get("orderType").toString());
                    Bundle extras = new Bundle();
                    extras.putString("orderID", orderID);
                    extras.putInt("orderType", orderType);
                    startActivity( new Intent(getApplicationContext(),OrderDetailActivity.class).putExtras(extras));
				}
            }else if(cmd.equals("searchDoctor")){//找医生
            	FileUtils.showToast(this, "请确定医生端是否 有找医生功能？");
            }else if(cmd.equals("bedApply")){//床位预约
            	
            }else if(cmd.equals("userOrders")){//我的订单 
            	startActivity(new Intent(this, MyOrdersMainActivity.class));
            }else if(cmd.equals("userBalance")){//我的余额
            	startActivity(new Intent(this, MyBalanceActivity.class));
            }else if(cmd.equals("userPoint")){//我的积分
            	
            }else if(cmd.equals("userReferralReward")){//推介奖励
            	startActivity(new Intent(this, RecommendedAwardsActivity.class));
            }else if(cmd.equals("transfer")){//转接信件
            	// Both member ids must be in the map; a missing key makes toString throw
            	// NullPointerException, and the "" prefix does not prevent that.
            	String sendMemberID= ""+handleMap.get("sendMemberID").toString();//:转接信发起人ID
            	String otherMemberID = ""+handleMap.get("otherMemberID").toString();
            	// Shows the transfer panel. The reply button's listener gets both member ids; the
            	// reject button's listener gets only the activity.
            	transferLayout.setVisibility(View.VISIBLE);
            	replyButton.setOnClickListener(new ReplyClickListener(this, sendMemberID, otherMemberID));
            	rejectButton.setOnClickListener(new RejectClickListener(this));
            }
        }else if(handleType.equals("URL")){
            urlLayout.setVisibility(View.VISIBLE);
            // The listener gets the decoded bytes as they are; nothing is parsed for URL types
            // here.
            urlLayout.setOnClickListener(new OpenUrlClickListener(this, source));
        }else if(handleType.equals("EXT_URL")){
            urlLayout.setVisibility(View.VISIBLE);
            urlLayout.setOnClickListener(new OpenExternalUrlClickListener(this, source));
        }

    }
    
    /**
     * Every call starts a new thread with the caller's params.
     */
    public void sendReject(HashMap<String,String> params) {
    	new ReplyTranThread(this, params).start();
	}
    public void sendReplyTran(HashMap<String,String> params) {
    	new AllowTranThread(this, params).start();
	}
    
  
}
