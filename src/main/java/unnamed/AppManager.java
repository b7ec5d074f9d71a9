/*
 * Eagerly created process-wide singleton that keeps a stack of activities and a map of Releasable
 * objects keyed by arbitrary objects. Callers push and pop activities as they come and go, and can
 * release one registered object by its key.
 */
package unnamed;

import android.app.Activity;

import java.util.HashMap;
import java.util.Stack;

public class AppManager {
	
	private static AppManager instance = new AppManager();
	private final HashMap<Object,Releasable> listeners = new HashMap<Object, Releasable>();
	private final Stack<Activity> activityStack = new Stack<Activity>();
	
	public static AppManager getInstance(){
		return instance;
	}
	
	private AppManager(){
		
	}
	
	
	
	public void release(Object key){
		Releasable bl = listeners.get(key);
		// A key with no entry, null included since HashMap accepts it, is a silent no-op.
		if(null!=bl){
			bl.release();
		} 
	}

	///////////////////////////////////////////////////////////////
	/////////                activities               ////////////
	///////////////////////////////////////////////////////////////
	public void pushActivity(Activity activity){
		// Push and pop lock on the stack itself; remove drops the first equal entry and ignores an
		// activity that is absent.
		synchronized (activityStack) {
			activityStack.add(activity);
		}		
	}
	
	public void popActivity(Activity activity){
		synchronized (activityStack) {
			activityStack.remove(activity);
		}		
	}
	
	@Override
	public String toString() {
		return  "AppManager [activityStack.size()=" + activityStack.size();
				
	}
}
