/*
 * Checks how XText and XRichText size themselves, comparing against a Paint with the same text
 * size.
 */
package com.fenrelia.engine.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.text.Html;
import android.text.Spanned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextMeasureTest extends StageTestBase {
	private static final String LONG = "大侠请留步，此去山高水远，前路多有妖邪，务必小心行事";

	@Test
	public void textSizeCoversTheGlyphsAndTheBorder() {
		XText t = stage.createText().setTextSize(20).setText("确认").setBorderWidth(2);
		Paint p = new Paint();
		p.setTextSize(20);
		Paint.FontMetrics fm = p.getFontMetrics();
		// The width is the glyph width rounded up, plus the border on both sides (2 + 2 = 4).
		assertEquals((int) Math.ceil(p.measureText("确认")) + 4, t.getTextWidth());
		// The height is one line: the ascent, which Android gives as a negative number, taken as
		// positive, plus descent and leading, rounded up.
		assertEquals((int) Math.ceil(-fm.ascent + fm.descent + fm.leading), t.getTextHeight());
		// An explicit width stays; the missing height comes from the text.
		t.setWidth(200).measureSize();
		assertEquals(200, t.getWidth());
		assertEquals(t.getTextHeight(), t.getHeight());
	}

	@Test
	public void richTextWrapsAtItsWidthAndKeepsItsSpans() {
		XRichText r = stage.createRichText().setTextSize(20);
		r.setText(Html.fromHtml("<font color='#ff0000'>红色</font>" + LONG));
		assertTrue(r.getText() instanceof Spanned);
		int lineHeight = r.getHeight();
		assertTrue(r.getWidth() > 300);

		r.setWidth(120);
		assertEquals(120, r.getWidth());
		// The line count is the height over the one-line height, and the long text must wrap to at
		// least four lines at 120 wide.
		int lines = Math.round((float) r.getHeight() / lineHeight);
		assertTrue("lines: " + lines, lines >= 4);

		// Plain text replaces the spanned text and brings the height back to one line.
		r.setText("短");
		assertEquals(lineHeight, r.getHeight());
	}
}
