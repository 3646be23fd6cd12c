/*
 * Thin static wrappers, each a single platform call: a font-variation setter, an
 * AudioFocusRequest.Builder copied from an existing request, and a notification channel.
 */
package app.util5;

import android.app.NotificationChannel;
import android.graphics.Paint;
import android.media.AudioFocusRequest;

public final class PlatformApis {
	public static void setPaintFontVariationSettings(Paint paint, String settings) {
		paint.setFontVariationSettings(settings);
	}

	public static AudioFocusRequest.Builder audioFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
		return new AudioFocusRequest.Builder(audioFocusRequest);
	}


	public static NotificationChannel createNotificationChannel(String name) {
		// Every call uses the same fixed channel id, with importance 3, the platform's default
		// level.
		return new NotificationChannel("com_appboy_default_notification_channel", name, 3);
	}
}
