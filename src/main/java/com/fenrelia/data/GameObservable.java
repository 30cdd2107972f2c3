package com.fenrelia.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A game event. Observers are called in the order they were added, on the notifying thread; they
 * may add or remove observers while being called.
 */
public class GameObservable<T> {
	private final List<GameObserver<T>> _observers = new CopyOnWriteArrayList<GameObserver<T>>();

	public void addObserver(GameObserver<T> observer) {
		if (!_observers.contains(observer)) {
			_observers.add(observer);
		}
	}

	public void removeObserver(GameObserver<T> observer) {
		_observers.remove(observer);
	}

	public void notifyObservers() {
		notifyObservers(null);
	}

	public void notifyObservers(T data) {
		for (GameObserver<T> o : _observers) {
			o.update(this, data);
		}
	}
}
