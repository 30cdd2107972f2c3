package com.fenrelia.ui.view;

/**
 * A full-screen view; ResourceMgr gives loaders only to its subclasses.
 */
public class GameView extends GameViewProxy {
}
