package cn.ralvitor.ecalendar.tools.life;

import android.view.View;

import cn.ralvitor.ecalendar.life.video.PlaybackListener;
import cn.ralvitor.ecalendar.life.video.VideoPlayerManager;

class VideoGuideListener implements PlaybackListener {

	final VideoGuideView view;

	VideoGuideListener(VideoGuideView v) {
		view = v;
	}

	@Override
	public void onCompletion() {
		// The progress is snapped to the full duration so it ends exactly at the end on
		// completion.
		view.setProgress(view.duration);
		VideoPlayerManager.getInstance().pause();
		view.isCompleted = true;
		view.controlLayout.setVisibility(View.GONE);
		view.replayView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPrepared() {
		if (view.seekPosition == 0) {
			view.startPosition = 0;
		} else {
			view.startPosition = view.seekPosition;
		}

		view.controlLayout.setVisibility(View.GONE);
		view.loadingView.setVisibility(View.GONE);
		view.coverView.setVisibility(View.GONE);
		view.replayView.setVisibility(View.GONE);
		view.playButton.setVisibility(View.GONE);
		view.videoLayout.setVisibility(View.VISIBLE);

		VideoPlayerManager.getInstance().start();

		// The seek happens after start and then clears seekPosition, so a later prepare starts
		// from 0.
		if (view.seekPosition != 0) {
			VideoPlayerManager.getInstance().seekTo(view.seekPosition);
			view.seekPosition = 0;
		}
		// Duration is read only after playback starts and before the progress timer that uses it.
		view.duration = VideoPlayerManager.getInstance().getDuration();
		view.startProgressTimer();

	}

	@Override
	public void onBufferingStart() {
		view.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError() {
		// An error only pauses. The views keep their current state.
		VideoPlayerManager.getInstance().pause();
	}

	@Override
	public void onBufferingEnd() {
		view.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onStop() {

	}

}
