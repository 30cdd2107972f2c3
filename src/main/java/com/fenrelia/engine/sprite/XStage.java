/*
 * Acts as the root sprite and stacks two layers: a window layer for full windows, dialogs and
 * popups, and a prompt layer added after it for drag shadows, one-off animations, toasts, the
 * marquee and the wait overlay. Full windows are tracked by class in `_windowStack`; only the top
 * entry has a live instance, and closing one re-creates the entry below it. Removed windows go to
 * `_disposeQueue` and release their textures only when `gc(GL10)` runs. Prompt-layer elements call
 * `lockTexture`/`unlockTexture`, and `gc` keeps the stage's own texture loader while that count is
 * above zero. `dispatchTouchEvent` records the last touch point, which drag and popup placement
 * read.
 */
package com.fenrelia.engine.sprite;

import android.view.MotionEvent;

import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.core.TouchEvent;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniFunction;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.engine.sprite.animation.AniRotate;
import com.fenrelia.engine.texture.TextureLoader;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** 窗口层级 */

public class XStage extends XSprite {
    static final Logger          LOG      = LoggerFactory.get(XStage.class);

    /**
     * Set to the most recently constructed stage, as the last step of the constructor.
     */
    static XStage                I;

    /**
     * Window classes in show order. Only the last one has an instance in `_windowLayer`, and
     * `closeWindow` rebuilds the new top entry with `newInstance`.
     */
    ArrayList<Class<? extends XWindow>> _windowStack;
    /**
     * Sprites already detached from observers whose textures wait for the next `gc` call with a
     * `GL10`.
     */
    ArrayList<XSprite>           _disposeQueue;
    /**
     * Number of `lockTexture` calls minus `unlockTexture` calls, never below 0.
     */
    int                          _textureRef;
    /**
     * A bare window whose own texture loader backs the marquee background and the wait spinner
     * image.
     */
    XSprite                      _textureHolder;
    // 根据触摸信息计算拖动阴影的当前位置
    int                          _lastTouchX;
    int                          _lastTouchY;
    /**
     * One reused sprite for `doPlayAnimation`. Its `_visible` flag also records whether it is
     * currently attached to `_promptLayer`.
     */
    XAnimation                   _anim;
    /**
     * Non-null only between `startDrag` and the UP or CANCEL event that ends the drag.
     */
    XDrag.Shadow                 _draggingShadow;
    // 窗口层
    XSprite                      _windowLayer;
    // 提示信息层（鼠标指针、各种信息提醒等）
    XSprite                      _promptLayer;
    Marquee                      _marquee;
    // 正在加载时显示的动画
    WaitMsg                      _waitMsg;
    /**
     * Active toasts, oldest first. Each toast's finish callback removes index 0.
     */
    ArrayList<XAnimation>        _toasts;
    boolean                      _toastable = true;

    /**
     * The stage and every `XWindow` use the same fixed 800x480 size, which popup layout and the
     * wait overlay rely on.
     */
    public XStage(){
        _width = 800;
        _height = 480;
        _windowStack = new ArrayList<Class<? extends XWindow>>();
        _disposeQueue = new ArrayList<XSprite>();
        this._textureLoader = new TextureLoader();
        _textureHolder = new XWindow(); // for texture use only
        _marquee = new Marquee(this);
        _waitMsg = new WaitMsg(this);
        _toasts = new ArrayList<XAnimation>(32);
        _anim = createAnimation();
        _anim._visible = false;

        // layers
        addChild(_windowLayer = createSprite());
        // `_promptLayer` is added second, so it follows `_windowLayer` in the child list.
        addChild(_promptLayer = createSprite());
        I = this;
    }

    /**
     * Searches from the top for the dialog's wrapper window, then disposes it and every window
     * above it. For example, layer [Main, D1, P1] with D1 closed disposes P1 and then D1, leaving
     * [Main]. `_windowStack` is left unchanged, and nothing happens if the wrapper is not found.
     */
    public void closeDialog(XDialog dialog){
        if(_windowLayer.hasChild()){
            int i;
            List<XSprite> windows = _windowLayer._children;
            XWindow win = dialog.getWindow();
            // find the dialog's window in the window layer
            for(i = windows.size() - 1; i >= 0; i--)
                if(windows.get(i) == win) break;
            if(i >= 0){
                // dispose win and all following windows (which is popups of this win)
                for(int n = windows.size() - 1; n >= i; n--)
                    disposeWindow(windows.remove(n));
                LOG.d("close: " + _windowStack + " " + windows);
            }
        }
    }

    /** 显示一个窗口(可覆盖当前窗口) */
    public void doShowWindow(Class<? extends XWindow> windowType){
        if(_windowLayer.hasChild()){
            List<XSprite> windows = _windowLayer._children;
            for(int i = 0, n = windows.size(); i < n; i++){
                if(windows.get(i).getClass() == windowType) return; // ignore the same window
            }
            // detach all from window layer
            for(int i = windows.size() - 1; i >= 0; i--)
                disposeWindow(windows.get(i));
            _windowLayer.removeAllChildren();
        }
        // add to stack
        _windowStack.add(windowType);
        try{
            XWindow win = windowType.newInstance();
            _windowLayer.addChild(win);
            win.onShowed();
        }catch(Exception ex){
            LOG.e(ex);
        }
        LOG.d("show: " + _windowStack + " " + _windowLayer._children);
    }

    /**
     * Places the shadow at the last recorded touch point at once, so it shows before the next move
     * event arrives.
     */
    public void startDrag(XDrag.Shadow dragShadow){
        _promptLayer.addChild(_draggingShadow = dragShadow);
        dragShadow.moveTo(_lastTouchX, _lastTouchY);
    }

    // 关闭某个窗口及其之后弹出的窗口
    public void closeWindow(Class<? extends XWindow> windowType){
        final List<Class<? extends XWindow>> ws;
        if(!(ws = _windowStack).isEmpty()){
            int i, n;
            for(i = ws.size() - 1; i >= 0; i--)
                if(ws.get(i) == windowType) break;

            if(i >= 0){
                // 清掉当前的所有窗口
                List<XSprite> windows = _windowLayer._children;
                for(n = windows.size() - 1; n >= 0; n--)
                    disposeWindow(windows.get(n));
                _windowLayer.removeAllChildren();
                // 显示指定窗口之前的窗口
                try{
                    for(n = ws.size() - 1; n >= i; n--)
                        ws.remove(n);

                    if(!ws.isEmpty()){
                        XWindow win = ws.get(ws.size() - 1).newInstance();
                        _windowLayer.addChild(win);
                        win.onShowed();
                    }
                }catch(Exception ex){
                    LOG.e(ex);
                }finally{
                    LOG.d("close: " + ws + " " + windows);
                }
            }
        }
    }

    // 关闭所有窗口
    public void closeAllWindows(){
        int n, count;

        if((count = _windowLayer.getChildCount()) > 0){
            List<XSprite> windows = _windowLayer._children;
            for(n = count - 1; n >= 0; n--){
                XSprite c = windows.get(n);
                disposeWindow(c);
            }
            _windowLayer.removeAllChildren();
            _windowStack.clear();
        }
    }

    /**
     * Unloads each queued sprite, disposes its loader and nulls it, so every queued sprite needs a
     * non-null `_textureLoader`. The stage's own loader is disposed only when the queue was
     * non-empty and no prompt element holds a lock.
     */
    public void gc(GL10 gl){
        ArrayList<XSprite> queue = _disposeQueue;
        int n = queue.size();

        if(n > 0){
            for(int i = 0; i < n; i++){
                XSprite w = queue.get(i);
                w.unload(gl);
                w._textureLoader.dispose(gl);
                w._textureLoader = null;
            }
            queue.clear();

            if(_textureRef <= 0)
                _textureLoader.dispose(gl);
        }
    }

    void lockTexture(){
        _textureRef++;
    }

    /**
     * Clamping keeps an extra unlock from leaving the count negative, which would let a later lock
     * still read as zero.
     */
    void unlockTexture(){
        if(--_textureRef < 0) _textureRef = 0;
    }

    // 拖动时触屏事件分发到拖放阴影而不分发到子对象
    @Override
    public boolean dispatchTouchEvent(TouchEvent e){
        boolean handled;
        int action = e.getAction();
        _lastTouchX = e.getLocalX();
        _lastTouchY = e.getLocalY();
        // Force touch events to be received by dragging shadow
        if(_draggingShadow != null){
            switch(action){
            case MotionEvent.ACTION_MOVE:
                _draggingShadow.moveTo(_lastTouchX, _lastTouchY);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                _promptLayer.removeChild(_draggingShadow);
                _draggingShadow.endDrag(e);
                _draggingShadow = null;
                break;
            }
            handled = true;
        }else
            handled = super.dispatchTouchEvent(e);
        return handled;
    }

    /**
     * The texture is locked only when the sprite is first attached, and the finish callback
     * unlocks it. Each call clears the previous children and animations, so a new call replaces
     * one that is still running.
     */
    public void doPlayAnimation(String jtaId, final int x, final int y){
        if(!_anim._visible){
            _promptLayer.addChild(_anim);
            _anim._visible = true;
            lockTexture();
        }
        final Runnable cleaner = new Runnable() {
            @Override
            public void run(){
                _promptLayer.removeChild(_anim);
                _anim._visible = false;
                unlockTexture();
            }
        };
        _anim.removeAllChildren();
        _anim.clearAnimation();
        Ani ani = AniFrame.create(this, jtaId).setFinishListener(cleaner);
        _anim.play(ani).setX(x).setY(y);
    }

    /**
     * Shifts existing toasts up 25 px and hides all but the newest 8. With 10 toasts, 10 - 8 = 2,
     * so indices 0 and 1 are hidden. The new toast starts centered at y 337 with alpha 0, then
     * rises 25 px and fades in over 150 ms. After a 2000 ms start offset it rises and fades out.
     * Its finish removes index 0, which holds because every toast has the same timing and so they
     * finish in the order added.
     */
    public void doToast(String msg){
        if(_toastable){
            int i, n;
            XAnimation ani;

            for(i = 0, n = _toasts.size(); i < n; i++){
                ani = _toasts.get(i);
                ani._offsetY -= 25;
                ani.setVisible(true);
            }

            for(i = 0, n = _toasts.size() - 8; i < n; i++)
                (ani = _toasts.get(i)).setVisible(false);

            ani = createAnimation(createText().setText(msg).setTextSize(20).
                    setTextColor(0xFFFEFF00).setBorderWidth(1).setBorderColor(0xFF001800));
            final Runnable cleaner = new Runnable() {
                public void run(){
                    _promptLayer.removeChild(_toasts.remove(0));
                    unlockTexture();
                }
            };

            lockTexture();
            _toasts.add(ani);
            _promptLayer.addChild(ani.measureSize().setAlpha(0).centerXTo(this).setY(337));
            ani.play(new AniMove(0, -25, 150));
            ani.play(new AniAlpha(0, 1, 150));
            ani.play(new AniMove(0, -25, 150).setStartOffset(2000));
            ani.play(new AniAlpha(1, 0, 150).setStartOffset(2000).setFinishListener(cleaner));
        }
    }

    /**
     * `_visible` keeps repeated calls from adding the overlay twice. Unlike the other prompts, it
     * takes no texture lock.
     */
    public void doWaitBegin(){
        if(!_waitMsg._visible){
            _promptLayer.addChild(_waitMsg);
            _waitMsg._visible = true;
            _waitMsg.show();
        }
    }

    public void doWaitEnd(){
        if(_waitMsg._visible){
            _waitMsg._visible = false;
            _promptLayer.removeChild(_waitMsg);
        }
    }

    /**
     * Locks the texture only when the marquee is first attached. `Marquee.run` unlocks it once the
     * queue is empty.
     */
    public void doShowMarquee(String msg){
        if(!_marquee._visible){
            _promptLayer.addChild(_marquee);
            _marquee._visible = true;
            lockTexture();
        }
        _marquee.addMsg(msg);
    }

    /** 弹出不带遮罩且点击自动关闭的对话框 */
    public void doShowPopup(Class<? extends XDialog> popupType){
        final XWindow w = new XWindow();
        try{
            final XDialog dlg = popupType.getConstructor(new Class<?>[]{XWindow.class}).
                    newInstance(new Object[]{w});
            // clicking anywhere on the window closes the popup
            w.addChild(createSprite().setWidth(w.getWidth()).setHeight(w.getHeight()).
                    setClickable(true).setClickListener(new ClickListener(){
                @Override
                public void onClick(XSprite src){
                    closeDialog(dlg);
                }
            }));
            int p = dlg.getPriority();
            w.setTagInt(p);
            layoutPopup(dlg);
            w.addChild(dlg);

            // raise popup above those windows with same/lower priorities
            int i;
            for(i = _windowLayer.getChildCount() - 1; i >= 0; i--)
                if(_windowLayer._children.get(i).getTagInt() <= p) break;
            _windowLayer.addChild(w, i + 1);
            dlg.onShowed();
        }catch(InvocationTargetException ite){
            // Reflection wraps constructor exceptions, so the cause is logged instead.
            LOG.e(ite.getCause());
        }catch(Exception ex){
            LOG.e(ex);
        }
    }

    /**
     * When modal, a clickable mask in the dialog's background color sits under the dialog and
     * absorbs clicks to the windows below. It closes nothing. Unlike popups, the position is not
     * set from the touch point.
     */
    public void doShowDialog(Class<? extends XDialog> dialogType, boolean modal){
        final XWindow w = new XWindow();
        try{
            XDialog dlg = dialogType.getConstructor(new Class<?>[]{XWindow.class}).
                    newInstance(new Object[]{w});
            if(modal){
                int color = dlg.getBackgroundColor();
                w.addChild(createMask(color, w.getWidth(), w.getHeight()).setClickable(true));
            }

            int p = dlg.getPriority();
            w.setTagInt(p);
            w.addChild(dlg);
            // raise popup above those windows with same/lower priorities
            int i;
            for(i = _windowLayer.getChildCount() - 1; i >= 0; i--)
                if(_windowLayer._children.get(i).getTagInt() <= p) break;
            _windowLayer.addChild(w, i + 1);
            dlg.onShowed();
        }catch(InvocationTargetException ite){
            LOG.e(ite.getCause());
        }catch(Exception ex){
            LOG.e(ex);
        }
        LOG.d("show: " + _windowStack + " " + _windowLayer._children);
    }

    // 窗口显示位置：有足够空间则显示在当前位置，否则向上/左移动显示
    private void layoutPopup(XSprite popup){
        int l = _lastTouchX, t, r;
        int w = popup.getWidth(), h = popup.getHeight();

        r = l + w; // calculate right position
        t = _lastTouchY; // calculate top position
        int b = t + h;
        int bOver = b - _height;
        if(bOver > 0){
            t = _lastTouchY - h; // bottom up
            if(t < 0){
                // 上方空间也无法显示窗口内容
                int tUp = -t;
                t = _lastTouchY; // reset top
                if(tUp < bOver){ // 上方超出小于下方超出
                    t = 0;
                }else{ // 下方超出小于上方超出
                    t = getHeight() - h;
                }
            }
        }
        if(r > _width){
            l = _width - w;
        }
        popup.setX(l).setY(t);
    }

    /**
     * Does not detach the window from its parent; callers remove it from the layer themselves.
     */
    private void disposeWindow(XSprite win){
        _disposeQueue.add(win);
        removeListeners(win);
    }

    /**
     * Unregisters every observer this sprite registered, then recurses depth-first into its
     * children.
     */
    private static void removeListeners(XSprite sprite){
        Map<GameObservable, GameObserver<?>> listeners;
        Map.Entry<GameObservable, GameObserver<?>> e;
        if((listeners = sprite._gameEventListeners) != null){
            for(Iterator<Map.Entry<GameObservable, GameObserver<?>>> itor = listeners.entrySet().iterator(); itor
                    .hasNext();){
                GameObservable src = (e = itor.next()).getKey();
                GameObserver<?> listner = e.getValue();
                src.removeObserver(listner);
            }
            listeners.clear();
            sprite._gameEventListeners = null;
        }

        int n;
        if((n = sprite.getChildCount()) > 0){
            List<XSprite> c = sprite._children;
            for(int i = 0; i < n; i++)
                removeListeners(c.get(i));
        }
    }

    /**
     * Queues messages and shows only the head. It is its own scroll-finish listener, so each
     * completed scroll advances the queue.
     */
    static class Marquee extends XSprite implements Runnable {
        List<String>    msgQueue;
        XText           msgTxt;
        XAnimation      msgAni;
        XStage          stage;

        Marquee(XStage owner){
            super(owner);
            _visible = false;
            stage = owner;
            msgQueue = new ArrayList<String>();
            // background
            XImage bg = owner._textureHolder.createImage(
                    "res/img01/common_nr_gonggaotiao.png");
            addChild(bg);
            // message
            addChild(msgAni = createAnimation(
                    msgTxt = createText().setTextSize(16).setTextColor(0xFFFFFA65).setBorderWidth(1).setBorderColor(0xFFAE6618)));
            msgAni.setY(5);

            setX(177);
            setY(112);
            // Clipping to the background's size hides text that has scrolled outside the bar.
            clipRect(0, 0, bg.getWidth(), bg.getHeight());
        }

        @Override
        public void run(){
            // Called when the head's scroll ends. If the queue is then empty, the marquee
            // detaches, releases its texture lock and blanks the text; otherwise the next message
            // starts.
            msgQueue.remove(0);
            if(msgQueue.isEmpty()){
                stage._promptLayer.removeChild(this);
                stage.unlockTexture();
                _visible = false;
                msgTxt.setText("");
            }else
                showMsg();
        }

        void addMsg(String msg){
            msgQueue.add(msg);
            // Scrolling starts only when the queue was empty, since a running scroll reaches later
            // messages through `run`.
            if(msgQueue.size() == 1) showMsg();
        }

        void showMsg(){
            String msg = msgQueue.get(0);
            msgTxt.setText(msg);
            msgAni.setX(400);
            // The text starts at x = 400 and moves left by 400 plus its width. The duration uses
            // integer division: a width of 260 gives s = 660, 660 / 20 = 33, so 33000 ms.
            int s = 400 + msgTxt.getTextWidth();
            msgAni.play(new AniMove(-s, 0, s / 20 * 1000).setFinishListener(this));
        }
    }

    /**
     * A stage-sized clickable overlay that absorbs clicks below it while showing a centered
     * spinner.
     */
    static class WaitMsg extends XAnimation {
        WaitMsg(XStage owner){
            super(owner._textureHolder);
            _visible = false;
            int sw = owner.getWidth(), sh = owner.getHeight();
            setWidth(sw);
            setHeight(sh);
            setClickable(true); // prevent click action
            addChild(createImage("res/img01/common_nr_jiazaiquan.png").
                    centerXTo(this).centerYTo(this));
        }

        /**
         * Clears earlier animations so repeated shows do not stack. The spinner turns once per
         * 1000 ms and repeats. The function first fires after 3000 ms and replays itself with a
         * 5000 ms start offset, so the toast repeats until `doWaitEnd` detaches the overlay.
         */
        void show(){
            clearAnimation();
            play(new AniRotate(0, 360, 1000).setPlayMode(Ani.PlayMode.REPEAT));

            // 定时提示正在加载
            play(new AniFunction(){
                @Override
                public void invoke(long time){
                    toast("正在为大侠全力加载中…");
                    WaitMsg.this.play(setStartOffset(5000));
                }
            }.setStartOffset(3000));
        }
    }
}
