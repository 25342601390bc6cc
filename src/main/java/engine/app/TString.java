/*
 * Renders text with Android Paint onto ARGB_4444 bitmaps and hands them to TSprite objects for
 * drawing, in two modes. Put builds one texture for a single string in clSprite. It rebuilds that
 * texture only when the text, width or alignment nibble changes, or when registered mode was built
 * last. For registered mode, AddString fills up to 256 slots, RegString wraps each slot into lines
 * and packs them top to bottom onto up to three sheets in clSpriteItem, keeping one area per slot
 * in stArea, and PutReg draws a slot by index or by its text. Init must run before either mode,
 * since it creates the sprites and areas, and Restore rebuilds whichever mode bRegString says was
 * built last, from the saved parameters.
 */
package engine.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;

public class TString {
	/**
	 * Number of sheets RegString can fill; the name lookups return 0 or false for an item whose
	 * sheet index is this value or more.
	 */
	private final int	MAX_SPRITE 	= 3;
	/**
	 * Slot count for lpItem and stArea; a slot index is also the frame index passed to its sheet
	 * sprite, and TextArray uses it as the most lines one string can wrap into.
	 */
	private final int	MAX_ITEM 	= 256;
	/**
	 * Doubled to 4096, the tallest sheet height RegString packs items into.
	 */
	private final int	TEXTURE_SIZE    = 1024*2;

	/**
	 * Static, so it is shared by every instance and loaded once by SetFont.
	 */
	static Typeface 	typeface 	= null;
	private TSprite		clSprite;
	private TSprite[]	clSpriteItem;	
	private Paint 		paint		= new Paint();
	/**
	 * One area per slot, handed whole to each sheet sprite so that frame i maps to stArea[i];
	 * _CreateImage also writes slot 0 for its single-string texture.
	 */
	private SArea[]		stArea;
	private float[]  	TextWidths;
	/**
	 * Pitch of one rendered line in registered mode, set by RegString and RegRestore.
	 */
	private int			LineHeight;
	public  TStringItem[] lpItem;
	/**
	 * Scratch buffer for the wrapped lines of the string being laid out, overwritten for each
	 * item.
	 */
	private String[]	TextArray;
    private FontMetrics fontMetrics;
    /**
     * Next free slot for AddString(String); only that overload and ClearString change it.
     */
    private int			FrameCount;

	/**
	 * Set true by RegString and RegRestore, and false by _CreateImage, _RestoreImage, ClearString,
	 * Delete and Init; Restore and _Put pick their path by it.
	 */
	public  boolean		bRegString = false;
	/**
	 * Together with SaveWidth, SaveFontSize and SaveOption, this records the last build so Restore
	 * can redo it; RegString saves its width, size and option here as well.
	 */
	public	String		SaveText;
	private int			SaveWidth;
	private int			SaveFontSize;
	private int			SaveOption;

	/**
	 * Allocates arrays only: sprites and areas are created in Init, so RegString or Put before
	 * Init would dereference null entries.
	 */
	public TString() {
		TextArray = new String[MAX_ITEM];

		clSpriteItem = new TSprite[MAX_SPRITE];
        lpItem 		 = new TStringItem[MAX_ITEM];
		stArea		 = new SArea[MAX_ITEM];
		// Filled with one width per character by Paint.getTextWidths, sized for strings of up to
		// 1024 characters.
		TextWidths 	 = new float[1024];

		FrameCount = 0;
		SaveText = "";
	}

	/**
	 * Loads the font once, creates the single-string sprite, the three sheet sprites and 256 empty
	 * areas, resets the cached state and registers this object with TStringList, which Release
	 * reverses.
	 */
	public void			Init(String pFontName) {
		SetFont(pFontName);
		clSprite = new TSprite();
		for (int i=0; i<MAX_SPRITE; i++) { clSpriteItem[i] = new TSprite(); }
		for (int i=0; i<MAX_ITEM; i++  ) { stArea[i] = new SArea();  }
		
		this.bRegString = false;
		FrameCount 		= 0;
		SaveText		= "";

		TStringList.Add(this);
	}
	/**
	 * Frees the textures of every sprite but keeps the sprite objects and the items, so Restore or
	 * a new RegString can fill them again; clearing SaveText makes the next Put of any non-empty
	 * text rebuild.
	 */
	public void		    Delete() {
		if (clSprite != null) { clSprite.Delete(); }
		for (int i=0; i<MAX_SPRITE; i++) { if (clSpriteItem[i] != null) { clSpriteItem[i].Delete(); } }

		this.bRegString = false;
		this.SaveText	= "";
	}
	/**
	 * Full teardown: after Delete, drops the sprite objects, unregisters from TStringList and
	 * empties every slot, so Init has to run again before further use.
	 */
	public void			Release() {
		this.Delete();
		clSprite = null;
		for (int i=0; i<MAX_SPRITE; i++) { clSpriteItem[i] = null; }
		
		TStringList.Delete(this);
		for (int i=0; i<MAX_ITEM; i++) { lpItem[i] = null; }
	}
	/**
	 * Rebuilds lost textures, redoing the registered sheets or the last single string, whichever
	 * was built last.
	 */
	public void			Restore() {
		if (bRegString) {  RegRestore(); }
		else 			{ _RestoreImage(SaveWidth, SaveFontSize, SaveOption, SaveText); }
	}

	/**
	 * Only the first font name takes effect: typeface is static, so later calls from any instance
	 * keep the face already loaded.
	 */
	public void 		SetFont(String pFontName) {
		if (typeface == null) {
			typeface = Typeface.createFromAsset(TDraw.Context.getResources().getAssets(), pFontName);
		}
	}

	/**
	 * The slot index doubles as the frame number inside its sheet sprite; an empty slot gives 0.
	 */
	public int			GetFrameWidth	(int pFrame) {		
		if (lpItem[pFrame] == null) { return 0; }
		else { 
			int n = lpItem[pFrame].Sprite; 
			return clSpriteItem[n].GetFrameWidth  (pFrame); 
		}
	}
	public int			GetFrameHeight	(int pFrame) {
		if (lpItem[pFrame] == null) { return 0; }
		else {
			int n = lpItem[pFrame].Sprite; 
			return clSpriteItem[n].GetFrameHeight (pFrame); 
		}
	}
	/**
	 * Finds the first slot whose stored text equals the query plus the backslash RegString
	 * appends, or plus a newline, using the first character as a quick filter; gives 0 if none
	 * matches or the sheet index is 3 or more. Example: after AddString("Start") and RegString,
	 * Str is "Start\\", so GetFrameWidth("Start") matches.
	 */
	public int			GetFrameWidth	(String pString) {
		for (int i=0; i<MAX_ITEM; i++) {
			if (lpItem[i] == null) continue;
			if (lpItem[i].Str.charAt(0) != pString.charAt(0)) continue;

			if ((lpItem[i].Str.compareTo(pString + "\\") == 0) 
			||	(lpItem[i].Str.compareTo(pString + "\n") == 0))	{
				int n = lpItem[i].Sprite;
				return (n < MAX_SPRITE) ? clSpriteItem[n].GetFrameWidth (i) : 0;
			}
		}
		return 0;
	}
	/**
	 * Same lookup as GetFrameWidth(String), returning the area height instead.
	 */
	public int			GetFrameHeight	(String pString) {
		for (int i=0; i<MAX_ITEM; i++) {
			if (lpItem[i] == null) continue;
			if (lpItem[i].Str.charAt(0) != pString.charAt(0)) continue;

			if ((lpItem[i].Str.compareTo(pString + "\\") == 0) 
			||	(lpItem[i].Str.compareTo(pString + "\n") == 0))	{
				int n = lpItem[i].Sprite;
				return (n < MAX_SPRITE) ? clSpriteItem[n].GetFrameHeight(i) : 0;
			}
		}
		return 0;
	}

	/**
	 * Empties every slot and restarts numbering at 0 but leaves the sheet textures loaded; PutReg
	 * returns false for every slot until strings are added again.
	 */
	public  void 		ClearString(){
		SaveText = "";
		for (int i=0; i<MAX_ITEM; i++) { if (lpItem[i] != null) { lpItem[i] = null; } }
		
		FrameCount  = 0;
		bRegString = false;
	}
	public  int			GetCount () {
		return FrameCount;
	}
	/**
	 * Strips double quotes, stores into slot FrameCount and returns that slot, so the first call
	 * returns 0; a null string returns -1 and takes no slot.
	 */
	public  int			AddString (String pString) {
		if (pString == null) { return -1; }
		
		if (pString != null) pString = pString.replaceAll("\"", "");
		AddString(FrameCount, pString);
		FrameCount++;
		return (FrameCount - 1);
	}
	/**
	 * Puts a fresh item in the given slot, replacing any earlier one; FrameCount is not advanced,
	 * so a later AddString(String) may overwrite this slot.
	 */
	public  void		AddString (int pFrame, String pString) {
		lpItem[pFrame] = new TStringItem();
		if (pString != null) pString = pString.replaceAll("\"", "");
		lpItem[pFrame].Str = pString;
	}

	/**
	 * Two passes over the filled slots use the same wrapping rule: the first finds each item's
	 * lines, widest line and sheet, and the second draws the lines onto one bitmap per sheet and
	 * loads it into clSpriteItem with the areas.
	 */
	public void			RegString(int pWidth, int pFontSize, int pOption) {
		int 	TextureWidth;
		int[]	PageHeight 	= new int[MAX_SPRITE];
		int		MaxTextureHeight;
		float 	MaxWidth;
		float 	CurrWidth;
		int 	Count;
		int 	nSprite;

		float x,y;
		float nWidth;

		SaveWidth 		 = pWidth;
		SaveFontSize 	 = pFontSize;
		SaveOption 		 = pOption;
		
		x = 0;
		nSprite = 0;
		MaxTextureHeight = TEXTURE_SIZE * 2;
		nWidth 	 = (pWidth == 0) ? TDraw.Width : pWidth;
		// The wrap width actually used is 512, and the sheet texture width below is taken from 512
		// as well; pWidth is only saved for RegRestore, which also wraps at 512.
		nWidth   = 512;

		paint.setAntiAlias(true);
		paint.setTextSize(pFontSize);
		paint.setColor(0xffffffff);
		paint.setTypeface(typeface);
		paint.setTextScaleX(1);

		// The low four bits of pOption choose alignment: 7 is left, 8 is center and anything else
		// is right; the draw x below follows the same choice.
		if ((pOption & 0x0F) == 7)	{ paint.setTextAlign(Align.LEFT);}else
		if ((pOption & 0x0F) == 8) { paint.setTextAlign(Align.CENTER); }
		else { paint.setTextAlign(Align.RIGHT); }
	
		// 라인 길이 계산.
		fontMetrics = paint.getFontMetrics();
		// 폰트 사이즈 결정
		for (int i=0; i<MAX_SPRITE; i++) { PageHeight[i] = 0; }
		// The line pitch is the font's full extent plus one pixel; for example, top -30.2 and
		// bottom 7.9 give ceil(38.1)+1 = 40.
		LineHeight = (int)(float)Math.ceil(Math.abs(fontMetrics.bottom) + Math.abs(fontMetrics.top)) + 1;

		for (int nItem=0; nItem<MAX_ITEM; nItem++) { 
			if (lpItem[nItem] == null) continue;
			
			// 라스트 프레임을 추가하여, 2중 프레임인 경우의 처리를 함.
			// 폰트의 가로 길이 계산
			if (!lpItem[nItem].Registered) lpItem[nItem].Str = lpItem[nItem].Str + "\\";
			lpItem[nItem].Registered = true;
			
			// 폰트 가로길이 계산. 
			for (int i=0; i<TextWidths.length; i++) { TextWidths[i] = 0;}
			// Str now ends in the appended backslash, which flushes the last line in the loop
			// below. It stays stored, so name lookups compare against the query plus "\\", and
			// neither RegRestore nor a second RegString appends it again.
			paint.getTextWidths(lpItem[nItem].Str, TextWidths);

			x = 0; y = 0; Count = 0; int nStart = 0;
			// Splits at each backslash or newline, and also when the running width x reaches
			// nWidth minus the current glyph's width, the current glyph then starting the next
			// line. With 10 px glyphs and width 512, x reaches 510 ≥ 502 at index 50, so the first
			// line is chars 0 to 49.
			for (int c=0; c<lpItem[nItem].Str.length(); c++) {
				if ((lpItem[nItem].Str.charAt(c) == '\\')
				||	(lpItem[nItem].Str.charAt(c) == '\n')){					
					TextArray[Count] = lpItem[nItem].Str.substring(nStart, c);
					nStart = c + 1;
					x = 0;
					Count++;
				}
				else {
					x = x + TextWidths[c];
					if (x >= nWidth - TextWidths[c]) {
						TextArray[Count] = lpItem[nItem].Str.substring(nStart, c);
						nStart = c;
						x = 0;
						Count++;
					}
				}
			}

			// The widest line, found by summing its glyph widths, becomes the item's area width
			// and the anchor for center and right alignment; empty lines are skipped.
			MaxWidth = 0;
			for (int i=0; i<TextWidths.length; i++) { TextWidths[i] = 0;}
			for (int n=0; n<Count; n++) {
				paint.getTextWidths(TextArray[n], TextWidths);
				if ((TextWidths != null) && (TextArray[n].length() > 0)) {
					CurrWidth = 0;
					for (int i=0; i<TextArray[n].length(); i++) {
						CurrWidth += TextWidths[i];
					}
					if (CurrWidth > MaxWidth) MaxWidth = CurrWidth;
				}
			}

			// 라인 설정과 함께 텍스쳐 시트의 수량 계산.
			lpItem[nItem].Sprite 	= nSprite;
			lpItem[nItem].Width		= MaxWidth;
			// Each item goes on sheet nSprite. The sheet advances once its height plus another
			// item of the same line count would exceed 4096. The drawing pass below starts a new
			// sheet when an item's Sprite differs from the current one.
			PageHeight[nSprite]			= PageHeight[nSprite] + (Count * LineHeight);

			// 이전 라인의 검사를 수행.
			if ((PageHeight[nSprite] + (Count * LineHeight)) > MaxTextureHeight) {
				// Example: with LineHeight 39 and two-line items of 78 px, after 52 items the
				// sheet holds 4056, and 4056+78 exceeds 4096, so the 53rd item goes on the next
				// sheet.
				nSprite++;
			}			
		}
	
		// 텍스쳐 사이즈 결정.
		TextureWidth  = TSystem.GetRealTextureSize(512);
		for (int i=0; i<MAX_SPRITE; i++) { PageHeight[i] = TSystem.GetRealTextureSize(PageHeight[i]); }
		
		// 글자이미지 생성
		Bitmap	  bitmap = Bitmap.createBitmap(TextureWidth, PageHeight[0], Bitmap.Config.ARGB_4444);
		Canvas  canvas = new Canvas(bitmap);
		bitmap.eraseColor(0x00000000);

		x = 0; y = 0; Count = 0; nSprite = 0;
		for (int nItem=0; nItem<MAX_ITEM; nItem++) {
			Count = 0;
			if (lpItem[nItem] != null) {
				// Sheet indexes never decrease in slot order, so when an item's sheet differs the
				// current bitmap is complete: it is loaded with the areas filled so far and
				// recycled, and drawing restarts at y 0 on a new bitmap.
				if (lpItem[nItem].Sprite != nSprite) {
					clSpriteItem[nSprite].Delete();
					clSpriteItem[nSprite].LoadBitmap(true, TextureWidth, PageHeight[nSprite], stArea, bitmap);
					bitmap.recycle();
					nSprite = lpItem[nItem].Sprite;
					bitmap = Bitmap.createBitmap(TextureWidth, PageHeight[nSprite], Bitmap.Config.ARGB_4444);
					canvas = new Canvas(bitmap);
					bitmap.eraseColor(0x00000000);
					y = 0;
				}
				for (int i=0; i<TextWidths.length; i++)  { TextWidths[i] = 0; }
				// Repeats the first pass's wrapping so the line split matches the counts used to
				// size the sheets.
				paint.getTextWidths(lpItem[nItem].Str, TextWidths);

				// 폰트 가로길이 계산. 
				x = 0; int nStart = 0; Count = 0;
				for (int c=0; c<lpItem[nItem].Str.length(); c++) {
					if ((lpItem[nItem].Str.charAt(c) == '\\')
					||	(lpItem[nItem].Str.charAt(c) == '\n')){					
						TextArray[Count] = lpItem[nItem].Str.substring(nStart, c);
						nStart = c + 1;
						x = 0;
						Count++;
					}
					else {
						x = x + TextWidths[c];
						if (x >= nWidth - TextWidths[c]) {
							TextArray[Count] = lpItem[nItem].Str.substring(nStart, c);
							nStart = c;
							x = 0;
							Count++;
						}
					}
				}

				// 폰트이미지의 영역을 설정.
				stArea[nItem] = new SArea ();
				stArea[nItem].Left   = 0;
				stArea[nItem].Top    = (short)y;
				stArea[nItem].Width  = (short)lpItem[nItem].Width;
				stArea[nItem].Height = (short)(Count * LineHeight);

				// 폰트 이미지 그리기.
				for (int n=0; n<Count; n++) {
					// A line's baseline sits ascent below its top, ascent being negative;
					// LineHeight 40, ascent -29, y 80 and n 1 give 80+40+29 = 149. Center draws at
					// half the area width and right at the full width, matching the paint's
					// alignment.
					if ((pOption & 0x0F) == 7	) { 
						canvas.drawText(TextArray[n], 0, (LineHeight * n) + y - fontMetrics.ascent, paint); 
					} else 
					if ((pOption & 0x0F) == 8  ) { 
						canvas.drawText(TextArray[n], stArea[nItem].Width/2, (LineHeight * n) + y - fontMetrics.ascent, paint);
					} else         { 
						canvas.drawText(TextArray[n], stArea[nItem].Width, (LineHeight * n) + y - fontMetrics.ascent, paint);
					}
				}
				// 다음 라인을 위한 Y값 이동.
				y += (Count * LineHeight);
			}

			// A sheet is uploaded when the next item belongs to another sheet, and the last one at
			// slot 255.
			if (nItem == (MAX_ITEM-1)) {
				clSpriteItem[nSprite].Delete();
				clSpriteItem[nSprite].LoadBitmap(true, TextureWidth, PageHeight[nSprite], stArea, bitmap);
				nSprite++;
				if (nSprite == MAX_SPRITE) break;
			}
		}
		// The bitmap last loaded at slot 255 is recycled once the loop ends.
		bitmap.recycle();

		this.bRegString = true;
	}
	/**
	 * Rebuilds the sheets after texture loss from the saved font size and option, using the stored
	 * strings, which already end in the backslash. The layout matches RegString, but each bitmap
	 * goes to RestoreBitmap on the existing sheet sprite, replacing Delete and LoadBitmap, so the
	 * areas are not passed again.
	 */
	public void			RegRestore() {
		int 	TextureWidth;
		int[]	PageHeight 	= new int[MAX_SPRITE];
		int		MaxTextureHeight;
		float 	MaxWidth;
		float 	CurrWidth;
		int 	Count;

		int	pWidth = SaveWidth;
		int pFontSize = SaveFontSize;
		int pOption   = SaveOption;
		
		float x = 0;
		int nSprite = 0;
		MaxTextureHeight = TEXTURE_SIZE * 2;
		pWidth 	 = (pWidth == 0) ? TDraw.Width : pWidth;
		// As in RegString, wrapping and texture width use 512 whatever width was saved.
		pWidth   = 512;

		paint.setAntiAlias(true);
		paint.setTextSize(pFontSize);
		paint.setColor(0xffffffff);
		paint.setTypeface(typeface);
		paint.setTextScaleX(1);

		if ((pOption & 0x0F) == 7)	{ paint.setTextAlign(Align.LEFT); }else
		if ((pOption & 0x0F) == 8) { paint.setTextAlign(Align.CENTER); }
		else { paint.setTextAlign(Align.RIGHT); }
	
		// 라인 길이 계산.
		fontMetrics = paint.getFontMetrics();
		// 폰트 사이즈 결정
		for (int i=0; i<MAX_SPRITE; i++) { PageHeight[i] = 0; }
		LineHeight = (int)(float)Math.ceil(Math.abs(fontMetrics.bottom) + Math.abs(fontMetrics.top)) + 1;

		for (int nItem=0; nItem<MAX_ITEM; nItem++) { 
			if (lpItem[nItem] == null) continue;
			
			// 폰트의 가로 길이 계산
			for (int i=0; i<TextWidths.length; i++) { TextWidths[i] = 0;}
			paint.getTextWidths(lpItem[nItem].Str, TextWidths);

			x = 0; int nStart = 0; Count = 0;
			for (int c=0; c<lpItem[nItem].Str.length(); c++) {
				if ((lpItem[nItem].Str.charAt(c) == '\\')
				||	(lpItem[nItem].Str.charAt(c) == '\n')){					
					TextArray[Count] = lpItem[nItem].Str.substring(nStart, c);
					nStart = c + 1;
					x = 0;
					Count++;
				}
				else {
					x = x + TextWidths[c];
					if (x >= pWidth - TextWidths[c]) {
						TextArray[Count] = lpItem[nItem].Str.substring(nStart, c);
						nStart = c;
						x = 0;
						Count++;
					}
				}
			}

			MaxWidth = 0;
			for (int i=0; i<TextWidths.length; i++) { TextWidths[i] = 0;}
			for (int n=0; n<Count; n++) {
				paint.getTextWidths(TextArray[n], TextWidths);
				if ((TextWidths != null) && (TextArray[n].length() > 0)) {
					CurrWidth = 0;
					for (int i=0; i<TextArray[n].length(); i++) {
						CurrWidth += TextWidths[i];
					}
					if (CurrWidth > MaxWidth) MaxWidth = CurrWidth;
				}
			}

			// 라인 설정과 함께 텍스쳐 시트의 수량 계산.
			lpItem[nItem].Sprite 	= nSprite;
			lpItem[nItem].Width		= MaxWidth;
			PageHeight[nSprite]			= PageHeight[nSprite] + (Count * LineHeight);

			// 이전 라인의 검사를 수행.
			if ((PageHeight[nSprite] + (Count * LineHeight)) > MaxTextureHeight) {
				nSprite++;
			}			
		}
	
		// 텍스쳐 사이즈 결정.
		TextureWidth  = TSystem.GetRealTextureSize(pWidth);
		for (int i=0; i<MAX_SPRITE; i++) { PageHeight[i] = TSystem.GetRealTextureSize(PageHeight[i]); }
		
		// 글자이미지 생성
		Bitmap	  bitmap = Bitmap.createBitmap(TextureWidth, PageHeight[0], Bitmap.Config.ARGB_4444);
		Canvas  canvas = new Canvas(bitmap);
		bitmap.eraseColor(0x00000000);

		x = 0; int y = 0;
		Count = 0; nSprite = 0;
		for (int nItem=0; nItem<MAX_ITEM; nItem++) {
			Count = 0;
			if (lpItem[nItem] != null) {
				if (lpItem[nItem].Sprite != nSprite) {
					// RestoreBitmap gets only the bitmap; the sheet keeps the areas it was given
					// by RegString.
					clSpriteItem[nSprite].RestoreBitmap(bitmap, true);
					bitmap.recycle();
					nSprite = lpItem[nItem].Sprite;
					bitmap = Bitmap.createBitmap(TextureWidth, PageHeight[nSprite], Bitmap.Config.ARGB_4444);
					canvas = new Canvas(bitmap);
					bitmap.eraseColor(0x00000000);
					y = 0;
				}
				for (int i=0; i<TextWidths.length; i++)  { TextWidths[i] = 0; }
				paint.getTextWidths(lpItem[nItem].Str, TextWidths);

				// 폰트 가로길이 계산. 
				x = 0; int nStart = 0; Count = 0;
				for (int c=0; c<lpItem[nItem].Str.length(); c++) {
					if ((lpItem[nItem].Str.charAt(c) == '\\')
					||	(lpItem[nItem].Str.charAt(c) == '\n')){					
						TextArray[Count] = lpItem[nItem].Str.substring(nStart, c);
						nStart = c + 1;
						x = 0;
						Count++;
					}
					else {
						x = x + TextWidths[c];
						if (x >= pWidth - TextWidths[c]) {
							TextArray[Count] = lpItem[nItem].Str.substring(nStart, c);
							nStart = c;
							x = 0;
							Count++;
						}
					}
				}

				// 폰트이미지의 영역을 설정.
				stArea[nItem] = new SArea ();
				stArea[nItem].Left   = 0;
				stArea[nItem].Top    = (short)y;
				stArea[nItem].Width  = (short)lpItem[nItem].Width;
				stArea[nItem].Height = (short)(Count * LineHeight);

				// 폰트 이미지 그리기.
				for (int n=0; n<Count; n++) {
					if ((pOption & 0x0F) == 7	) { 
						canvas.drawText(TextArray[n], 0, (LineHeight * n) + y - fontMetrics.ascent, paint); 
					} else 
					if ((pOption & 0x0F) == 8  ) { 
						canvas.drawText(TextArray[n], stArea[nItem].Width/2, (LineHeight * n) + y - fontMetrics.ascent, paint);
					} else         { 
						canvas.drawText(TextArray[n], stArea[nItem].Width, (LineHeight * n) + y - fontMetrics.ascent, paint);
					}
				}
				// 다음 라인을 위한 Y값 이동.
				y += (Count * LineHeight);
			}

			if (nItem == (MAX_ITEM-1)) {
				clSpriteItem[nSprite].RestoreBitmap(bitmap, true);
				nSprite++;
				if (nSprite == MAX_SPRITE) break;
			}
		}
		bitmap.recycle();
		
		this.bRegString = true;
	}

	/**
	 * Builds the single-string texture. It appends a backslash so the last line is split off,
	 * wraps at pWidth, and draws with pitch FontHeight, which unlike LineHeight has no extra
	 * pixel. It then loads the result into clSprite as frame 0 through stArea[0], and clearing
	 * bRegString sends Restore down the single-string path.
	 */
	private void		_CreateImage   (int pWidth, int pFontSize, int pOption, String pText) {
		int 	TextureWidth;
		int 	TextureHeight;
		int 	LineCount;
		float 	FontHeight;
		float 	x;

		paint.setAntiAlias(true);
		paint.setTextSize(pFontSize);
		paint.setColor(0xffffffff);
		paint.setTypeface(typeface);
		paint.setTextScaleX(1);

		if ((pOption & 0x0F) == 7)	{ paint.setTextAlign(Align.LEFT);}else
		if ((pOption & 0x0F) == 8) { paint.setTextAlign(Align.CENTER); }
		else { paint.setTextAlign(Align.RIGHT); }

		// 폰트의 텍스트 길이 계산
		// 라스트 프레임을 추가하여, 2중 프레임인 경우의 처리를 함.
		pText = pText + "\\";
		// 폰트 가로길이 계산. 
		for (int i=0; i<TextWidths.length; i++) { TextWidths[i] = 0;}
		paint.getTextWidths(pText, TextWidths);

		LineCount = 0; x = 0; int nStart = 0;
		
		for (int i=0; i<pText.length(); i++) {
			if ((pText.charAt(i) == '\\')
			||	(pText.charAt(i) == '\n')){
				TextArray[LineCount] = pText.substring(nStart, i);
				nStart = i + 1;
				x = 0;
				LineCount++;
			}
			else {
				x = x + TextWidths[i];
				// Same wrap rule as RegString, but against pWidth, which _Put has already turned
				// from 0 into the screen width.
				if (x >= pWidth - TextWidths[i]) {
					TextArray[LineCount] = pText.substring(nStart, i);
					nStart = i;
					x = 0;
					LineCount++;
				}
			}
		}
	
		// 라인 높이 결정.
		fontMetrics = paint.getFontMetrics();		
	    FontHeight = (float)Math.ceil(Math.abs(fontMetrics.bottom) + Math.abs(fontMetrics.top));
	    
	    // 너비와 높이가 계산된 경우, 최종 텍스쳐의 크기 결정.
		TextureWidth  = TSystem.GetRealTextureSize(pWidth);
		// Height comes from lines times pitch; 3 lines at 38 px give 114 before
		// GetRealTextureSize.
		TextureHeight = TSystem.GetRealTextureSize((int)((FontHeight * LineCount))); 

		// 글자이미지 생성
		Bitmap	  bitmap = Bitmap.createBitmap(TextureWidth, TextureHeight, Bitmap.Config.ARGB_4444);
		Canvas  canvas = new Canvas(bitmap);
		bitmap.eraseColor(0x00000000);
		
		// 폰트 이미지 그리기.
		for (int i=0; i<LineCount; i++) {
			if (TextArray[i] == null) continue;
			if ((pOption & 0x0F) == 7	) { 
				canvas.drawText(TextArray[i], 0, (FontHeight * i) - fontMetrics.ascent, paint); 
			} else 
			if ((pOption & 0x0F) == 8  ) { 
				// Center and right alignment are anchored to pWidth, not to the measured text
				// width.
				canvas.drawText(TextArray[i], pWidth / 2, (FontHeight * i) - fontMetrics.ascent, paint);
			} else         { 
				canvas.drawText(TextArray[i], pWidth, (FontHeight * i) - fontMetrics.ascent, paint);
			}
		}

		// 폰트이미지의 영역을 설정.
		stArea[0].Left   = 0;
		stArea[0].Top    = 0;
		stArea[0].Width  = (short)pWidth;
		stArea[0].Height = (short)(LineCount * FontHeight + 1);

		// Frees the old texture before loading the new bitmap; the bitmap is recycled after
		// LoadBitmap returns.
		clSprite.Delete();
		clSprite.LoadBitmap(true, TextureWidth, TextureHeight, stArea, bitmap);
		bitmap.recycle();
		
		this.bRegString = false;
	}
	/**
	 * Draws like _CreateImage from the saved parameters but hands the bitmap to
	 * clSprite.RestoreBitmap; returns early when Release has dropped clSprite.
	 */
	private void	    _RestoreImage  (int pWidth, int pFontSize, int pOption, String pText) {
		int 	TextureWidth;
		int 	TextureHeight;
		int 	LineCount;
		float 	FontHeight;
		float 	x;

		int	n = 0;
		LineCount = 0;
		if (clSprite == null) return;
		
		paint.setAntiAlias(true);
		paint.setTextSize(pFontSize);
		paint.setColor(0xffffffff);
		paint.setTypeface(typeface);
		paint.setTextScaleX(1);

		if ((pOption & 0x0F) == 7)	{ paint.setTextAlign(Align.LEFT);}else
		if ((pOption & 0x0F) == 8) { paint.setTextAlign(Align.CENTER); }
		else { paint.setTextAlign(Align.RIGHT); }

		// 폰트의 텍스트 길이 계산
		// 라스트 프레임을 추가하여, 2중 프레임인 경우의 처리를 함.
		pText = pText + "\\";
		// 폰트 가로길이 계산. 
		for (int i=0; i<TextWidths.length; i++) { TextWidths[i] = 0;}
		paint.getTextWidths(pText, TextWidths);
		
		x = 0; n = 0; LineCount = 0;
		for (int i=0; i<pText.length(); i++) {
			if ((pText.charAt(i) == '\\')
			||	(pText.charAt(i) == '\n')){					
				TextArray[LineCount] = pText.substring(n, i);
				n = i + 1;
				x = 0;
				LineCount++;
			}
			else {
				x = x + TextWidths[i];
				if (x >= pWidth - TextWidths[i]) {
					TextArray[LineCount] = pText.substring(n, i);
					n = i;
					x = 0;
					LineCount++;
				}
			}
		}

		// 라인 높이 결정.
		fontMetrics = paint.getFontMetrics();		
	    FontHeight = (float)Math.ceil(Math.abs(fontMetrics.bottom) + Math.abs(fontMetrics.top));
	    
	    // 너비와 높이가 계산된 경우, 최종 텍스쳐의 크기 결정.
		TextureWidth  = TSystem.GetRealTextureSize(pWidth);
		TextureHeight = TSystem.GetRealTextureSize((int)((FontHeight * LineCount))); 

		// 글자이미지 생성
		Bitmap	  bitmap = Bitmap.createBitmap(TextureWidth, TextureHeight, Bitmap.Config.ARGB_4444);
		Canvas  canvas = new Canvas(bitmap);
		bitmap.eraseColor(0x00000000);
		
		// 폰트 이미지 그리기.
		for (int i=0; i<LineCount; i++) {
			if (TextArray[i] == null) continue;
			if ((pOption & 0x0F) == 7	) { 
				canvas.drawText(TextArray[i], 0, (FontHeight * i) - fontMetrics.ascent, paint); 
			} else 
			if ((pOption & 0x0F) == 8  ) { 
				canvas.drawText(TextArray[i], pWidth / 2, (FontHeight * i) - fontMetrics.ascent, paint);
			} else         { 
				canvas.drawText(TextArray[i], pWidth, (FontHeight * i) - fontMetrics.ascent, paint);
			}
		}
		// 폰트이미지의 영역을 설정.
		stArea[0].Left   = 0;
		stArea[0].Top    = 0;
		stArea[0].Width  = (short)pWidth;
		stArea[0].Height = (short)(LineCount * FontHeight + 1);

		clSprite.RestoreBitmap(bitmap, true);
		bitmap.recycle();

        this.bRegString = false;
	}
	/**
	 * Rebuilds only when registered mode was built last, or when the quote-stripped text, the
	 * width or the alignment nibble differ from the last build; a change of font size alone reuses
	 * the old texture. Frame 0 is then drawn, with a shadow first if bit 0x1000 is set.
	 */
	private void	    _Put  (float pX, float pY,
							   int pWidth, int pColor, int pFontSize, 
							   float pZoomHorz, float pZoomVert, float pDegree,
							   int pOption, String pText) {
		boolean CreateMode = false;
		
		if (pText != null) pText = pText.replaceAll("\"", "");
		if (this.bRegString) CreateMode = true;
		if (pText.compareTo(SaveText) != 0) CreateMode = true; else
		if (pWidth 	 !=  SaveWidth) 		CreateMode = true; else
		if ((pOption & 0x0F) != (SaveOption & 0x0F)) CreateMode = true;
		
		if (CreateMode) {
			// A width of 0 means the full TDraw.Width, and that value is what gets saved.
			if (pWidth == 0) pWidth = TDraw.Width;
			SaveWidth 	 = pWidth;
			SaveFontSize = pFontSize;
			SaveText	 = pText;
			SaveOption   = pOption;

			TSystem.Debug("TString::Put()", "문자열 텍스쳐 생성 - " + 
					this.SaveWidth + ", " + this.SaveFontSize + ", " + this.SaveOption + ", " + this.SaveText);
			_CreateImage(pWidth, pFontSize, pOption, pText);
		}
		// 그림자 옵션
	    if  ((pOption & 0x1000) != 0) { 
	    	// The shadow is drawn one pixel right and down with color 0xFF, before the main text
	    	// so the text covers it.
	    	clSprite.Put(pX + 1, pY + 1, 0, 0xFF, pZoomHorz, pZoomVert, pDegree, pOption); 
	    }
	    clSprite.Put(pX, pY, 0, pColor, pZoomHorz, pZoomVert, pDegree, pOption);
	}

	/**
	 * Unscaled, unrotated form.
	 */
	public void			Put  		(float pX, float pY,   
									 int pWidth, int pColor, 
    			                     int pFontSize, int pOption, String pText) {
		_Put(pX, pY, pWidth, pColor, pFontSize, 1, 1, 0, pOption, pText);
	}
	/**
	 * One zoom value is applied to both axes.
	 */
	public void			Put  		(float pX, float pY,   
									 int pWidth, int pColor, int pFontSize,
									 float pZoom, float pDegree,
									 int pOption, String pText) {
		Put(pX, pY, pWidth, pColor, pFontSize, pZoom, pZoom, pDegree, pOption, pText);
	}
	public void			Put  		(float pX, float pY,   
									 int pWidth, int pColor, int pFontSize, 
									 float pZoomHorz, float pZoomVert, float pDegree,
									 int pOption, String pText) {		
		_Put(pX, pY, pWidth, pColor, pFontSize, pZoomHorz, pZoomVert, pDegree, pOption, pText);
	}	
												  				
	/**
	 * Unscaled, unrotated lookup by text.
	 */
	public boolean		PutReg 	(float pX, float pY, 
    		                 	 int pColor, int pOption, String pString) {
	    return PutReg(pX, pY, pColor, 1, 1, 0, pOption, pString);
	}
	public boolean		PutReg 	(float pX, float pY, 
			                     int pColor, float pZoom, float pDegree, 
			                     int pOption, String pString) {
	    return PutReg(pX, pY, pColor, pZoom, pZoom, pDegree, pOption, pString);
	}
	/**
	 * Strips quotes from pString, then draws the slot whose text equals it plus the appended
	 * backslash or a newline; returns false if none matches or the sheet index is 3 or more. With
	 * bit 0x1000 set, a black shadow carrying pColor's alpha is drawn first, half a pixel right
	 * and down.
	 */
	public boolean		PutReg 	(float pX, float pY, 
		                     	 int pColor, float pZoomHorz, float pZoomVert, float pDegree,
		                     	 int pOption, String pString) {		
			for (int n=0; n<MAX_ITEM; n++) {
				if (lpItem[n] == null) continue;
				
				pString = pString.replaceAll("\"", "");
				if (lpItem[n].Str.charAt(0) != pString.charAt(0)) continue;

				if ((lpItem[n].Str.compareTo(pString + "\\") == 0) 
				||	(lpItem[n].Str.compareTo(pString + "\n") == 0))	{
					int nSprite = lpItem[n].Sprite;
					if (nSprite >= MAX_SPRITE) return false;
					
				    if  ((pOption & 0x1000) != 0) { 
				    	clSpriteItem[nSprite].Put(pX + 0.5f, pY + 0.5f, n, 
				    			TSystem.RGBAToColor(0, 0, 0, TSystem.ColorToA(pColor)), 
				    			pZoomHorz, pZoomVert, pDegree, pOption); 
				    }
					clSpriteItem[nSprite].Put(pX, pY, n, pColor, 
							pZoomHorz, pZoomVert, pDegree, pOption); 
					return true;
				}
			}
			return false;
	}
	public boolean 		PutReg 	(float pX, float pY,   
			                 		 int pColor,
			                 		 int pOption, int pFrame) {
	    return PutReg(pX, pY, pColor, 1, 1, 0, pOption, pFrame);
	}
	public boolean		PutReg 	(float pX, float pY,   
			                   		 int pColor,  float pZoom, float pDegree,
			                   		 int pOption, int pFrame) {
	    return PutReg(pX, pY, pColor, pZoom, pZoom, pDegree, pOption, pFrame);
	}
	/**
	 * Draws slot pFrame directly and returns false only for an empty slot; the shadow follows the
	 * same rule as the text-lookup form.
	 */
	public boolean		PutReg 	(float pX, float pY,   
				                 	 int pColor, 
					                 float pZoomHorz, float pZoomVert, float pDegree, 
					                 int pOption, int pFrame) {
		if (lpItem[pFrame] == null) return false;
	    	
		int nSprite = lpItem[pFrame].Sprite;
	    if  ((pOption & 0x1000) != 0) { 
	    	clSpriteItem[nSprite].Put(pX + 0.5f, pY + 0.5f, pFrame, 
		    			TSystem.RGBAToColor(0, 0, 0, TSystem.ColorToA(pColor)), 
		    			pZoomHorz, pZoomVert, pDegree, pOption); 
	    }
		clSpriteItem[nSprite].Put(pX, pY, pFrame, pColor, pZoomHorz, pZoomVert, pDegree, pOption); 

		return true;
	}
}
