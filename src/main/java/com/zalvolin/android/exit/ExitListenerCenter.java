/*
 * Lazily creates one shared center that keeps each non-null listener once. executeExit copies and
 * clears the list under the lock, then calls the listeners outside it, so each listener is told
 * once per exit and one that registers during those calls waits for the next exit.
 */
package com.zalvolin.android.exit;

import java.util.ArrayList;
import java.util.List;

/** Keeps the exit listeners and tells each of them when the application exits. */
public class ExitListenerCenter {
	private static ExitListenerCenter instance;
	private final List<OnExitListener> listeners = new ArrayList<OnExitListener>();

	public static synchronized ExitListenerCenter getInstance() {
		if (instance == null) {
			instance = new ExitListenerCenter();
		}
		return instance;
	}

	public synchronized void addOnExitObserver(OnExitListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void executeExit() {
		List<OnExitListener> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<OnExitListener>(listeners);
			listeners.clear();
		}
		for (OnExitListener listener : snapshot) {
			listener.onExit();
		}
	}
}
