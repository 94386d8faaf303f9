/*
 * Callback given a wheel and its old and new values.
 */
package cn.ralvitor.ecalendar.tools.wheel;

public abstract interface OnWheelChangedListener { void onChanged(WheelView wheel, int oldValue, int newValue); }
