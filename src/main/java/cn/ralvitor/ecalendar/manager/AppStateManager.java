/*
 * Holds app-wide UI state in one lazily created instance: a flag for whether a popup is showing,
 * and a static version code where 0 marks a first launch.
 */
package cn.ralvitor.ecalendar.manager;

public class AppStateManager {
	private static AppStateManager instance;
	private boolean isShowingPop = false;
	/**未启动前的versionCode*/
	public static int lastVersionCode = 0;

	private AppStateManager() {
	}

	public static AppStateManager getInstance() {
		if(instance == null){
			instance = new AppStateManager();
		}
		return instance;
	}

	public boolean getIsShowingPop() {
		return isShowingPop;
	}
	
	/**
	 * lastVersionCode starts at 0, so this returns true until that public field is given a nonzero
	 * value.
	 */
	public boolean isNewUserFirstOpen() {
		return lastVersionCode == 0;
	}
	
	public void setIsShowingPop(boolean isShowingPop) {
		this.isShowingPop = isShowingPop;
	}
}
