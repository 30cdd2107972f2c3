/*
 * Draws a vertical list of match records, one row per record, with an icon, a rich-text line and a
 * divider image under each row. Records whose ranking is not 1 get their text in the loop at their
 * own row. Records with ranking 1 are collected and drawn after the loop on the last two or three
 * rows. The last of those uses the full two-line format and the earlier ones use the single-line
 * format. update and update2 differ only in row spacing, and both clear all children first so they
 * can be called again with new data.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import android.text.Html;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.structure.GameResBrief;

import java.util.ArrayList;
import java.util.List;

public class GameRecordPanel extends XSprite {
    static final Logger LOG = LoggerFactory.get(GameRecordPanel.class);

    public GameRecordPanel(XSprite parent) {
        super(parent);
    }

    /**
     * Rows are 50 px apart. Record i's text sits at y = i * 50, and its divider sits at i * 51 +
     * 42, so the divider gap grows by one pixel per row. For example, i = 2 puts the text at 100
     * and the divider at 144.
     */
    public void update(List<GameResBrief> records) {
        removeAllChildren();
        List<GameResBrief> reodKing = new ArrayList<GameResBrief>();
        int n = records.size();
        for (int i = 0; i < n; ++i) {
            int y = i * 50;
            int y1 = i * 51 + 42;
            // Every record gets an icon, including ranking-1 records whose text is deferred, so
            // icons and dividers always cover all n rows.
            addChild(createImage("res/img03/king_zhanbao_jian.png").setY(y + 3));
            // Ranking-1 records get no text here. The loop only collects them, and their text is
            // placed after the loop.
            if (records.get(i).ranking != 1) {
                addChild(
                        createRichText().setText(makeRecordStr(records.get(i)))
                                .setTextSize(14)
                                .setTextColor(0xffffffff).setX(25)
                                .setY(y));
            } else {
                reodKing.add(records.get(i));
            }
            addChild(createImage("res/img01/common_nr_jintiaobian.png")
                    .setX(22).setY(y1));
        }
        // Deferred text is positioned from records.size(), not from each record's own index, so it
        // lines up with the right icons only when the ranking-1 records are the last entries. With
        // n = 5 and two such records, the texts land at y 150 and 200. When the count is 1 or more
        // than 3, no text is added for them.
        if (reodKing.size() == 2) {
            // All deferred records except the last use the single-line format, and only the last
            // shows the ranking line.
            addChild(
                    createRichText()
                            .setText(makeRecordStrForKing(reodKing.get(0)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 2) * 50));
            addChild(
                    createRichText()
                            .setText(makeRecordStr(reodKing.get(1)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 1) * 50));
        } else if (reodKing.size() == 3) {
            // Three deferred records fill rows n-3, n-2 and n-1, in the order they appeared in the
            // input list.
            addChild(
                    createRichText()
                            .setText(makeRecordStrForKing(reodKing.get(0)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 3) * 50));
            addChild(
                    createRichText()
                            .setText(makeRecordStrForKing(reodKing.get(1)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 2) * 50));
            addChild(
                    createRichText()
                            .setText(makeRecordStr(reodKing.get(2)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 1) * 50));
        }
    }

    /**
     * Same layout as update, but with 55 px rows and dividers at i * 54 + 45. For example, i = 2
     * puts the text at 110 and the divider at 153.
     */
    public void update2(List<GameResBrief> records) {
        removeAllChildren();
        List<GameResBrief> reodKing = new ArrayList<GameResBrief>();
        int n = records.size();
        for (int i = 0; i < n; ++i) {
            int y = i * 55;
            int y1 = i * 54 + 45;
            addChild(createImage("res/img03/king_zhanbao_jian.png").setY(y + 3));
            if (records.get(i).ranking != 1) {
                addChild(
                        createRichText().setText(makeRecordStr(records.get(i)))
                                .setTextSize(14)
                                .setTextColor(0xffffffff).setX(25)
                                .setY(y));
            } else {
                reodKing.add(records.get(i));
            }
            addChild(createImage("res/img01/common_nr_jintiaobian.png")
                    .setX(22).setY(y1));
        }
        // Deferred rows use the same 55 px spacing. With n = 4, the two texts land at y 110 and
        // 165.
        if (reodKing.size() == 2) {
            addChild(
                    createRichText()
                            .setText(makeRecordStrForKing(reodKing.get(0)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 2) * 55));
            addChild(
                    createRichText()
                            .setText(makeRecordStr(reodKing.get(1)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 1) * 55));
        } else if (reodKing.size() == 3) {
            addChild(
                    createRichText()
                            .setText(makeRecordStrForKing(reodKing.get(0)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 3) * 55));
            addChild(
                    createRichText()
                            .setText(makeRecordStrForKing(reodKing.get(1)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 2) * 55));
            addChild(
                    createRichText()
                            .setText(makeRecordStr(reodKing.get(2)))
                            .setTextSize(14).setTextColor(0xffffffff).setX(25)
                            .setY((records.size() - 1) * 55));
        }
    }

    /**
     * Builds a two-line HTML string: the winner name, the word 打败了 and the loser name, then a line
     * with the ranking number between 晋级 and 强. For ranking 8, the second line reads 晋级8强.
     */
    private static CharSequence makeRecordStr(GameResBrief rec) {
        String winRoleName1 = rec.winRoleName1;
        String failureRoleName1 = rec.failureRoleName1;
        // s opens with plain text followed by a closing tag, so it relies on the white font tag
        // written just before it in the concatenation.
        String s = "晋级</font><font color='#ffffff'>" + rec.ranking + "</font>";
        return Html.fromHtml("<font color='#09f525'>" + winRoleName1
                + "</font><font color='#ffffff'>打败了</font><font color='#00ff77'>"
                + failureRoleName1 + "</font><br />" +
                "<font color='#ffffff'>" + s
                + "<font color='#ffffff'>强</font><br />");
    }

    /**
     * Single-line variant with the winner, 打败了 and the loser, with no ranking line and no trailing
     * line break.
     */
    private static CharSequence makeRecordStrForKing(GameResBrief rec) {
        return Html.fromHtml("<font color='#09f525'>" + rec.winRoleName1
                + "</font><font color='#ffffff'>打败了</font><font color='#00ff77'>"
                + rec.failureRoleName1 + "</font>");
    }

}
