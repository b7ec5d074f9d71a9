/*
 * Shows one case record as a read-only form with a photo grid. When arguments are present,
 * onCreate starts a LoadingTask and a LoadCaseThread with the "id" and "orderID" values, and
 * onCreateView inflates the form and grid. fillForm, also reachable through its static wrapper,
 * parses caseData into the text fields and hands full image URLs to the grid adapter. The static
 * accessors let helper classes reach private state such as caseData, loadTask, handler and
 * imagesLoaded.
 */
package com.brarevik.yimi.doctor.ui.casehistory.caseshoot;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.brarevik.yimi.doctor.R;

import unnamed.BitmapCache;
import unnamed.DateUtil;
import unnamed.NetworkClient;
import unnamed.JsonUtils;
import unnamed.LoadingTask;
import unnamed.PhotoHandler;
import unnamed.LoadCaseThread;
import unnamed.GridItemClickListener;
import unnamed.CaseShootBackClickListener;
import unnamed.PhotoGridAdapter;

/**
 * 
 * 功能：病例接收 
 */
public class CaseShootMainFragment extends Fragment {
	
	private EditText caseNameEdit; // 病历名称
	private EditText historyDateEdit; // 病历日期
	private EditText caseTypeEdit; // 科别-病种
	private EditText remarksEdit; // 注释
	
	private Map<String, Object> caseData = new HashMap<String, Object>() ; // 网络请求回来的数据
	private Map<String, Object> caseInfo = new HashMap<String, Object>() ;
	public Map<String, Object> caseDetailMap;
	private Map<String, Object> caseTypeMap; // 科别
	private Map<String, Object> caseType2Map; // 病种
	public List<Map<String, Object>> caseRecords;
	
	private String[] imageKeys;
	
	
	private Bundle arguments;
	
	// 拍照获取图片URL的凭证
	private File photo;
	private Uri uri;
	private String temppath = "";
	
	private final int REQUEST_TAKE_PHOTO = 10007; // 拍照
	private final int REQUEST_PREVIEW = 10008;
	private final int REQUEST_PICK=10010;// 选择图片
	
	// 科别与病种之间的分隔符
	private final String SEPARATOR = "-";
	
    /* 图片网格层（主要展示区域） */  
    private GridView gridView;  
    /* 图片网格层数据源 */  
    private List<String> imagePaths;  
    /* 图片网格层适配器 */  
    public PhotoGridAdapter imageAdapter; 
    
    private boolean imagesLoaded=false; // 用来显示图片原图的 
	
	private Handler handler;
	
	// 异步加载任务
	private LoadingTask loadTask;
	
	// BitmapCache实例
	private BitmapCache bitmapCache;
	
	// 缓存目录路径
	private String cacheDirPath;
	
	public CaseShootMainFragment(){
		
		super();
		
		// Built in the constructor so that it is non-null by the time initGrid passes it to the
		// adapter.
		handler = new PhotoHandler(this);
	}
	
	// 供外部辅助类访问的方法
	public static LoadingTask getLoadTask(CaseShootMainFragment fragment) {
		return fragment.loadTask;
	}
	
	/**
	 * Each setter returns the value it stored.
	 */
	public static Map setCaseData(CaseShootMainFragment fragment, Map caseData) {
		fragment.caseData = caseData;
		return caseData;
	}
	
	public static boolean setImagesLoaded(CaseShootMainFragment fragment, boolean imagesLoaded) {
		fragment.imagesLoaded = imagesLoaded;
		return imagesLoaded;
	}
	
	public static void fillForm(CaseShootMainFragment fragment) {
		fragment.fillForm();
	}
	
	public static boolean isImagesLoaded(CaseShootMainFragment fragment) {
		return fragment.imagesLoaded;
	}
	
	public static Handler getHandler(CaseShootMainFragment fragment) {
		return fragment.handler;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		caseRecords = new ArrayList<Map<String, Object>>();
		caseDetailMap = new HashMap<String, Object>();
		imagePaths = new ArrayList<String>();
		
		arguments = getArguments();
		if(arguments!=null){
			
			// Both branches set the same title, but a bitmap cache and a case load happen only
			// with arguments, which is why onDestroy null-checks bitmapCache and loadTask.
			setupTitleBar(getActivity(), getString(R.string.case_info), "back", "");
			
			bitmapCache = new BitmapCache(getActivity());
			
			loadCase(arguments.getString("id"), arguments.getString("orderID"));
			
		}else{
			
			setupTitleBar(getActivity(), getString(R.string.case_info), "back", "");
		}
		
		cacheDirPath = getActivity().getExternalCacheDir().toString();
		// 定义病历拍照时存放的实例
		photo = new File(cacheDirPath, System.currentTimeMillis() + ".jpg");
		uri = Uri.fromFile(photo);
		
		super.onCreate(savedInstanceState);
	}

	/**
	 * 功能：填充报告单填写的数据 
	 */
	private void fillForm(){
		
		caseInfo = JsonUtils.parseJsonObject(caseData.get("caseInfo").toString());
		caseNameEdit.setText(caseInfo.get("caseName").toString());
		
		// If the raw date cannot be parsed, the unformatted string is shown instead.
		try {
			historyDateEdit.setText(DateUtil.formatDate(caseInfo.get("medicalHistoryDate").toString()));
		} catch (ParseException e1) {
			historyDateEdit.setText(caseInfo.get("medicalHistoryDate").toString());
			e1.printStackTrace();
		}
		
		caseTypeMap = JsonUtils.parseJsonObject(caseData.get("caseType").toString());
		caseType2Map = JsonUtils.parseJsonObject(caseData.get("caseType2").toString());
		// The two dictName values join with SEPARATOR, so "Surgery" and "Fracture" give
		// "Surgery-Fracture".
		caseTypeEdit.setText(caseTypeMap.get("dictName").toString() + SEPARATOR+caseType2Map.get("dictName").toString());
		
		// 权限字段须为数字，否则抛出异常
		Integer.valueOf(caseInfo.get("caseAuth").toString()).intValue();
		
		// 加载图片
		imagePaths.clear();
		// imagePaths is cleared before this block, so if parsing fails the adapter keeps its
		// earlier list while imagePaths stays empty or partly filled.
		try {
			 // 获取图片的路径
			imageKeys=JsonUtils.parseStringArray(caseData.get("_img_list_load").toString());
			for (String img_uri:imageKeys) {
				// Each key is appended to NetworkClient.baseUrl, so a key "/img/1.jpg" reaches the
				// grid as baseUrl followed by "/img/1.jpg".
				String img_uri_tmp=NetworkClient.baseUrl+img_uri;
				imagePaths.add(img_uri_tmp.toString());
			}
			
			imagesLoaded=false;
			imageAdapter.setImagePaths(imagePaths);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 诊断-健康建议
		remarksEdit.setText(caseInfo.get("remarks").toString());
		
	}
	
	private void loadCase(String case_id,String orderID) {
    	
        // Kept in loadTask so that helper classes can reach it through getLoadTask and onDestroy
        // can dismiss and cancel it.
        loadTask = new LoadingTask(getActivity(), "下载病历...");   
        loadTask.execute();  
        
        LoadCaseThread thread = new LoadCaseThread(this,case_id,orderID);
        thread.start();
    }
	
	
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
	};
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fg_case_show, container, false);
		
		caseNameEdit = (EditText) view.findViewById(R.id.case_show_name_val);
		historyDateEdit = (EditText) view.findViewById(R.id.case_show_date_val);
		caseTypeEdit = (EditText) view.findViewById(R.id.case_show_type_val);
		remarksEdit = (EditText) view.findViewById(R.id.case_show_remarks_val);
		
		historyDateEdit.setFocusable(false);
		caseTypeEdit.setFocusable(false);
		caseNameEdit.setEnabled(false);
		historyDateEdit.setEnabled(false);
		caseTypeEdit.setEnabled(false);
		remarksEdit.setEnabled(false);
		
		initGrid(view);
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		// 释放图片缓存策略  
		if (bitmapCache != null) {
			bitmapCache.shutdown();
		}
		// dismiss runs whenever a task exists, while cancel(true) runs only if the task is not
		// already cancelled.
		if (loadTask != null) {
			loadTask.dismiss();
		}
		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}

	/**  
	 * 初始化图片网格 
	 * @param view 
	 */  
	public void initGrid(View view) {  
		gridView = (GridView) view.findViewById(R.id.grid_photo);    
		
		imageAdapter = new PhotoGridAdapter(getActivity(), handler, gridView);    
		gridView.setAdapter(imageAdapter);  
		
		gridView.setOnItemClickListener(new GridItemClickListener(CaseShootMainFragment.this));  
	} 
	
	/**
	 * Static so the host activity can call it before any fragment exists. requestWindowFeature
	 * must come before setContentView, and setFeatureInt after it places tvs_common_title_bar in
	 * the custom title area.
	 */
	@SuppressWarnings("deprecation")
	public static void setupWindow(Activity context, int layout) {
		// 定义标题
		context.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		// 设置布局文件
		context.setContentView(layout);

		// 自定义标题样式
		context.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.tvs_common_title_bar);
	}
	
	/**
	 * Finds the title bar views in the activity window, so the activity must already have called
	 * setupWindow. A left value of "" hides the left button, "back" shows it with the back icon,
	 * and any other value leaves it as the layout set it. A right value of "" hides the right
	 * button; otherwise that button is left alone. The click listener also receives the left
	 * value.
	 */
	public void setupTitleBar(Activity activity, String title, String left,
			String right) {
		
		// 标题
		TextView tbTitle = (TextView) activity.findViewById(R.id.tb_title);
		tbTitle.setText(title);
		
		// 左侧按钮
		ImageButton tbLeft = (ImageButton) activity.findViewById(R.id.tb_left);
		
		// 右侧按钮
		ImageButton tbRight = (ImageButton) activity.findViewById(R.id.tb_right);
		
		if (left.equals("")) {
			tbLeft.setVisibility(View.GONE);
		} else if (left.equals("back")) {
			tbLeft.setVisibility(View.VISIBLE);
			tbLeft.setBackgroundResource(R.drawable.title_ic_back);
		}
		
		// Right Button

		if (right.equals("")) {
			tbRight.setVisibility(View.GONE);
		}
		
		tbLeft.setOnClickListener(new CaseShootBackClickListener(this, left));
	}
}
