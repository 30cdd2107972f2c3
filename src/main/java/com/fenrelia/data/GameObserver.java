/*
 * Callback for a GameObservable; data is null when the event fires with no data.
 */
package com.fenrelia.data;

public interface GameObserver<T> {
	void update(GameObservable<T> src, T data);
}
