/*
 * Static helpers that the game's drawing, sound, input and text code call. Draw wrappers forward
 * to TDraw, TSprite, TAni and TString, and subtract the shared camera offset
 * TGame.g_CameraX/g_CameraY when bCamera is set, so callers can pass world positions. The number
 * and colored-text routines split a value or a tagged string into pieces, draw each piece through
 * those wrappers, and measure text with GameState.g_SpriteManager's text library for the chosen
 * font size. Shared static state is the random sequence in g_seed, which RandomSetSeed seeds and
 * RandomNext steps, and the scratch colBox that the point-collision overloads overwrite. Volume
 * clamping, asset-path building and GameAnalytics SDK setup round it out.
 */
package com.ralvevia.ElfDefense;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.toast.android.analytics.GameAnalytics;
import com.toast.android.analytics.exception.CampaignException;

import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TDraw;
import engine.app.TSound;
import engine.app.TSprite;
import engine.app.TString;
import engine.app.TSystem;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class Lib {
	public static final float PI = (float) 3.141592653589793238;

	/**
	 * Binds the first imgCnt entries of img to one sprite sheet, giving each the frame index at
	 * the same position in idx; both arrays need at least imgCnt entries, and the img entries must
	 * already exist.
	 */
	public static void SpriteImageSet(GImage[] img, int imgCnt, TSprite ptSpt,
			int[] idx) {
		for (int i = 0; i < imgCnt; i++) {
			img[i].ptSpr = ptSpt;
			img[i].ID = idx[i];
		}
	}

	/**
	 * Scales num out of maxNum onto 0..imageMaxNum, truncating the result: num 30, maxNum 120,
	 * imageMaxNum 200 gives 30*100/120 = 25, then 25*200/100 = 50.
	 */
	public static int imagePercentage(int num, int maxNum, int imageMaxNum) {
		float total = 0;

		// The math is in float, so maxNum 0 does not throw; a positive num then gives infinity,
		// which the int cast turns into Integer.MAX_VALUE.
		total = num * 100.0f / maxNum * imageMaxNum / 100.0f;

		// Only negative results are clamped; num above maxNum yields more than imageMaxNum.
		if (total < 0) {
			total = 0;
		}
		return (int) total;

	}

	/**
	 * The four components are packed by TSystem.RGBAToColor; with bCamera the camera offset is
	 * subtracted so x, y are world coordinates.
	 */
	public static void DrawFillRect(int x, int y, int w, int h, int color1,
			int color2, int color3, int color4, boolean bCamera) {
		if (!bCamera)
			TDraw.Fill(x, y, w, h, TSystem.RGBAToColor(color1, color2, color3,
					color4));
		else
			TDraw.Fill(x - TGame.g_CameraX, y - TGame.g_CameraY, w, h,
					TSystem.RGBAToColor(color1, color2, color3, color4));
	}

	public static void DrawFillRect(int x, int y, int w, int h, int color,
			boolean bCamera) {
		if (!bCamera)
			TDraw.Fill(x, y, w, h, color);
		else
			TDraw.Fill(x - TGame.g_CameraX, y - TGame.g_CameraY, w, h, color);
	}

	public static void DrawFillRect(int x, int y, int w, int h, int color1,
			int color2, int color3, int color4, boolean bCamera, boolean bScale) {
		if (!bCamera)
			TDraw.Fill(x, y, w, h, TSystem.RGBAToColor(color1, color2, color3,
					color4));
		else
			TDraw.Fill(x - TGame.g_CameraX, y - TGame.g_CameraY, w, h,
					TSystem.RGBAToColor(color1, color2, color3, color4));
	}

	/**
	 * Draws an outline from four 1-pixel fills: top and bottom spans w wide at rows y and y+h, and
	 * left and right spans h tall at columns x and x+w.
	 */
	public static void DrawRect(int x, int y, int w, int h, int color1,
			int color2, int color3, int color4, boolean bCamera) {
		if (!bCamera) {
			TDraw.Fill(x, y, w, 1, TSystem.RGBAToColor(color1, color2, color3,
					color4));
			TDraw.Fill(x, y + h, w, 1, TSystem.RGBAToColor(color1, color2,
					color3, color4));
			TDraw.Fill(x, y, 1, h, TSystem.RGBAToColor(color1, color2, color3,
					color4));
			TDraw.Fill(x + w, y, 1, h, TSystem.RGBAToColor(color1, color2,
					color3, color4));
		} else {
			TDraw.Fill(x - TGame.g_CameraX, y - TGame.g_CameraY, w, 1,
					TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x - TGame.g_CameraX, y + h - TGame.g_CameraY, w, 1,
					TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x - TGame.g_CameraX, y - TGame.g_CameraY, 1, h,
					TSystem.RGBAToColor(color1, color2, color3, color4));
			TDraw.Fill(x + w - TGame.g_CameraX, y - TGame.g_CameraY, 1, h,
					TSystem.RGBAToColor(color1, color2, color3, color4));
		}
	}

	/**
	 * Plays the effect once at normal speed.
	 */
	public static void FxPlay(int pChannel, boolean pLoop) {
		FxPlay(pChannel, pLoop, 1.0f);
	}

	public static void FxPlay(int pChannel, boolean pLoop, float pSpeed) {
		// Passes 0 as the repeat argument for a single play and -1 when looping.
		if (pLoop == false) {
			TSound.Play(pChannel, 0, pSpeed);
		} else {
			TSound.Play(pChannel, -1, pSpeed);
		}
	}

	/**
	 * Stops the background music through TBGM, the same call that SoundAllStop makes.
	 */
	public static void SoundStop(int pChannel) {
		TBGM.Stop();
	}

	public static void FxSoundStop(int pChannel) {
		TSound.Stop(pChannel);
	}

	/**
	 * Stops only the TBGM track; effect sounds are stopped by SoundStop() below.
	 */
	public static void SoundAllStop() {
		TBGM.Stop();
	}

	/**
	 * Stops effect sounds through TSound, not the background music.
	 */
	public static void SoundStop() {
		TSound.Stop();
	}

	/**
	 * Draws the frame bound to Img by SpriteImageSet, with separate width and height zoom.
	 */
	public static void GImageDraw(GImage Img, int pX, int pY, int pColor,
			float pWZoom, float pHZoom, float pDegree, boolean bCamera,
			int pOption) {
		if (!bCamera)
			Img.ptSpr.Put(pX, pY, Img.ID, pColor, pWZoom, pHZoom, pDegree,
					pOption);
		else
			Img.ptSpr.Put(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Img.ID,
					pColor, pWZoom, pHZoom, pDegree, pOption);
	}

	public static void GImageDraw(GImage Img, int pX, int pY, int pColor,
			float pZoom, float pDegree, boolean bCamera) {
		GImageDraw(Img, pX, pY, pColor, pZoom, pDegree, bCamera, 0);
	}

	/**
	 * The single pZoom value is used for both axes.
	 */
	public static void GImageDraw(GImage Img, int pX, int pY, int pColor,
			float pZoom, float pDegree, boolean bCamera, int pOption) {
		if (!bCamera)
			Img.ptSpr.Put(pX, pY, Img.ID, pColor, pZoom, pZoom, pDegree,
					pOption);
		else
			Img.ptSpr.Put(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Img.ID,
					pColor, pZoom, pZoom, pDegree, pOption);
	}

	public static void GImageDraw(TSprite Img, int pX, int pY, int pFrame,
			int pColor, float pZoom, float pDegree, boolean bCamera) {
		GImageDraw(Img, pX, pY, pFrame, pColor, pZoom, pDegree, bCamera, 0);
	}

	/**
	 * Same as the GImage form, but takes a raw sprite sheet and an explicit frame index.
	 */
	public static void GImageDraw(TSprite Img, int pX, int pY, int pFrame,
			int pColor, float pZoom, float pDegree, boolean bCamera, int pOption) {
		if (!bCamera)
			Img.Put(pX, pY, pFrame, pColor, pZoom, pZoom, pDegree, pOption);
		else
			Img.Put(pX - TGame.g_CameraX, pY - TGame.g_CameraY, pFrame, pColor,
					pZoom, pZoom, pDegree, pOption);
	}

	public static void GAniFrameDraw(TAni Ani, int pX, int pY, int Action,
			int pFrame, int alpha, float pZoom, float pDegree, boolean bCamera) {
		GAniFrameDraw(Ani, pX, pY, Action, pFrame, alpha, pZoom, pDegree,
				bCamera, 0);
	}

	/**
	 * Action selects the animation's action and pFrame selects the frame within it.
	 */
	public static void GAniFrameDraw(TAni Ani, int pX, int pY, int Action,
			int pFrame, int alpha, float pZoom, float pDegree, boolean bCamera,
			int pOption) {
		if (!bCamera)
			Ani.PutFrame(pX, pY, Action, pFrame, alpha, pZoom, pDegree,
					pOption);
		else
			Ani.PutFrame(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Action,
					pFrame, alpha, pZoom, pDegree, pOption);
	}

	public static void GAniFrameDraw(TAni Ani, int pX, int pY, int Action,
			int pFrame, int alpha, float pWZoom, float pHZoom, float pDegree,
			boolean bCamera, int pOption) {
		if (!bCamera)
			Ani.PutFrame(pX, pY, Action, pFrame, alpha, pWZoom, pHZoom,
					pDegree, pOption);
		else
			Ani.PutFrame(pX - TGame.g_CameraX, pY - TGame.g_CameraY, Action,
					pFrame, alpha, pWZoom, pHZoom, pDegree, pOption);
	}

	/**
	 * Counts decimal digits by dividing by 10 until nothing remains; the do-while counts 0 as one
	 * digit, 4095 gives 4, and any negative input gives 1 because the first division leaves a
	 * value that is not positive.
	 */
	public static int GetNum10Cnt(int nNum) {
		int num, count = 0;
		num = nNum;

		do {
			count++;
			num = num / 10;
		} while (num > 0);

		return count;
	}

	// type 3 -> right aligned at x, 7 -> left aligned, 8 -> centered
	public static void DrawNumber(TAni Ani, int x, int y, int type, long value,
			int numSize, int actionNum, int alpha, float pZoom, boolean bCamera) {
		int count, i;

		int valueLength = 0;
		long temp, number;
		int destx = 0;
		long _10;
		_10 = 1;
		temp = value;

		// Negative values draw nothing; only a console message is printed.
		if (value < 0) {
			System.out.print("Number Overflow\n");
		} else {
			// Counts digits the same way as GetNum10Cnt, so 0 draws a single digit.
			do {
				valueLength++;
				temp = temp / 10;
			} while (temp != 0);

			// Centered mode shifts x left by half the total width and then draws left-aligned: 3
			// digits of size 20 start 30 pixels left of x.
			if (type == 8) {
				type = 7;
				x -= valueLength * numSize / 2;
			}

			count = valueLength;
			do {
				// Rebuilds _10 as 10^(count-1) on each pass; as a long it reaches 10^18 for a
				// 19-digit value without overflowing.
				for (i = 0; i < count - 1; i++)
					_10 *= (long) 10;

				// Picks digits from most significant to least: for 507, _10 = 100 gives 5, then 10
				// gives 0, then 1 gives 7.
				number = (long) (value / _10 % 10);
				if (type == 7) {
					GAniFrameDraw(Ani, x + destx, y, actionNum, (int) number,
							alpha, pZoom, (float) 0, bCamera, 0);
					destx += numSize;
				} else if (type == 3) {
					// Right-aligned mode places the digit with count places left at
					// (count-1)*numSize left of x, so the last digit sits at x: 507 with numSize
					// 20 puts 5 at x-40, 0 at x-20 and 7 at x; any other type draws nothing.
					destx = -(count - 1) * numSize;
					GAniFrameDraw(Ani, x + destx, y, actionNum, (int) number,
							alpha, pZoom, (float) 0, bCamera, 0);
				}
				_10 = 1;
				count--;
			} while (count > 0);
		}
	}

	/**
	 * Draws a non-negative float as integer digits followed by exactly two truncated fraction
	 * digits, with a 6-pixel gap between the two parts; type 7 is left-aligned and type 3
	 * right-aligned.
	 */
	public static void DrawNumber(TAni Ani, int x, int y, int type,
			float value, int numSize, int actionNum, int alpha, float pZoom,
			boolean bCamera) {
		int count, i, temp, number, intValue;

		int valueLength = 0;
		int destx = 0;
		int _10, rest;

		_10 = 1;
		intValue = (int) value;
		// Keeps two fraction digits by truncation: 3.756 gives intValue 3 and rest 75.
		rest = (int) ((value - intValue) * 100);
		temp = intValue;

		if (value < 0) {
			System.out.print("Number Overflow\n");
		} else {
			do {
				valueLength++;
				temp = temp / 10;
			} while (temp != 0);

			count = valueLength;

			// Draw Integer
			do {
				for (i = 0; i < count - 1; i++)
					_10 *= 10;

				number = intValue / _10 % 10;
				if (type == 7) {
					GAniFrameDraw(Ani, x + destx, y, actionNum, number, alpha,
							pZoom, (float) 0, bCamera);
					destx += numSize;
				} else if (type == 3) {
					// Right-aligned integer digits move two further digit widths plus 6 pixels
					// left to leave room for the fraction: 3.75 with numSize 20 puts the 3 at
					// x-46, then the 7 at x-20 and the 5 at x.
					destx = -((count + 2 - 1) * numSize + 6);
					GAniFrameDraw(Ani, x + destx, y, actionNum, number, alpha,
							pZoom, (float) 0, bCamera);
				}
				_10 = 1;
				count--;
			} while (count > 0);

			_10 = 1;

			// Draw rest
			if (type == 7) // leftAlign
			{
				// The 6-pixel gap that separates the fraction in left-aligned mode.
				destx += 6;
			}
			// Always draws the tens and then the units of rest, so 3.05 draws 0 and then 5 after
			// the gap.
			count = 2;
			do {
				for (i = 0; i < count - 1; i++)
					_10 *= 10;

				number = rest / _10 % 10;
				if (type == 7) // leftAlign
				{
					GAniFrameDraw(Ani, x + destx, y, actionNum, number, alpha,
							pZoom, (float) 0, bCamera);
					destx += numSize;
				} else if (type == 3) {
					destx = -(count - 1) * numSize;
					GAniFrameDraw(Ani, x + destx, y, actionNum, number, alpha,
							pZoom, (float) 0, bCamera);
				}
				_10 = 1;
				count--;
			} while (count > 0);
		}
	}

	/**
	 * Current state of the shared random sequence; every RandomNext call advances it.
	 */
	public static int g_seed;

	public static void RandomSetSeed() {
		int seed = TSystem.Random();

		// Uses the magnitude so the modulo below yields a value from 0 to 10000000.
		if (seed < 0)
			seed = -seed;

		// Applies one step of the RandomNext recurrence; seed%10000001 is at most 10000000, and
		// 10000000*211+37173533 = 2147173533 still fits in an int.
		g_seed = ((seed % 10000001 * 211 + 37173533) % 10000001);
	}

	/**
	 * Unseeded, g_seed starts at 0, so the first value is 37173533 % 10000001 = 7173530 and the
	 * sequence repeats on every run.
	 */
	public static int RandomNext() {
		// Random seead를 변경하여 0~10000000까지의 랜덤값을 추출한다.
		g_seed = ((g_seed * 211 + 37173533) % 10000001);

		return g_seed;
	}

	/**
	 * Wall-clock milliseconds since the epoch.
	 */
	public static long GetTime() {
		long time = System.currentTimeMillis();
		return time;
	}

	/**
	 * Scratch box that the coordinate-taking PointBoxCollision overloads fill before each test, so
	 * its contents only hold until the next call.
	 */
	public static Box colBox = new Box();

	/**
	 * Compares squared distance with squared radius, avoiding a square root; a point exactly on
	 * the circle counts as inside.
	 */
	public static boolean isPointInside(Circle circle, float x, float y) {
		boolean bReturn = false;
		float squareR;

		float lenX = x - circle.m_x;
		float lenY = y - circle.m_y;

		squareR = lenX * lenX + lenY * lenY;

		if (squareR <= circle.m_radius * circle.m_radius) {
			bReturn = true;
		}

		return bReturn;
	}

	/**
	 * Reads the box as centre (m_x, m_y) with half-extents m_w and m_h, and puts the circle centre
	 * into a 3x3 grid; zone = xZone + 3*yZone, so 0-2 is the top row, 4 is inside the box and 8 is
	 * bottom-right.
	 */
	public static boolean IntersectCircle(Box box, Circle circle) {
		boolean collisionDetected = false;

		int xZone = 0, yZone;
		if (circle.m_x < box.m_x - box.m_w) { // Left side
			xZone = 0;
		} else if (circle.m_x > box.m_x + box.m_w) { // Right side
			xZone = 2;
		} else { // Somewhere in between
			xZone = 1;
		}
		if (circle.m_y < box.m_y - box.m_h) { // Top
			yZone = 0;
		} else if (circle.m_y > box.m_y + box.m_h) { // Bottom
			yZone = 2;
		} else { // Somewhere in between
			yZone = 1;
		}
		int zone = xZone + yZone * 3;

		switch (zone) {
		case 1:
		case 7: // regions 1 and 7
			// Directly above or below: collides when the vertical gap is within radius plus
			// half-height; box y 100, h 20 and circle y 135, r 15 gives 35 <= 35, a hit.
			float distY = (float) Math.abs(circle.m_y - box.m_y);
			if (distY <= (circle.m_radius + box.m_h)) {
				collisionDetected = true;
			}
			break;

		case 3:
		case 5: // regions 3 and 5
			// Directly left or right: the same test on the horizontal gap and half-width.
			float distX = (float) Math.abs(circle.m_x - box.m_x);
			if (distX <= (circle.m_radius + box.m_w)) {
				collisionDetected = true;
			}
			break;

		case 4: // region 4
			collisionDetected = true;
			break;

		// Diagonal zones: the nearest box corner is the only point that can touch the circle, so
		// the corner is tested against the circle.
		default: // region 0, 2, 6 or 8
			int cornerX, cornerY;

			if (zone == 0 || zone == 6) { // Left
				cornerX = box.m_x - box.m_w;
			} else { // Right
				cornerX = box.m_x + box.m_w;
			}

			if (zone == 0 || zone == 2) { // Top
				cornerY = box.m_y - box.m_h;
			} else { // Bottom
				cornerY = box.m_y + box.m_h;
			}

			if (isPointInside(circle, cornerX, cornerY)) {
				collisionDetected = true;
			}

			break;
		}

		return collisionDetected;
	}

	/**
	 * Here m_w and m_h are read as the right and bottom edges, not sizes, and every edge is
	 * inclusive; the coordinate overloads below pass w and h straight into them.
	 */
	public static boolean PointBoxCollision(Pos pos, Box box) {
		if ((pos.m_x >= box.m_x) && (pos.m_x <= box.m_w) && (pos.m_y >= box.m_y)
				&& (pos.m_y <= box.m_h))
			return true;
		else
			return false;
	}

	public static boolean PointBoxCollision(Pos pos, int x, int y, int w,
			int h, boolean bScreenFactor) {
		if (bScreenFactor) {
			// Scales all four values by Define.g_fGameScreenFactor and truncates: a factor of 1.5
			// maps x 101 to 151.
			colBox.m_x = (int) (x * Define.g_fGameScreenFactor);
			colBox.m_y = (int) (y * Define.g_fGameScreenFactor);
			colBox.m_w = (int) (w * Define.g_fGameScreenFactor);
			colBox.m_h = (int) (h * Define.g_fGameScreenFactor);

			return PointBoxCollision(pos, colBox);
		} else {
			return PointBoxCollision(pos, x, y, w, h);
		}
	}

	public static boolean PointBoxCollision(Pos pos, int x, int y, int w, int h) {
		colBox.m_x = x;
		colBox.m_y = y;
		colBox.m_w = w;
		colBox.m_h = h;

		return PointBoxCollision(pos, colBox);
	}

	/**
	 * Overlap test with both boxes in left, top, right, bottom form; edges that only touch still
	 * count as overlapping.
	 */
	public static boolean BoundCheck(Box box1, Box box2) {
		return (box1.m_x <= box2.m_w) && (box1.m_w >= box2.m_x)
				&& (box1.m_y <= box2.m_h) && (box1.m_h >= box2.m_y);
	}

	/**
	 * Sorts the first Cnt entries in place, largest first, by swapping whenever a later entry is
	 * bigger than the one at i; this is O(Cnt^2), and Cnt below 2 leaves the array unchanged.
	 */
	void SortDown(int[] Array, int Cnt) {
		int i, k, temp;

		for (i = 0; i < Cnt - 1; i++) {
			for (k = i + 1; k < Cnt; k++) {
				if (Array[i] < Array[k]) {
					temp = Array[k];
					Array[k] = Array[i];
					Array[i] = temp;
				}
			}
		}
	}

	/**
	 * Same selection-style swap loop as SortDown, but puts the smallest entries first.
	 */
	public static void SortUp(int[] Array, int Cnt) {
		int i, k, temp;

		for (i = 0; i < Cnt - 1; i++) {
			for (k = i + 1; k < Cnt; k++) {
				if (Array[i] > Array[k]) {
					temp = Array[k];
					Array[k] = Array[i];
					Array[i] = temp;
				}
			}
		}
	}

	/**
	 * Stores the hit area and clears the pressed state.
	 */
	public static void ButtonSet(Button button, int x, int y, int w, int h) {
		button.m_x = x;
		button.m_y = y;
		button.m_w = w;
		button.m_h = h;

		button.m_Press = 0;
	}

	/**
	 * Sets m_Press from this one point only: 1 when it lies inside the button's edges, 0
	 * otherwise, so each call replaces the previous result.
	 */
	public static void ButtonCheck(Button button, int x, int y) {
		Pos pos = new Pos();
		pos.m_x = x;
		pos.m_y = y;

		if (PointBoxCollision(pos, button.m_x, button.m_y, button.m_w,
				button.m_h)) {
			button.m_Press = 1;
		}

		else {
			button.m_Press = 0;
		}
	}

	/**
	 * Uses font size 32 by default.
	 */
	public static void ExStringDraw(TString tString, String pString, int pX,
			int pY, int pLineWidth, int pH, int pColor, float pZoom,
			int nOption, int pAlign) {
		ExStringDraw(tString, pString, pX, pY, pLineWidth, pH, pColor, pZoom,
				nOption, pAlign, 32);
	}

	public static void ExStringDraw(TString tString, String pString, int pX,
			int pY, int pLineWidth, int pH, int pColor, float pZoom,
			int nOption, int pAlign, int pFontSize) {
		tString.Put(pX, pY, pLineWidth, pColor, pFontSize, pZoom, 0, pAlign,
				pString);
	}

	public static void ExStringDraw(int pString, int pX, int pY, int pColor,
			float pZoom, int nOption, int pAlign, int fontSize) {
		String str;

		// Formats the int as a plain decimal string and draws it with the escape handling below.
		str = String.format("%d", pString);
		ExStringDraw(str, pX, pY, pColor, pZoom, nOption, pAlign, fontSize);
	}

	public static void ExStringDraw(String pString, int pX, int pY, int pColor,
			float pZoom, int nOption, int pAlign, int fontSize) {
		// 사용자 ID : %% 를 : % 로 변환해야함
		byte[] szBuffer = null;
		int k;
		int length;
		String msg = pString;

		try {
			// Works on UTF-8 bytes; '%' is a single byte that never appears inside a multi-byte
			// sequence, so matching it byte by byte cannot split a character.
			szBuffer = pString.getBytes("UTF-8");
			length = szBuffer.length;

			int i = 0;
			int MARK = '%';

			for (i = 0; i < szBuffer.length - 1; i++) {
				// Each "%%" pair shifts the rest of the buffer left by one byte, which drops one
				// '%'; the scan then moves past the survivor, so "a%%b" becomes "a%b" and "%%%%"
				// becomes "%%".
				if ((szBuffer[i] == MARK) && (szBuffer[i + 1] == MARK)) {
					// Shift_Left 시킨다
					for (k = i; k < length; k++) {
						if (k == length - 1) {
							szBuffer[k] = 0;
						} else {
							szBuffer[k] = szBuffer[k + 1];
						}
					}
					length--;
				}
			}

			// If decoding throws, msg keeps the unchanged input string.
			msg = new String(szBuffer, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Picks the text library for this font size and draws with it.
		GameState.g_SpriteManager.GetTextLibrary(fontSize).DrawString(msg, pX,
				pY, pColor, pZoom, nOption, pAlign);
	}

	public static void ExStringDraw(String pString, int pX, int pY,
			int pLineWidth, int pH, int pColor, float pZoom, int nOption,
			int pAlign) {
	}

	public static void ExAreaStringDraw(String pString, int pX, int pY,
			int pLineWidth, int pH, short Left, short Top, short Width,
			short Height, int pColor, float pZoom, int nOption, int pAlign) {
	}

	public static void EXStringLenghtCut(String pString, int length,
			float pZoom) {
	}

	/**
	 * Any non-zero byte reads as true.
	 */
	public static boolean ByteToBoolean(byte pValue) {
		return pValue != 0;
	}

	/**
	 * Writes 1 for true and 0 for false into the single byte at pOffset.
	 */
	public static void BooleanToByte(boolean pValue, byte[] pBuffer,
			int pOffset) {
		if (pValue == true) {
			pBuffer[pOffset] = 0x01;
		} else {
			pBuffer[pOffset] = 0x00;
		}
	}

	public static void SetBgmVolume(int volume) {
		// Clamps the volume to 0..100: 150 becomes 100 and -5 becomes 0.
		volume = Math.max(0, Math.min(100, volume));

		GameState.g_SpriteManager.SetBgmVolume(volume);
	}

	public static int GetBgmVolume() {
		return GameState.g_SpriteManager.GetBgmVolume();
	}

	public static void SetFxVolume(int volume) {
		// Same 0..100 clamp as the background-music volume.
		volume = Math.max(0, Math.min(100, volume));

		GameState.g_SpriteManager.SetFxVolume(volume);
	}

	public static int GetFxVolume() {
		return GameState.g_SpriteManager.GetFxVolume();
	}

	/**
	 * Maps one hex digit, in either case, to its value; any other character, such as 'G', gives 0.
	 */
	static int ConvertCharToHex(char Chr) {
		int i;

		i = 0;

		switch (Chr) {
		case '0':
			i = 0;
			break;
		case '1':
			i = 1;
			break;

		case '2':
			i = 2;
			break;

		case '3':
			i = 3;
			break;

		case '4':
			i = 4;
			break;

		case '5':
			i = 5;
			break;

		case '6':
			i = 6;
			break;

		case '7':
			i = 7;
			break;

		case '8':
			i = 8;
			break;

		case '9':
			i = 9;
			break;

		case 'A':
		case 'a':
			i = 10;
			break;

		case 'B':
		case 'b':
			i = 11;
			break;

		case 'C':
		case 'c':
			i = 12;
			break;

		case 'D':
		case 'd':
			i = 13;
			break;

		case 'E':
		case 'e':
			i = 14;
			break;

		case 'F':
		case 'f':
			i = 15;
			break;
		}

		return i;
	}

	// A color tag is always 9 chars: '<', one marker char, RRGGBB in hex, '>'.
	static int ExStringColorDraw(String pString, int pX, int pY,
			float pZoom, int nOption, int pAlign, int PontSize) {
		int ReadIndex = 0;
		int TotalSize = pString.length();

		String DrawText = new String();
		int DrawTextIndex = 0;

		int X = pX, Y = pY;
		int Height = 0;
		int Width = 0;

		// Text before the first tag is drawn in opaque white.
		int Color = TSystem.RGBAToColor(255, 255, 255, 255);

		while (ReadIndex < TotalSize) {
			// A newline flushes the pending segment, returns X to pX and moves Y down by the
			// height of the segment just flushed.
			if (pString.charAt(ReadIndex) == '\n') {
				ExStringDraw(DrawText, X, Y, Color, pZoom, nOption, pAlign,
						PontSize);

				X = pX;

				Height = GameState.g_SpriteManager.GetTextLibrary(PontSize)
						.GetStringHeight(DrawText);
				Y += Height;
				DrawText = "";
				DrawTextIndex = 0;
				ReadIndex += 1;
			} else if ((pString.charAt(ReadIndex) == '<')
					&& (ReadIndex + 8 < TotalSize)
					&& (pString.charAt(ReadIndex + 8) == '>'))
			{
				// 색 변환
				ExStringDraw(DrawText, X, Y, Color, pZoom, nOption, pAlign,
						PontSize);

				// A tag flushes the text gathered so far at X and advances X by its width, so the
				// next color continues on the same line.
				X += GameState.g_SpriteManager.GetTextLibrary(PontSize)
						.GetStringWidth(DrawText);
				Width += GameState.g_SpriteManager.GetTextLibrary(PontSize)
						.GetStringWidth(DrawText);
				DrawText = "";
				DrawTextIndex = 0;

				// Skips the marker character at ReadIndex+1 and reads RR, GG and BB from +2 to +7:
				// "<xFF8000>" gives 15*16+15 = 255, 8*16 = 128 and 0, at alpha 255.
				Color = TSystem.RGBAToColor((ConvertCharToHex(pString
						.charAt(ReadIndex + 2)) * 16)
						+ (ConvertCharToHex(pString.charAt(ReadIndex + 3))),
						(ConvertCharToHex(pString.charAt(ReadIndex + 4)) * 16)
								+ (ConvertCharToHex(pString
										.charAt(ReadIndex + 5))),
						(ConvertCharToHex(pString.charAt(ReadIndex + 6)) * 16)
								+ (ConvertCharToHex(pString
										.charAt(ReadIndex + 7))), 255);

				ReadIndex += 9;
			} else {
				// Any other character, including a '<' with no '>' eight places later, is gathered
				// as plain text.
				DrawText += pString.charAt(ReadIndex);
				DrawTextIndex++;
				ReadIndex++;
			}
		}

		// Draws whatever text follows the last newline or tag.
		if (DrawTextIndex > 0) {
			ExStringDraw(DrawText, X, Y, Color, pZoom, nOption, pAlign,
					PontSize);
		}

		// The result is the total Y advance plus the last measured line height; with no newline
		// Height stays 0, so single-line text returns 0.
		return Y - pY + Height;
	}

	// A color tag is always 9 chars: '<', one marker char, RRGGBB in hex, '>'.
	static int GetStringColorWidth(String pString, int PontSize) {
		int ReadIndex = 0;
		int TotalSize = pString.length();

		String DrawText = new String();
		int DrawTextIndex = 0;

		int X = 0, Y = 0;
		int Height;
		int Width = 0;

		int Color = TSystem.RGBAToColor(255, 255, 255, 255);

		while (ReadIndex < TotalSize) {
			if (pString.charAt(ReadIndex) == '\n') {
				X = 0;

				Height = GameState.g_SpriteManager.GetTextLibrary(PontSize)
						.GetStringHeight(DrawText);
				Y += Height;
				DrawText = "";
				DrawTextIndex = 0;
				ReadIndex += 1;
			} else if ((pString.charAt(ReadIndex) == '<')
					&& (ReadIndex + 8 < TotalSize)
					&& (pString.charAt(ReadIndex + 8) == '>'))
			{
				// Tags take no width; for one line, "ab<xFF0000>cd" measures width("ab") plus
				// width("cd").
				X += GameState.g_SpriteManager.GetTextLibrary(PontSize)
						.GetStringWidth(DrawText);
				Width += GameState.g_SpriteManager.GetTextLibrary(PontSize)
						.GetStringWidth(DrawText);
				DrawText = "";
				DrawTextIndex = 0;

				Color = TSystem.RGBAToColor((ConvertCharToHex(pString
						.charAt(ReadIndex + 2)) * 16)
						+ (ConvertCharToHex(pString.charAt(ReadIndex + 3))),
						(ConvertCharToHex(pString.charAt(ReadIndex + 4)) * 16)
								+ (ConvertCharToHex(pString
										.charAt(ReadIndex + 5))),
						(ConvertCharToHex(pString.charAt(ReadIndex + 6)) * 16)
								+ (ConvertCharToHex(pString
										.charAt(ReadIndex + 7))), 255);

				ReadIndex += 9;
			} else {
				DrawText += pString.charAt(ReadIndex);
				DrawTextIndex++;
				ReadIndex++;
			}
		}

		// Adds the width of the text after the last tag or newline.
		if (DrawTextIndex > 0) {
			Width += GameState.g_SpriteManager.GetTextLibrary(PontSize)
					.GetStringWidth(DrawText);
		}
		return Width;
	}

	/**
	 * Opens the URL through the activity instance held in TowerDefence.me.
	 */
	public static void WebView(String url) {
		TowerDefence.me.WebView(url);
	}

	public static boolean AnxLoad(TAni pAni, TSprite ptSpt0, TSprite ptSpt1,
			TSprite ptSpt2, String pPath, String pFileName) {
		return AnxLoad(pAni, ptSpt0, ptSpt1, ptSpt2, pPath, pFileName, false);
	}

	/**
	 * Builds "img/<pPath>/<pFileName>.anx", or with bLocal adds "_" and Define.g_TextLanguage
	 * before the extension, and returns the loader's result; pPath "ui" with pFileName "title"
	 * loads "img/ui/title.anx".
	 */
	public static boolean AnxLoad(TAni pAni, TSprite ptSpt0, TSprite ptSpt1,
			TSprite ptSpt2, String pPath, String pFileName, boolean bLocal) {
			if (bLocal == true) {
				return pAni.Load(0, 0, ptSpt0, ptSpt1, ptSpt2, "img/"
						+ pPath + "/" + pFileName + "_"
						+ Define.g_TextLanguage + ".anx");
			} else {
				return pAni.Load(0, 0, ptSpt0, ptSpt1, ptSpt2, "img/"
						+ pPath + "/" + pFileName + ".anx");
			}
	}

	public static boolean SpriteLoad(TSprite pSprite, String pPath,
			String pFileName) {
		return SpriteLoad(pSprite, pPath, pFileName, false);
	}

	/**
	 * Same path rule as AnxLoad, with the ".spa" extension.
	 */
	public static boolean SpriteLoad(TSprite pSprite, String pPath,
			String pFileName, boolean bLocal) {
			if (bLocal == true) {
				return pSprite.Load(0, "img/" + pPath
						+ "/" + pFileName + "_" + Define.g_TextLanguage + ".spa");
			} else {
				return pSprite.Load(0, "img/" + pPath
						+ "/" + pFileName + ".spa");
			}
	}
	
	
	
	
	/**
	 * If the package lookup fails, version stays null and is still passed to the SDK.
	 */
	void AnalyticsToastInit() {
		String version = null; 
		try { 
		    PackageInfo packageInfo = TowerDefence.me.getApplicationContext().getPackageManager().getPackageInfo(TowerDefence.me.getApplicationContext().getPackageName(), 0); 
		    version = packageInfo.versionName; 
		} catch (PackageManager.NameNotFoundException e) {}
		
		int result = GameAnalytics.initializeSdk(TowerDefence.me.getApplicationContext(), "YOUR_APP_KEY", "YOUR_COMPANY_ID", version, false);
		// A non-zero result is only logged with the SDK's message; the campaign listener is
		// registered either way.
		if(result != 0) Log.d("error","initialize error " + GameAnalytics.getResultMessage(result));
		
		GameAnalytics.setCampaignListener(new GameAnalytics.CampaignListener() {
            @Override
            public void onPromotionVisibilityChanged(boolean isVisible) {
            }

            @Override
            public void onCampaignLoadSuccess(String target) {
            }

            @Override
            public void onCampaignLoadFail(String target, CampaignException e) {
            }

            @Override
            public void onCampaignVisibilityChanged(String target, boolean isVisible) {
            }

            @Override
            public void onMissionComplete(List<String> rewards) {
                // each completed mission, "KEY VALUE", asks the game server for its reward (11155)
                for (String reward : rewards) {
                    // Each reward must have at least two space-separated tokens with a numeric
                    // second one; otherwise split or parseLong throws out of this callback.
                    String[] mission = reward.split(" ");
                    engine.app.TClientNetwork.SendToastPromotinReq(mission[0], Long.parseLong(mission[1]));
                }
            }
        });
	}
}
