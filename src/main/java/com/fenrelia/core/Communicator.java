package com.fenrelia.core;

import com.fenrelia.data.GameObservable;

/**
 * The link to the game server. Events fire on the renderer's thread.
 */
public interface Communicator {
	/** An open link dropped. */
	GameObservable DISCONNECTED = new GameObservable();
	/** The connect failed. */
	GameObservable SERVER_UNREACHED = new GameObservable();

	/**
	 * Opens the link; with async the caller does not wait for it. Sends made before the link is up
	 * wait for it.
	 */
	void connect(String ip, int port, boolean async);

	void send(int opcode);

	void send(int opcode, Object packet);

	/** Closes the link without firing DISCONNECTED and drops unsent packets. */
	void stop();
}
