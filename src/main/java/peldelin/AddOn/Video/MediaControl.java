package peldelin.AddOn.Video;

import android.content.Context;
import android.widget.MediaController;

/**
 * The play/pause and progress controls that VideoManager shows over a playing video.
 */
public class MediaControl extends MediaController {

	public MediaControl(Context context) {
		// Adds no behaviour; gives VideoManager a controller of its own type.
		super(context);
	}
}
