/*
 * Process-wide handler for uncaught exceptions. init remembers the previous default handler,
 * installs this singleton and keeps the application context, so it must run before any crash. On a
 * crash it writes a trace file holding a timestamp, app and device details and the stack trace. If
 * that file was written, it schedules the crash-report activity with the file path, then passes
 * the exception to the previous handler or kills the process.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;

import com.brarevik.yimi.doctor.crash.report.SendCrashActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 捕获异常，打印调试信息,并将日志写入sd卡中
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance = new CrashHandler();
	private Context context;
	/**
	 * Copied from LogUtil.isDebug once, when the class loads.
	 */
	private static final boolean debug = LogUtil.isDebug;
	/**
	 * Resolved once at class initialisation to a yimi/doctor/log folder under external storage.
	 */
	private static final String logDir = Environment.getExternalStorageDirectory()
			.getPath() + File.separator + "yimi/doctor" + File.separator + "log";

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 将Crash异常处理初始化到程序中
	 * <br> 获取默认的Crash处理方法，将自定义的Crash处理方法设定当前的处理方法 
	 */
	public void init(Context ctx) {
		// The previous handler is captured before it is replaced, so crashes are still passed on
		// to it afterwards.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		Thread.setDefaultUncaughtExceptionHandler(this);
		// The application context is kept rather than the caller's, so the singleton does not hold
		// an activity alive.
		context = ctx.getApplicationContext();
	}

	/**
	 * 当前线程中发生未被捕获的异常时，系统将调用下面的方法
	 */

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// Failures while logging are only printed, so the hand-off to the previous handler below
		// still runs.
		try {
			String crashFile = saveCrashLog(ex);//获得Crash报错文件的绝对路径
			logCrashMessage(ex.toString());
			launchCrashReport(crashFile);//打开提交Crash报告页面
		} catch (IOException e) {
			e.printStackTrace();
		}

		ex.printStackTrace();

		// With no previous handler the process kills itself rather than continue after the crash.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			Process.killProcess(Process.myPid());
		}

	}

	/***
	 *获得Crash报错的log信息，通过字符流写入到对应目录下的文件中
	 * @param ex 未捕获的异常
	 * @return 日志文件路径，未写入时为null
	 */
	private String saveCrashLog(Throwable ex) throws IOException {
		// The early return needs both conditions: storage not "mounted" and a debug build.
		// Otherwise it goes on, and a failed write is caught below and returns null.
		if (!Environment.getExternalStorageState().equals("mounted") && debug) {
			LogUtil.logDebug("CrashHandler", "sdcard unmounted,skip dump exception");
			return null;
		}

		File dir = new File(logDir);
		// If mkdirs fails, the FileWriter below throws and the catch returns null.
		if (!dir.exists()) {
			dir.mkdirs();
		}

		long current = System.currentTimeMillis();
		String timpStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current));
		// Debug builds get one file per crash, named "crash" plus the timestamp (no ':', which FAT-style storage refuses) plus ".trace";
		// otherwise "crash.trace" is overwritten every time.
		File file = new File(logDir, "crash" + (LogUtil.isDebug ? new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(current)) : "") + ".trace");

		try {
			// File layout: the timestamp line, the version and device lines, one blank line, then
			// the stack trace.
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			pw.println(timpStr);
			writeDeviceInfo(pw);
			pw.println();
			ex.printStackTrace(pw);
			pw.close();
			return file.getPath();
		} catch (Exception e) {
			LogUtil.logError("CrashHandler", "dump crash info failed");
		}
		return null;
	}

	/***
	 * 获得版本信息
	 * @param pw 写入目标
	 * @throws PackageManager.NameNotFoundException
	 */
	private void writeDeviceInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
		// The lines read "App Version: <versionName>_<versionCode>" and then the OS release with
		// its SDK level, vendor, model and CPU ABI, each on its own line.
		PackageManager pm = context.getPackageManager();  
		PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
		pw.print("App Version: ");
		pw.print(pi.versionName);
		pw.print('_');
		pw.println(pi.versionCode);

		pw.print("OS Version: ");
		pw.print(Build.VERSION.RELEASE);
		pw.print("_");
		pw.println(Build.VERSION.SDK_INT);

		pw.print("Vendor: ");
		pw.println(Build.MANUFACTURER);

		pw.print("Model: ");
		pw.println(Build.MODEL);

		pw.print("CPU ABI: ");
		pw.println(Build.CPU_ABI);
	}

	/***
	 * 预留的Crash信息处理，目前为空实现
	 * @param message Crash信息
	 */
	private void logCrashMessage(String message) {
	}

	/**
	 * 打开自动反馈页面
	 * @param crashFile Crash日志文件路径
	 */
	private void launchCrashReport(String crashFile) {
		// Nothing is scheduled when no log file exists.
		if (crashFile != null) {
			try {
				// Waits two seconds on the crashing thread; an interrupt is only logged and the
				// scheduling goes ahead.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				LogUtil.logError("CrashHandler", "error : " + e);
			}
			//发送反馈信息到服务器的页面
			Intent intent = new Intent(context.getApplicationContext(), SendCrashActivity.class)
			.putExtra("logPath",crashFile);
			PendingIntent restartIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent,Intent.FLAG_ACTIVITY_NEW_TASK);
			AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// An RTC alarm one second from now starts SendCrashActivity with the logPath extra, so
			// the report screen can open after this process has ended.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,restartIntent);
		}
	}

}
