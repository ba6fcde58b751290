package peldelin.AddOn.Video;

import android.content.Context;
import android.widget.VideoView;

/**
 * The video view that GTActivity plays cut scenes in, with a MediaControl as its controller.
 */
public class VideoManager extends VideoView {

	public VideoManager(Context context) {
		super(context);
	}

	public void setMediaControl(MediaControl mediaControl) {
		// Attaches the controls that MediaController shows over this view.
		setMediaController(mediaControl);
	}
}
