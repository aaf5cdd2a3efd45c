/*
 * Plays frames on an ImageView by reposting itself with postDelayed: each run shows the frame at
 * index, waits durations[index] ms and advances. After the last frame's delay it dispatches a
 * ShowBtn CodedEvent. Playback starts in the constructor, and durations needs as many entries as
 * frameRes.
 */
package com.jaldenia.widget;

import android.widget.ImageView;

import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;

/**
 * 逐帧动画：在ImageView上依次显示res中的图片，每帧停留ms中对应的毫秒数。
 * 最后一帧播完后发出ShowBtn事件
 */
public class FrameAnimation implements Runnable {

	private final ImageView imageView;
	private final int[] frameRes;
	private final int[] durations;
	private int index = 0;

	public FrameAnimation(ImageView imageView, int[] frameRes, int[] durations) {
		this.imageView = imageView;
		this.frameRes = frameRes;
		this.durations = durations;
		run();
	}

	@Override
	public void run() {
		if (index < frameRes.length) {
			imageView.setImageResource(frameRes[index]);
			imageView.postDelayed(this, durations[index]);
			index++;
		} else {
			EventManager.getInstance().DispatchEvent(new CodedEvent(EventCode.ShowBtn));
		}
	}
}
