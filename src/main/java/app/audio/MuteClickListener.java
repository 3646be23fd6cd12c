/*
 * Handles clicks on the mute button by toggling the controller's audio session, then setting the
 * microphone mute state to match and recording it in the controller's micMuted field.
 */
package app.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.instabug.library.Instabug;
import media.AudioSession;

/**
 * Toggles the audio session. When the session is active afterwards the microphone is
 * un-muted, otherwise it is muted; in both cases the AudioManager is set to MODE_NORMAL.
 */
public final class MuteClickListener implements View.OnClickListener {

	public final MuteController controller;

	public MuteClickListener(MuteController muteController) {
		controller = muteController;
	}

	@Override
	@SuppressLint("NULL_DEREFERENCE")
	public final void onClick(View view) {
		Context context = Instabug.getApplicationContext();
		// Without an application context the click does nothing, and neither the session nor
		// micMuted changes.
		if (context != null) {
			AudioSession audioSession = controller.session;
			if (audioSession != null) {
				if (audioSession.active) {
					audioSession.deactivate();
				} else {
					audioSession.activate();
				}
				// The state is read again after the toggle, so an inactive session that was just
				// activated leads to un-muting.
				if (audioSession.active) {
					AudioManager audioManager = (AudioManager) context.getSystemService("audio");
					// Mode 0 is AudioManager.MODE_NORMAL.
					audioManager.setMode(0);
					if (audioManager.isMicrophoneMute()) {
						audioManager.setMicrophoneMute(false);
					}
					controller.micMuted = false;
					return;
				}
			}
			// Reached when the session is null or inactive after the toggle, so a controller
			// without a session is always muted.
			AudioManager audioManager2 = (AudioManager) context.getSystemService("audio");
			audioManager2.setMode(0);
			if (!audioManager2.isMicrophoneMute()) {
				audioManager2.setMicrophoneMute(true);
			}
			controller.micMuted = true;
		}
	}
}
