/*
 * Helpers that check whether a package is installed, whether this app's process is in the
 * foreground, and bring this app's task to the front. setTopApp relies on isRunningForeground to
 * skip the task search when the app is already visible.
 */
package com.dorroria.wear;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class SystemHelper {

	public static boolean appIsExist(Context context, String packageName) {
		// A blank or whitespace-only name returns false without querying the package manager; a
		// null name throws at trim().
		if (!"".equals(packageName.trim())) {
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> packageList = pm
					.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
			for (PackageInfo packageInfo : packageList)
				if (packageInfo.packageName.equals(packageName))
					return true;
		}
		return false;
	}

	public static boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Matching is done on the default process name, so processes the app runs under another
		// name are not checked.
		String currentPackageName = context.getApplicationInfo().processName;
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo info : procInfos){
			if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& info.processName.equals(currentPackageName)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 作用：把当前应用移至前台
	 *
	 */
	public static void setTopApp(Context context) {
		// Returning early avoids reordering tasks when the app is already in front.
		boolean isAppRunningForeground = isRunningForeground(context);
		if (isAppRunningForeground){
			return;
		}
		//获取ActivityManager
		ActivityManager mAm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		//获得当前运行的task
		List<ActivityManager.RunningTaskInfo> taskList = mAm.getRunningTasks(100);
		for (ActivityManager.RunningTaskInfo rti : taskList) {
			//找到当前应用的task，并启动task的栈顶activity，达到程序切换到前台
			if(rti.topActivity.getPackageName().equals(context.getPackageName())) {
				// moveTaskToFront requires the REORDER_TASKS permission.
				mAm.moveTaskToFront(rti.id,0);
				return;
			}
		}
	}

}
