/*
 * Receives an ApiResponse from an rx stream and passes it, with the birth details captured at
 * construction, to NotificationServiceAlmanac.handleAlmanacData. Errors from the stream and
 * exceptions thrown while handling are only logged by their message, and completion does nothing.
 */
package cn.ralvitor.ecalendar.service;

import cn.ralvitor.ecalendar.bean.ApiResponse;
import cn.ralvitor.logger.Logger;

class AlmanacSubscriber extends rx.Subscriber<ApiResponse> {

	final NotificationServiceAlmanac owner;
	final String name;
	final String gender;
	final String birthDate;
	final String birthTime;
	final String calendarType;

	AlmanacSubscriber(NotificationServiceAlmanac owner, String name, String gender, String birthDate, String birthTime, String calendarType) {
		this.owner = owner;
		this.name = name;
		this.gender = gender;
		this.birthDate = birthDate;
		this.birthTime = birthTime;
		this.calendarType = calendarType;
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		Logger.e(e.getMessage());
	}

	@Override
	public void onNext(ApiResponse data) {
		try {
			owner.handleAlmanacData(this.name, this.gender, this.birthDate, this.birthTime, this.calendarType, data);
		} catch (Exception e) {
			Logger.e(e.getMessage());
		}
	}
}
