/*
 * Maps integer panel style ids to Inflater objects held in a static SparseArray built once at
 * class load. inflate looks up the id and lets that Inflater add image children to the panel.
 * inflate3pH and inflate9p are shared slicing helpers: they cut one image into caps, edges and
 * corners, stretch the middle strips to fill the requested size and add every piece with a common
 * offset.
 */
package com.fenrelia.logic.panel;

import android.util.SparseArray;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class PanelStyle {
	public final static int P1 = 1;
	public final static int P1_2 = 27;
	public final static int P2 = 2;
	public final static int P2_1 = 42;
	public final static int P3 = 3;
	public final static int P4 = 4;
	public final static int P4_1 = 74;
	public final static int P5 = 5;
	public final static int P6 = 6;
	public final static int P6_1 = 106;

	public final static int P7 = 7;
	public final static int P7_1 = 122;
	public final static int P8 = 8;
	public final static int P9 = 9;
	public final static int P10 = 16;
	public final static int P10_1 = 266;
	public final static int P12 = 18;
	public final static int P12_1 = 298;
	public final static int P13 = 19;
	public final static int P14 = 20;
	public final static int P14_1 = 330;
	public final static int P14_2 = 331;
	public final static int P14_3 = 332;
	public final static int P15 = 21;
	public final static int P16 = 22;
	public final static int P17 = 23;
	public final static int P18 = 24;
	public final static int P19 = 25;
	public final static int P20 = 32;
	public final static int P23 = 35;
	public final static int P24 = 36;
	public final static int P25 = 37;
	public final static int P26 = 38;
	public final static int P27 = 39;

	public final static int P29 = 41;

	/**
	 * Implementations add image children to the given panel for the requested size.
	 */
	static interface Inflater {
			void inflate(XSprite panel, int width, int height);
	}
	
	/**
	 * Every style constant declared above has an entry; SparseArray.get returns null for an id
	 * that was not put here.
	 */
	private final static SparseArray<Inflater> inflaters;
	static {
		inflaters = new SparseArray<PanelStyle.Inflater>();
		inflaters.put(P1, new PatchNine("res/img03/panel_p1.png"));
		inflaters.put(P1_2, new PatchNine("res/img03/panel_p1_2.png"));
		inflaters.put(P2, new PatchNine("res/img03/panel_p2.png"));
		inflaters.put(P2_1, new PatchNine("res/img04/panel_p2_1.png"));
		inflaters.put(P3, new PatchNine("res/img04/panel_p3.png"));
		inflaters.put(P4, new PatchNine("res/img04/panel_p4.png"));
		inflaters.put(P4_1, new PatchNine("res/img04/panel_p4_1.png"));
		inflaters.put(P5, new PatchNine("res/img04/panel_p5.png"));
		inflaters.put(P6, new PatchNine("res/img04/panel_p6.png"));
		inflaters.put(P6_1, new PatchNine("res/img04/panel_p6_1.png"));
		
		inflaters.put(P7, new PatchNine("res/img04/panel_p7.png"));
		inflaters.put(P7_1, new PatchNine("res/img04/panel_p7_1.png"));
		inflaters.put(P8, new PatchThreeH("res/img04/panel_p8.png", -1));
		inflaters.put(P9, new PatchNine("res/img04/panel_p9.png"));
		inflaters.put(P10, new PatchNine("res/img03/panel_p10.png"));
		inflaters.put(P10_1, new PatchNine("res/img03/panel_p10_1.png"));
		inflaters.put(P12, new PatchNine("res/img03/panel_p12.png"));
		inflaters.put(P12_1, new PatchNine("res/img03/panel_p12_1.png"));
		inflaters.put(P13, new PatchNine("res/img03/panel_p13.png"));
		
		inflaters.put(P14, new PatchThreeH("res/img03/panel_p14.png", -1));
		inflaters.put(P14_1, new P14_1());
		inflaters.put(P14_2, new P14_2());
		inflaters.put(P14_3, new P14_3());
		
		inflaters.put(P15, new PatchThreeH("res/img03/panel_p15_w26.png", 26));
		inflaters.put(P16, new PatchNine("res/img03/panel_p16.png"));
		inflaters.put(P17, new PatchNine("res/img03/panel_p17.png", false));
		inflaters.put(P18, new PatchNine("res/img03/panel_p18.png"));
		inflaters.put(P19, new PatchNine("res/img03/panel_p19.png"));
		inflaters.put(P20, new PatchNine("res/img03/panel_p20.png"));

		inflaters.put(P23, new PatchNine("res/img03/panel_p23.png"));
		inflaters.put(P24, new PatchNine("res/img03/panel_p24.png"));
		inflaters.put(P25, new PatchNine("res/img03/panel_p25.png"));
		inflaters.put(P26, new PatchNine("res/img03/panel_p26.png"));
		inflaters.put(P27, new PatchNine("res/img03/panel_p27.png"));

		inflaters.put(P29, new PatchNine("res/img04/panel_p29.png"));
	}

	/**
	 * Callers pass one of the constants above as style; width and height go unchanged to the
	 * Inflater.
	 */
	public static void inflate(XSprite panel, int style, int width, int height) {
		Inflater inflater = inflaters.get(style);
		
		inflater.inflate(panel, width, height);
	}

	/**
	 * Three-slice horizontal layout: a negative w2 means half the image width for each cap, a
	 * negative h2 means the full image height, and offX and offY are applied to all three pieces.
	 */
	public static void inflate3pH(XSprite panel,
	                              String imageId,
	                              int width,
	                              int height,
	                              int w2,
	                              int h2,
	                              int offX,
	                              int offY) {
		XImage imgRT = panel.createImage(imageId);
		int w1 = imgRT.getWidth();
		if (w2 < 0) {
			w2 = w1 / 2;
		}
		if (h2 < 0) {
			h2 = imgRT.getHeight();
		}
		imgRT.setTile(w1 - w2, 0, w2, h2).setX(width - w2);
		// The centre runs from w2-1 to one pixel past the right cap's x, overlapping each cap by a
		// pixel: an image 40 wide and a width of 300 give a cap at 280 and a centre 262 wide from
		// x 19.
		int centerWidth = imgRT.getX() - w2 + 2; // 中间补漏
		
		XImage imgCT = panel.createImage(imageId);
		imgCT.setTile(w2, 0, w1 - w2 * 2, h2).scaleWidth(centerWidth).setWidth(centerWidth).setX(w2 - 1);
				
		XImage imgLT = panel.createImage(imageId).setTile(0, 0, w2, h2);
		
		panel.addChild(imgCT.setOffsetX(offX).setOffsetY(offY));
		panel.addChild(imgRT.setOffsetX(offX).setOffsetY(offY));
		panel.addChild(imgLT.setOffsetX(offX).setOffsetY(offY));
	}
	
	/**
	 * Nine-slice layout with corners half the image size. Edge and fill pieces come from the
	 * one-pixel column at x w2 or row at y h2, stretched to span between the corners. fill adds
	 * the centre piece, and offX and offY shift every piece.
	 */
	public static void inflate9p(XSprite panel, String imageId, int width, int height, int offX, int offY, boolean fill) {
		XImage imgRT = panel.createImage(imageId);
		int w1 = imgRT.getWidth();
		int h1 = imgRT.getHeight();
		int w2 = w1/2;
		int h2 = h1/2;
		imgRT.setTile(w1-w2, 0, w2, h2).setX(width-w2);
		// An image 40x40 and a panel 300 wide give 20x20 corners, a right column at 280, and top
		// and bottom edges 262 wide from x 19, with one pixel of overlap at each corner.
		int centerWidth = imgRT.getX()-w2+2; // 中间补漏
		
		XImage imgCT = panel.createImage(imageId);
		imgCT.setTile(w2, 0, 1, h2).scaleWidth(centerWidth).setWidth(centerWidth).setX(w2-1);
		
		XImage imgLB = panel.createImage(imageId);
		imgLB.setTile(0, h1-h2, w2, h2).setY(height-h2);
		// Vertical counterpart: a panel 200 high puts the bottom row at 180 and makes the side
		// edges 162 high from y 19.
		int centerHeight = imgLB.getY()-h2+2; // 中间补漏
		
		XImage imgLC = panel.createImage(imageId);
		imgLC.setTile(0, h2, w2, 1).scaleHeight(centerHeight).setHeight(centerHeight).setY(h2-1);
		
		XImage imgRB = panel.createImage(imageId);
		// The bottom-right corner reuses the right cap's x and the bottom-left's y, so it must be
		// placed after both.
		imgRB.setTile(w1-w2, h1-h2, w2, h2).setX(imgRT.getX()).setY(imgLB.getY());
		
		XImage imgCB = panel.createImage(imageId);
		imgCB.setTile(w2, h1-h2, 1, h2).scaleWidth(centerWidth).setWidth(centerWidth).setX(imgCT.getX()).setY(imgLB.getY());
		
		XImage imgRC = panel.createImage(imageId);
		imgRC.setTile(w1-w2, h2, w2, 1).scaleHeight(centerHeight).setHeight(centerHeight).setX(imgRT.getX()).setY(imgLC.getY());
		
		XImage imgLT = panel.createImage(imageId).setTile(0, 0, w2, h2);
		
		// Without fill the middle stays empty and only the frame is added.
		if(fill){
			XImage imgCC = panel.createImage(imageId);
			imgCC.setTile(w2, h2, 1, 1).scaleWidth(centerWidth).scaleHeight(centerHeight).
				setWidth(centerWidth).setHeight(centerHeight).setX(imgCT.getX()).setY(imgRC.getY());
			
			panel.addChild(imgCC.setOffsetX(offX).setOffsetY(offY));
		}

		// Pieces are added as the centre fill, then the edges, then three corners, then the
		// top-left, so each corner comes after the edges that overlap it.
		panel.addChild(imgRC.setOffsetX(offX).setOffsetY(offY));
		panel.addChild(imgCB.setOffsetX(offX).setOffsetY(offY));
		panel.addChild(imgLC.setOffsetX(offX).setOffsetY(offY));
		panel.addChild(imgCT.setOffsetX(offX).setOffsetY(offY));
		
		panel.addChild(imgRB.setOffsetX(offX).setOffsetY(offY));
		panel.addChild(imgRT.setOffsetX(offX).setOffsetY(offY));
		panel.addChild(imgLB.setOffsetX(offX).setOffsetY(offY));
		
		panel.addChild(imgLT.setOffsetX(offX).setOffsetY(offY));
	}
	
	final static Logger LOG = LoggerFactory.get(PanelStyle.class);

}
