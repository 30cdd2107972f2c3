/*
 * Central model for pop-up prompts. alert, confirm and confirmDontBother store the text, a style
 * value and a callback in fields, then open PromptDialog, which reads them back through the
 * getters. Because the fields are shared, a second prompt issued before the dialog reads them
 * replaces the first. The constructor subscribes to server-unreached, disconnect and back-press
 * events, which show alerts or the SDK exit screen. The class also serves random tips and rule
 * text, and opens browser links.
 */
package com.fenrelia.logic.prompt.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrelia.core.Communicator;
import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mexchange.view.MExchangeDialog;
import com.fenrelia.logic.prompt.view_v2.PromptDialog;
import com.fenrelia.logic.prompt.view_v2.RuleDialog;
import com.fenrelia.logic.vip.model.VipMgr;

import fxcq.sdk.AppConfig;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class PromptMgr implements GameModel {
    /**
     * Action codes that are passed to ActionListener.onAction.
     */
    public static final int ACTION_YES = 1;
    public static final int ACTION_NO = 2;
    /**
     * Style values are separate bits: confirmDontBother adds 2 and 4 to get 6.
     */
    public static final int STYLE_ALERT = 1;
    public static final int STYLE_CONFIRM = 2;
    public static final int STYLE_DONT_BOTHER = 4;

    private String _prompt;
    private int _style;
    private ActionListener _actionListener;
    /**
     * Holds the class names of confirmations the user silenced. It only grows, for the life of
     * this manager.
     */
    private Set<String> _dontBotherSet = new HashSet<String>();
    /**
     * Tag of the most recent confirmDontBother dialog, which dontBother adds to the set.
     */
    private String _lastTag;
    /**
     * Index of the last tip returned; it starts at 0.
     */
    private int _tipIndex;

    static final Logger LOG = LoggerFactory.get(PromptMgr.class);

    private GameObserver<Void> _serverUnreachedListener;
    private GameObserver<Void> _disconnectedListener;
    private GameObserver<Void> _beforeExitListener;

    public void alert(String prompt) {
        alert(prompt, null);
    }

    /**
     * The listener may be null, as the one-argument alert passes.
     */
    public void alert(String prompt, ActionListener actionListener) {
        _prompt = prompt;
        _style = STYLE_ALERT;
        _actionListener = actionListener;
        ServiceMgr.getRenderer().waitEnd().showDialog(PromptDialog.class, true);
    }

    public void confirm(String prompt, ActionListener actionListener) {
        _prompt = prompt;
        _style = STYLE_CONFIRM;
        _actionListener = actionListener;
        ServiceMgr.getRenderer().waitEnd().showDialog(PromptDialog.class, true);
    }

    public void confirmDontBother(Class<?> tag, String prompt,
            ActionListener actionListener) {
        String tagName = tag.getName();
        // For a silenced tag the callback fires at once with ACTION_YES, no dialog opens, and the
        // stored prompt fields stay as they were.
        if (_dontBotherSet.contains(tagName)) {
            actionListener.onAction(PromptMgr.ACTION_YES);
        } else {
            _prompt = prompt;
            _lastTag = tagName;
            _style = STYLE_CONFIRM + STYLE_DONT_BOTHER;
            _actionListener = actionListener;
            ServiceMgr.getRenderer().waitEnd()
                    .showDialog(PromptDialog.class, true);
        }
    }

    public void confirmToRecharge() {
        // Only ACTION_YES opens payment; ACTION_NO does nothing.
        confirm("元宝不足，立刻前往充值", new ActionListener() {
            @Override
            public void onAction(int action) {
                if (action == PromptMgr.ACTION_YES) {
                    GameModelMgr.get(VipMgr.class).showPay();
                }
            }
        });
    }

    public void confirmToMExchange() {
        confirm("铜钱不足，使用聚财符获得铜钱", new ActionListener() {
            @Override
            public void onAction(int action) {
                if (action == PromptMgr.ACTION_YES) {
                    ServiceMgr.getRenderer().showDialog(MExchangeDialog.class,
                            true);
                }
            }
        });
    }

    /**
     * Only _prompt is set; RuleDialog reads it through getPrompt, and the previous _style and
     * _actionListener are left in place.
     */
    public void showRule(String rule) {
        _prompt = rule;
        ServiceMgr.getRenderer().showDialog(RuleDialog.class, true);
    }

    /**
     * Opens the link in an external viewer through an ACTION_VIEW intent started from the
     * renderer's context.
     */
    public void openHomePage() {
        Uri url = Uri.parse("http://home.example");
        Intent i = new Intent(Intent.ACTION_VIEW, url);
        Context ctx = ServiceMgr.getRenderer().getContext();
        ctx.startActivity(i);
    }

    public void openBBS() {
        Uri url = Uri.parse("http://forum.example/forum.php?mod=forumdisplay&fid=178");
        Intent i = new Intent(Intent.ACTION_VIEW, url);
        Context ctx = ServiceMgr.getRenderer().getContext();
        ctx.startActivity(i);
    }

    /**
     * Adds whatever tag the last confirmDontBother stored. Before any such call _lastTag is null,
     * and null is added.
     */
    public void dontBother() {
        _dontBotherSet.add(_lastTag);
    }

    /**
     * The three observers are kept in fields after registration.
     */
    public PromptMgr() {
        listenToServerUnreached();
        listenToDisconnected();
        listenToBeforeExit();
    }

    public String getTip() {
        // A random index is kept unless it repeats the last one; a repeat is doubled modulo the
        // tip count. With 11 tips, a repeat of 3 gives 6. A repeat of 0 stays 0, so index 0 can
        // still come twice in a row.
        int idx = new Random().nextInt(TIPS.length);
        if (idx != _tipIndex) {
            _tipIndex = idx;
        } else {
            _tipIndex = _tipIndex * 2 % TIPS.length;
        }
        return TIPS[_tipIndex];
    }

    public String getPrompt() {
        return _prompt;
    }

    public int getStyle() {
        return _style;
    }

    public ActionListener getActionListener() {
        return _actionListener;
    }

    @Override
    public void loadConfig(Context context) throws Exception {

    }

    private void listenToBeforeExit() {
        _beforeExitListener = new GameObserver<Void>() {
            @Override
            public void update(GameObservable src, Void data) {
                AppConfig.SDK.showExit();
            }
        };
        ServiceMgr.BACK_PRESSED.addObserver(_beforeExitListener);
    }

    private void listenToServerUnreached() {
        _serverUnreachedListener = new GameObserver<Void>() {
            // The flag keeps this alert to one showing per manager, however often the event fires.
            boolean showed = false;

            @Override
            public void update(GameObservable src, Void data) {
                if (!showed) {
                    showed = true;
                    alert("无法连接服务器", null);
                }
            }
        };
        Communicator.SERVER_UNREACHED.addObserver(_serverUnreachedListener);
    }

    private void listenToDisconnected() {
        _disconnectedListener = new GameObserver<Void>() {
            @Override
            public void update(GameObservable src, Void data) {
                // Whichever button is pressed, the game exits.
                ActionListener listener = new ActionListener() {
                    @Override
                    public void onAction(int afterAction) {
                        ServiceMgr.exitGame();
                    }
                };
                alert("与服务器断开连接", listener);
            }
        };
        Communicator.DISCONNECTED.addObserver(_disconnectedListener);
    }

    /**
     * Callback for prompt buttons. afterAction returns CLOSE unless overridden, and none of the
     * listeners in this class override it.
     */
    public static abstract class ActionListener {
        public static final int NONE = 0;
        public static final int CLOSE = 1;

        public int afterAction() {
            return CLOSE;
        }

        public abstract void onAction(int action);
    }

    /**
     * Eleven tips, all of which getTip draws from.
     */
    private static final String[] TIPS = {
            // 1
            "挑战副本可获得大量经验和铜钱",
            // 2
            "日常任务可获得一定的经验和铜钱",
            // 3
            "运镖可以获得大量铜钱和声望",
            // 4
            "夺宝是获得声望和法宝碎片的稳定途径",
            // 5
            "培养可大幅度提升角色属性",
            // 6
            "参与竞技场挑战可获得大量声望",
            // 7
            "声望可用来招募更多更好的武将",
            // 8
            "锻造装备可大幅度提升战力",
            // 9
            "精力值每隔30分钟恢复5点",
            // 10
            "每日副本任务可获得大量经验和铜钱",
            // 11
            "每四个小时增加一次夺宝机会", };

}
