/*
 * Declares a single no-argument onDestroy callback for implementers to receive.
 */
package cn.ralvitor.ecalendar.tools.life;

public interface LifeDestroyListener {

	void onDestroy();

}
