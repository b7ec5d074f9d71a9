/*
 * Enumerates three lifecycle states as constants.
 */
package unnamed;

/**
 * 生命周期状态
 * 
 */
public enum LifecycleState {
	/**
	 * Declaration order fixes ordinal(): onResume 0, onPause 1, onDistory 2.
	 */
	onResume, onPause, onDistory
}
