package com.fenrelia.engine.sprite;

import java.net.URI;

/**
 * One image that an XAsyncImage waits for.
 */
class XAsyncReq {
	final XAsyncImage owner;
	final URI url;

	XAsyncReq(XAsyncImage owner, URI url) {
		this.owner = owner;
		this.url = url;
	}
}
