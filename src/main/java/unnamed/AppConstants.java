/*
 * Holds app-wide mutable static state: session and profile values that start as empty strings, a
 * lifecycle marker that starts at onDistory, and fixed Chinese status messages for save, read,
 * delete, set, order and account results. Any code in the app can read or overwrite these fields.
 */
package unnamed;

/**
 * 专门用来存放APP通用的常用的变量或者常量
 * 
 * 
 */
public class AppConstants {
	public static String token = "";
	public static String content = "";
	public static String memberId = "";
	public static String departmentId = "";
	/**
	 * Unlike its neighbours, docName has no initializer, so it is null until something assigns it.
	 */
	public static String docName;
	public static String docPicture = "";
	public static String hospitalName = "";
	public static String departmentName = "";
	public static String doctorTitle = "";
	public static String extraText = "";
	public static long lastTime = 0;
	public static LifecycleState lifecycleState = LifecycleState.onDistory;
	public static String saveFailMsg = "保存失败";
	public static String saveOkMsg = "保存成功";
	public static String readInfoFailMsg = "读取信息失败";
	public static String readInfoOkMsg = "读取信息成功";
	public static String getInfoFailMsg = "获取信息失败";
	public static String getFailMsg = "获取失败";
	public static String getOkMsg = "获取成功";
	public static String opFailMsg = "操作失败";
	public static String opOkMsg = "操作成功";
	public static String orderFailMsg = "订单执行失败";
	public static String orderDoneMsg = "订单完成";

	public static String deleteFailMsg = "删除失败";
	public static String deleteOkMsg = "删除成功";
	public static String setFailMsg = "设置失败";
	public static String setOkMsg = "设置成功";
	public static String accountFailMsg = "账户验证失败";
	public static String accountOkMsg = "账户验证成功";
	/**
	 * Filled once, when the class is first initialized, by PrefsStore.isReceiveMsg; later
	 * setReceiveMsg calls do not change this copy.
	 */
	public static boolean receiveMsgEnabled = PrefsStore.isReceiveMsg();
	public static String roleIds = "";

}
