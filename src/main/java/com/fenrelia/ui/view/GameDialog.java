package com.fenrelia.ui.view;

/**
 * A dialog view; ResourceMgr gives loaders only to its subclasses.
 */
public class GameDialog extends GameViewProxy {
}
