/*
 * Contract for a controller that can be started, stopped, bound to a view and queried for
 * activity.
 */
package app.audio;

public interface MediaController {
	void start();

	void stop();

	void bind(Object rawView);

	boolean isActive();
}
