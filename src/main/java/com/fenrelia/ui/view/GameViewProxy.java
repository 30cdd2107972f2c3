package com.fenrelia.ui.view;

/**
 * Base of the views that ResourceMgr keeps a resource loader for, keyed by the view's class.
 */
public class GameViewProxy {
}
