/*
 * Drives the guide video view from player events. On prepare it hides the overlays, starts
 * playback, resumes from any saved position and reads the duration; on completion it reports the
 * full duration, pauses and shows replay. Buffering shows and hides the loading layout, and an
 * error pauses playback.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.life.video.ETMediaPlayerListener;
import cn.ralvitor.ecalendar.life.video.MediaPlayerManager;

class VideoGuideListener implements ETMediaPlayerListener {

	final VideoGuideView view;

	VideoGuideListener(VideoGuideView v) {
		view = v;
	}

	@Override
	public void onMediaCompletion() {
		// durationMs is set in onMediaPrepared and is reported here as the time played.
		view.reportPlayTime(view.durationMs);
		MediaPlayerManager.getInstance().pause();
		view.completed = true;
		view.wifiHintLayout.setVisibility(View.GONE);
		view.replayLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onMediaPrepared() {
		// Both branches give startPositionMs the value of savedPosition.
		if (view.savedPosition == 0) {
			view.startPositionMs = 0;
		} else {
			view.startPositionMs = view.savedPosition;
		}

		view.wifiHintLayout.setVisibility(View.GONE);
		view.loadingLayout.setVisibility(View.GONE);
		view.coverImage.setVisibility(View.GONE);
		view.replayLayout.setVisibility(View.GONE);
		view.playIcon.setVisibility(View.GONE);
		view.volumeToggle.setVisibility(View.VISIBLE);

		MediaPlayerManager.getInstance().start();

		// The seek comes after start, and savedPosition is then reset to 0 so a later prepare
		// starts from the beginning.
		if (view.savedPosition != 0) {
			MediaPlayerManager.getInstance().seekTo(view.savedPosition);
			view.savedPosition = 0;
		}
		// The duration is read after playback starts, before the video is fitted to the view.
		view.durationMs = MediaPlayerManager.getInstance().getDuration();
		view.fitVideoToView();

	}

	@Override
	public void onMediaBufferingStart() {
		view.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onMediaError() {
		MediaPlayerManager.getInstance().pause();
	}

	@Override
	public void onMediaBufferingEnd() {
		view.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onMediaSeekToComplete() {

	}

}
