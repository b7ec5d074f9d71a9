/*
 * Persists login and profile values plus two flags in the private SharedPreferences file named
 * ThisAPP, reached through ThisAPP.getContext(). Every method looks the file up again and stores
 * it in the static prefs field, so no setup call is needed first. Setters write with commit, which
 * blocks until the value is stored. Getters return an empty string when a key was never set, and
 * true for the two flags.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.brarevik.yimi.doctor.util.ThisAPP;

/**
 * 基于SharedPreferences的变量存储
 * 
 */
public class PrefsStore {
	/**
	 * Overwritten by each method before use, so it only holds the last handle fetched.
	 */
	private static SharedPreferences prefs;

	/**
	 * 获取是否第一次启动APP
	 * 
	 */
	public static boolean isFirstOpen() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install reads as first open until setFirstOpen(false) is
		// stored.
		return prefs.getBoolean("FirstOpen", true);
	}

	/**
	 * 设置是否第一次启动APP
	 * 
	 */
	public static void setFirstOpen(Boolean firstopen) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The Boolean is unboxed here, so passing null throws NullPointerException.
		editor.putBoolean("FirstOpen", firstopen);
		editor.commit();
	}

	/**
	 * 是否允许通知消息
	 * 
	 */
	public static boolean isReceiveMsg() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		// The key is ReceiverMsg in both this getter and setReceiveMsg, so the pair stays in step;
		// AppConstants.receiveMsgEnabled copies the value only once.
		return prefs.getBoolean("ReceiverMsg", true);
	}

	/**
	 * 设置允许通知消息
	 * 
	 */
	public static void setReceiveMsg(Boolean has) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// As in setFirstOpen, a null argument throws when it is unboxed.
		editor.putBoolean("ReceiverMsg", has);
		editor.commit();
	}

	/**
	 * 登录用户账号
	 * 
	 */
	public static void setUserName(String userName) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public static String getUserName() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		// An empty string means no user name has been saved yet.
		return prefs.getString("userName", "");
	}

	/**
	 * 登录用户密码
	 * 
	 */
	public static void setUserPassword(String userPassword) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("userPassword", userPassword);
		editor.commit();
	}

	public static String getUserPassword() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		return prefs.getString("userPassword", "");
	}

	/**
	 * 登录成功的用户Token
	 * 
	 */
	public static void setToken(String token) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// Stored under Token, which getToken reads back; AppConstants.token is a separate field
		// and is not updated here.
		editor.putString("Token", token);
		editor.commit();
	}

	/**
	 * 登录用户id
	 * 
	 */
	public static void setMemberId(String memberID) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The key is spelled memberID, and getMemberId must use the same spelling.
		editor.putString("memberID", memberID);
		editor.commit();
	}

	public static void setDocName(String docName) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("docName", docName);
		editor.commit();
	}

	public static void setDocPicture(String url) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("docPicture", url);
		editor.commit();
	}

	/**
	 * 用户科室id
	 * 
	 */
	public static void setDepartmentId(String departmentID) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The key is departmentID, and getDepartmentId reads that same spelling.
		editor.putString("departmentID", departmentID);
		editor.commit();
	}

	/**
	 * 存用户角色id list
	 * 
	 */
	public static void setRoleIds(String roleIds) {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// Role ids are kept as one string under roleIDs; how the list is encoded is up to the
		// caller.
		editor.putString("roleIDs", roleIds);
		editor.commit();
	}

	public static String getToken() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		// Returns an empty string before any setToken call, which callers can read as not logged
		// in.
		return prefs.getString("Token", "");
	}

	public static String getMemberId() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		return prefs.getString("memberID", "");
	}

	public static String getDocName() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		return prefs.getString("docName", "");
	}

	public static String getDocPicture() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		return prefs.getString("docPicture", "");
	}

	public static String getDepartmentId() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		return prefs.getString("departmentID", "");
	}

	public static String getRoleIds() {
		prefs = ThisAPP.getContext().getSharedPreferences("ThisAPP",
				Context.MODE_PRIVATE);
		return prefs.getString("roleIDs", "");
	}
}
