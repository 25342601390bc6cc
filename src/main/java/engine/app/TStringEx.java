/*
 * Draws and measures text from a glyph sheet held in one sprite. It converts each string to MS949
 * bytes and walks them so that a two-byte character takes a full cell and ASCII takes narrower
 * widths. Load must run first: it loads the sprite and sets the cell sizes and Col, which locate
 * each glyph's source rectangle. Put and PutArea call Lenght for every line's width and the block
 * height, pick each line's start X and the Y shift from pAlign, then draw glyph by glyph, and
 * PutArea also clips vertically. LenghtCut applies the same width rules to shorten a string with a
 * '..' suffix.
 */
package engine.app;

public class TStringEx
{
	TSprite clSprite = new TSprite();
	/**
	 * Cell sizes set by Load: HanWidth is the two-byte glyph width and the sheet grid step,
	 * EngWidth is that width minus 4, CharHeight is pHeight, and NumWidth comes from pHeight minus
	 * 8, not from the width.
	 */
	int HanWidth, EngWidth, CharHeight, NumWidth;
	/**
	 * Glyphs per sheet row; Location % Col and Location / Col give a glyph's grid column and row.
	 */
	int Col;

	int Ch[] = new int[2];
	/**
	 * One source rectangle rewritten for every glyph drawn by Put and PutArea.
	 */
	SArea stArea = new SArea();

	public void Load(int pResID, int pWidth, int pHeight, int pCol)
	{
		clSprite.Load(true, pResID);
		// Dividing and then multiplying by 0.5 leaves the value unchanged before the cast, so
		// pWidth 32 and pHeight 32 give HanWidth 32, EngWidth 28, CharHeight 32 and NumWidth 24.
		HanWidth = (int)(((float) pWidth) / 0.5f * 0.5f);
		EngWidth = (int)((((float) pWidth) - 4) / 0.5f * 0.5f);
		CharHeight = (int)(((float) pHeight) / 0.5f * 0.5f);
		NumWidth = (int)((((float) pHeight) - 8) / 0.5f * 0.5f);
		Col = pCol;
	}

	public void Restore()
	{
		clSprite.Restore();
	}

	public void Delete()
	{
		clSprite.Delete();
	}

	/**
	 * Looks up a letter's pixel width in the upper- or lower-case table and returns -1 for any
	 * other character; every entry is 24, so each letter measures 24 before zoom.
	 */
	int EngilshLenght(char iT)
	{
		//소문자 길이
		short sWs[]={24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24};
		//대문자 길이
		short sWl[]={24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24};

		if ((iT >= 'A') && (iT <= 'Z'))
		{
			return ((int)(sWl[iT - 'A'] /0.5f*0.5f));
		}
		else
		{
			if ((iT >= 'a') && (iT <= 'z'))
			{
				return ((int)(sWs[iT - 'a'] /0.5f*0.5f));
			}
		}

		return -1;
	}

	/**
	 * Measures text line by line: each byte adds its class's advance to CurrX, and LineW keeps the
	 * largest X reached on the current line. A newline resets X and adds CharHeight*pZoom to the
	 * height. Results go out through the per-line pLenght array and the one-element arrays pCnt
	 * and pHeight; pH is not read.
	 */
	void Lenght(String pString, float pH, float pZoom, float[] pLenght, int[] pCnt, float pHeight[])
	{
		// Room for 16 lines, so the text may contain at most 15 newlines.
		float LineW[] = new float[16];

		float LineH=(float) CharHeight * pZoom;
		float CurrX=0.f;

		int nLineCnt = 0;

		byte[] szBuffer;
		
		try
		{
			// The appended space moves CurrX but never raises LineW, so it does not widen the
			// result; if encoding fails, the outputs stay untouched.
			szBuffer = (pString + " ").getBytes("MS949");
		}
		catch (Exception e)
		{
			return;
		}

		for (int i = 0; i < szBuffer.length; i++)
		{
			// A byte at or above 128 begins a two-byte MS949 character: it adds one full HanWidth,
			// and the i++ below skips its trailing byte.
			if ((szBuffer[i]&0xff) >= 128)
			{
				CurrX+=(float) HanWidth * pZoom;
				if (LineW[nLineCnt] < Math.abs(CurrX))
				{
					LineW[nLineCnt] = Math.abs(CurrX);
				}

				i++;
			}
			else if ((szBuffer[i] >= 'a') && (szBuffer[i] <= 'z'))
			{
				if (szBuffer[i] == ' ')
				{
					CurrX+=EngWidth*pZoom/2.f;
				}
				else
				{
					CurrX+=EngilshLenght((char) szBuffer[i]) * pZoom;
					if (LineW[nLineCnt] < Math.abs(CurrX))
					{
						LineW[nLineCnt] = Math.abs(CurrX);
					}
				}
			}
			else if ((szBuffer[i] >= 'A') && (szBuffer[i] <= 'Z'))
			{
				if (szBuffer[i] == ' ')
					CurrX+=EngWidth * pZoom / 2.f;
				else
				{
					CurrX+=EngilshLenght((char) szBuffer[i]) * pZoom;
					if (LineW[nLineCnt] < Math.abs(CurrX))
					{
						LineW[nLineCnt] = Math.abs(CurrX);
					}
				}
			}
			else if ((szBuffer[i] == 0x0A))
			{
				CurrX = 0;
				LineH += (float) CharHeight * pZoom;
				nLineCnt++;
			}
			else if ((szBuffer[i] == ' ') || (szBuffer[i] == '.'))
			{
				// Spaces and periods advance by half of EngWidth without updating the line width,
				// so trailing ones are not counted.
				CurrX+=EngWidth*pZoom/2.f;
			}
			else if ((szBuffer[i] == '%'))
			{
				CurrX+=(EngWidth * 1.2f) *pZoom;
			}
			else if (szBuffer[i] >= '0' && szBuffer[i] <= '9')
			{
				CurrX+=(float) NumWidth * pZoom;
				if (LineW[nLineCnt] < Math.abs(CurrX))
				{
					LineW[nLineCnt] = Math.abs(CurrX);
				}
			}
			else
			{
				// Any other ASCII symbol gets a fixed 20 pixels before zoom.
				CurrX+=20.f * pZoom;
				if (LineW[nLineCnt] < Math.abs(CurrX))
				{
					LineW[nLineCnt] = Math.abs(CurrX);
				}
			}
		}

		// Turns the last line index into a count: for "ab\ncd" the index ends at 1, giving 2 lines
		// and a height of 2*CharHeight*pZoom.
		nLineCnt++;

		for (int i = 0; i < nLineCnt; i++)
		{
			pLenght[i] = LineW[i];
		}

		pCnt[0] = nLineCnt;
		pHeight[0] = LineH;
	}

	/**
	 * Draws pString anchored at pX,pY as pAlign selects; pLineWidth is not read, and pColor and
	 * pZoom are passed on to the sprite.
	 */
	public void Put(int pX, int pY, int pLineWidth, int pColor, float pZoom, int pAlign, String pString)
	{
		float LineW[] = new float[16];
		int StartPx[] = new int[16];
		int Location;
		byte[] szBuffer;

		if (pString == null)
		{
			return;
		}

		try
		{
			pString+=" ";
			szBuffer = pString.getBytes("MS949");
		}
		catch (Exception e)
		{
			return;
		}

		int[] pTempCnt = new int[1];
		float[] pTempHeight = new float[1];
		// pString already ends with a space here and Lenght appends another; both only move X.
		Lenght(pString, 10, pZoom, LineW, pTempCnt, pTempHeight);

		// Index of the last line, so the loops below fill StartPx for every line.
		int nLineCnt = pTempCnt[0] - 1;
		float LineH = pTempHeight[0];

		// X 축 초기화....
		switch (pAlign)
		{
			// Lines start at pX for 0, 6 and 7, are centered on pX by their own width for 1, 5 and
			// 8, and are right-aligned for 2, 3 and 4. Y moves up by half the block height for 0,
			// 2, 3, 7 and 8, by the full height for 4, 5 and 6, and stays put for 1. Any other
			// value leaves StartPx at 0 and pY unchanged.
			case 0:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = pX;
				}
				pY-=(int)(LineH / 2.f);
				break;
			}
			case 1:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k] / 2.f);
				}
				break;
			}
			case 2:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k]);
				}
				pY-=(int)(LineH / 2.f);
				break;
			}
			case 3:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k]);
				}
				pY-=(int)(LineH / 2.f);
				break;
			}
			case 4:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k]);
				}
				pY-=(int)(LineH);
				break;
			}
			case 5:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k] / 2.f);
				}
				pY-=(int)(LineH);
				break;
			}
			case 6:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = pX;
				}
				pY-=(int)(LineH);
				break;
			}
			case 7:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = pX;
				}
				pY-=(int)(LineH / 2.f);
				break;
			}
			case 8:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k] / 2.f);
				}
				pY-=(int)(LineH / 2.f);
				break;
			}
		}

		nLineCnt = 0;

		// Drawing restarts at the first line, and from here nLineCnt indexes StartPx as newlines
		// are met.
		float CurrX = (float) StartPx[nLineCnt];
		float CurrY = (float) pY;

		for (int i = 0; i < szBuffer.length; i++)
		{
			if ((szBuffer[i]&0xff) >= 128)
			{
				// Glyph index from the two MS949 bytes at 94 per lead-byte row: lead 177 and trail
				// 162 give 1*94+1 = 95, which with Col 32 is column 31, row 2 of the sheet.
				Location=(((szBuffer[i]&0xff) - 176) * 94 + ((szBuffer[i + 1]&0xff) - 161));

				stArea.Left =(short) ((Location %Col)*HanWidth);
				stArea.Top =(short) ((Location /Col)*CharHeight);
				stArea.Width =(short) (HanWidth);
				stArea.Height =(short) (CharHeight);
				clSprite.PutArea(CurrX, CurrY, 0, stArea, pColor, pZoom, 0, 0);
				CurrX+=HanWidth * pZoom;

				i++;
			}
			else if ((szBuffer[i] >= 'a') && (szBuffer[i] <= 'z'))
			{
				if (szBuffer[i] == ' ')
				{
					CurrX+=EngWidth * pZoom / 2.f;
				}
				else
				{
					// ASCII glyphs follow in the same sheet, counted from '!' plus 2350: 'a' (97)
					// gives 97-33+2350 = 2414.
					Location=(szBuffer[i] - '!' + 2350);

					stArea.Left =(short) ((Location %Col) * HanWidth);
					stArea.Top =(short) ((Location / Col) * CharHeight);
					stArea.Width =(short)(EngilshLenght((char)(szBuffer[i])));
					stArea.Height =(short)(CharHeight);

					clSprite.PutArea(CurrX, CurrY, 0, stArea, pColor, pZoom, 0, 0);
					CurrX+=EngWidth * pZoom;
				}
			}
			else if ((szBuffer[i] >= 'A') && (szBuffer[i] <= 'Z'))
			{
				if (szBuffer[i] == ' ')
				{
					CurrX+=EngWidth * pZoom / 2.f;
				}
				else
				{
					Location=(szBuffer[i] - '!' + 2350);

					// Moves the source left edge to center the narrower letter in its full cell:
					// HanWidth 32 and letter width 24 add (32-24)/2 = 4.
					stArea.Left =(short) ((Location %Col) * HanWidth+(HanWidth- EngilshLenght((char)szBuffer[i])) / 2);
					stArea.Top =(short) (Location / Col * CharHeight);
					stArea.Width =(short)(EngilshLenght((char) szBuffer[i]));
					stArea.Height =(short)(CharHeight);
					clSprite.PutArea((int)CurrX, (int)CurrY, 0, stArea, pColor, pZoom, 0, 0);
					CurrX+=EngWidth * pZoom;
				}
			}
			else if ((szBuffer[i] == 0x0A))
			{
				nLineCnt++;
				CurrX = (float) StartPx[nLineCnt];
				// Drawn lines are spaced CharHeight+10 apart, scaled by zoom.
				CurrY += (float)(CharHeight + 10) * pZoom;
			}
			else
			{
				if ((szBuffer[i] == ' '))
				{
					CurrX+=EngWidth * pZoom / 2.f;
				}
				else
				{
					// Digits, symbols and '.' take a full-width cell from the sheet; only the
					// advance below differs by character.
					Location=(szBuffer[i] - '!' + 2350);
					stArea.Left =(short) (((Location) % Col) * HanWidth);
					stArea.Top =(short) (Location / Col * CharHeight);
					stArea.Width =(short)(HanWidth);
					stArea.Height =(short)(CharHeight);

					clSprite.PutArea((int)CurrX, (int)CurrY, 0, stArea, pColor, pZoom, 0, 0);

					if ((szBuffer[i] == '.'))
					{
						CurrX+=EngWidth * pZoom / 2.f;
					}
					else if ((szBuffer[i] == '%'))
					{
						CurrX+=(EngWidth * 1.2f) * pZoom;
					}
					else if (szBuffer[i] >= '0' && szBuffer[i] <= '9')
					{
						CurrX+=(float) NumWidth * pZoom;
					}
					else
					{
						CurrX+=(float) EngWidth * pZoom;
					}
				}
			}
		}
	}

	/**
	 * Lays text out like Put but clips each glyph vertically: rows above Top are removed, and rows
	 * past Height, compared as a bottom Y, are trimmed. Left, Width and pLineWidth are not read,
	 * and pAlign is also passed to the sprite. LineH here is one text line rather than the whole
	 * block, so vertical alignment shifts by a single line.
	 */
	public void PutArea(int pX, int pY, int pLineWidth, short Top, short Left, short Width, short Height, int pColor, float pZoom, int pAlign, String pString)
	{
		// Source pixels per screen pixel in the clipping math; at 1 the trims are plain pixels.
		int imgSize = 1;
		float LineW[] = new float[16];
		int StartPx[] = new int[16];
		int Location;
		byte[] szBuffer;

		if (pString == null)
		{
			return;
		}

		try
		{
			pString += " ";
			szBuffer = pString.getBytes("MS949");
		}
		catch (Exception e)
		{
			return;
		}

		int pTempCnt[] = new int[1];
		float pTempHeight[] = new float[1];
		Lenght(pString, 10, pZoom, LineW, pTempCnt, pTempHeight);

		int nLineCnt = pTempCnt[0] - 1;

		float LineH = (float) CharHeight * pZoom;

		// X 축 초기화....
		switch (pAlign)
		{
			case 0:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = pX;
				}
				pY-=(int)(LineH / 2.f);
				break;
			}
			case 1:
			{
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k] / 2.f);
				}
				break;
			}
			case 2:
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k]);
				}
				break;
			case 3:
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k]);
				}

				pY-=(int)(LineH / 2.f);
				break;
			case 4:
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k]);
				}

				pY-=(int)(LineH);
				break;
			case 5:
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k] / 2.f);
				}

				pY-=(int)(LineH);
				break;
			case 6:
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = pX;
				}
				pY-=(int)(LineH);
				break;
			case 7:
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = pX;
				}
				pY-=(int)(LineH / 2.f);
				break;
			case 8:
				for (int k = 0; k <= nLineCnt; k++)
				{
					StartPx[k] = (int)((float) pX - LineW[k] / 2.f);
				}
				pY-=(int)(LineH / 2.f);
				break;
		}

		nLineCnt = 0;

		float CurrX = (float) StartPx[nLineCnt];
		float CurrY = (float) pY;

		for (int i = 0; i < szBuffer.length; i++)
		{
			if ((szBuffer[i]&0xff) >= 128)
			{
				Location=(((szBuffer[i]&0xff) - 176) * 94 + ((szBuffer[i + 1]&0xff) - 161));

				stArea.Left =(short) ((Location %Col)*HanWidth);
				stArea.Top =(short) ((Location /Col)*CharHeight);
				stArea.Width =(short) (HanWidth);
				stArea.Height =(short) (CharHeight);
				int offestY = 0;
				// Clipping example: CurrY 90, Top 100 and glyph height 32 move the source top down
				// 10, leave height 22 and draw at Y 100; with Height 115 the next check sees
				// 22+90+10 = 122 and trims 7, leaving 15 rows that end at 115.
				if (CurrY < Top)
				{
					stArea.Top +=((Top - CurrY) * imgSize);
					stArea.Height-=((Top - CurrY) * imgSize);
					offestY =(int)(Top - CurrY);
				}

				if ((stArea.Height / (imgSize) + CurrY + offestY) > Height)
				{
					stArea.Height-=((stArea.Height / imgSize + CurrY + offestY - Height) * imgSize);
				}

				clSprite.PutArea(CurrX, CurrY + offestY, 0, stArea, pColor, pZoom, 0, pAlign);
				CurrX+=HanWidth * pZoom;

				i++;
			}
			else if ((szBuffer[i] >= 'a') && (szBuffer[i] <= 'z'))
			{
				if (szBuffer[i] == ' ')
				{
					CurrX+=EngWidth * pZoom / 2.f;
				}
				else
				{
					Location=(szBuffer[i] - '!' + 2350);

					stArea.Left =(short) ((Location %Col) * HanWidth);
					stArea.Top =(short) ((Location / Col) * CharHeight);
					stArea.Width =(short)(EngilshLenght((char)(szBuffer[i])));
					// Letters and symbols read one extra sheet row before clipping.
					stArea.Height =(short)(CharHeight + 1);

					int offestY = 0;
					if (CurrY < Top)
					{
						stArea.Top +=((Top - CurrY) * imgSize);
						stArea.Height-=((Top - CurrY) * imgSize);
						offestY =(int)(Top - CurrY);
					}

					if ((stArea.Height / (imgSize) + CurrY + offestY) > Height)
					{
						stArea.Height-=((stArea.Height / imgSize + CurrY + offestY - Height) * imgSize);
					}

					clSprite.PutArea(CurrX, CurrY + offestY, 0, stArea, pColor, pZoom, 0, pAlign);
					CurrX+=EngWidth * pZoom;
				}
			}
			else if ((szBuffer[i] >= 'A') && (szBuffer[i] <= 'Z'))
			{
				if (szBuffer[i] == ' ')
				{
					CurrX+=EngWidth * pZoom / 2.f;
				}
				else
				{
					Location=(szBuffer[i] - '!' + 2350);

					stArea.Left =(short) ((Location %Col) * HanWidth+(HanWidth- EngilshLenght((char)szBuffer[i])) / 2);
					stArea.Top =(short) (Location / Col * CharHeight);
					stArea.Width =(short)(EngilshLenght((char) szBuffer[i]));
					stArea.Height =(short)(CharHeight + 1);

					int offestY = 0;
					if (CurrY < Top)
					{
						stArea.Top +=((Top - CurrY) * imgSize);
						stArea.Height-=((Top - CurrY) * imgSize);
						offestY =(int)(Top - CurrY);
					}

					if ((stArea.Height / (imgSize) + CurrY + offestY) > Height)
					{
						stArea.Height-=((stArea.Height / imgSize + CurrY + offestY - Height) * imgSize);
					}

					clSprite.PutArea((int)CurrX, (int)CurrY + offestY, 0, stArea, pColor, pZoom, 0, pAlign);
					// Uppercase letters advance by their table width, while lowercase letters
					// advance by EngWidth.
					CurrX+=EngilshLenght((char) szBuffer[i]) * pZoom;
				}
			}
			else if ((szBuffer[i] == 0x0A))
			{
				nLineCnt++;
				CurrX = (float) StartPx[nLineCnt];
				CurrY += (float)(CharHeight + 10) * pZoom;
			}
			else
			{
				if ((szBuffer[i] == ' '))
				{
					CurrX+=EngWidth * pZoom / 2.f;
				}
				else
				{
					Location=(szBuffer[i] - '!' + 2350);

					{
						stArea.Left =(short) (((Location) % Col) * HanWidth);
						stArea.Top =(short) (Location / Col * CharHeight);
					}
					stArea.Width =(short)(HanWidth);
					stArea.Height =(short)(CharHeight + 1);
					int offestY = 0;
					if (CurrY < Top)
					{
						stArea.Top +=((Top - CurrY) * imgSize);
						stArea.Height-=((Top - CurrY) * imgSize);
						offestY =(int)(Top - CurrY);
					}

					if ((stArea.Height / (imgSize) + CurrY + offestY) > Height)
					{
						stArea.Height-=((stArea.Height / imgSize + CurrY + offestY - Height) * imgSize);
					}

					clSprite.PutArea((int)CurrX, (int)CurrY + offestY, 0, stArea, pColor, pZoom, 0, pAlign);
					if ((szBuffer[i] >= '0' && szBuffer[i] <= '9'))
					{
						CurrX+=(float) NumWidth * pZoom;
					}
					else
					{
						CurrX+=(float) EngWidth * pZoom;
					}
				}
			}
		}
	}

	// 글자 길이 만큼 자른다...
	public String LenghtCut(String pString, float fCutLenght, float pZoom)
	{
		// Adds up the same per-character widths as Lenght and, once X reaches fCutLenght, returns
		// the characters that fit plus '..'; a newline resets X. CharNum rises once per pass, and
		// a two-byte character uses one pass, so it indexes the Java string: with 24-pixel
		// letters, zoom 1 and limit 60, "abcd" returns "ab.." because 'c' brings X to 72.
		float CurrX = 0.f;

		int CharNum = 0;

		byte[] szBuffer;

		try
		{
			// When nothing is cut, or encoding fails, the returned string keeps this added space.
			pString=pString + " ";
			szBuffer = pString.getBytes("MS949");
		}
		catch (Exception e)
		{
			return pString;
		}

		for (int i = 0; i < szBuffer.length; i++)
		{
			if ((szBuffer[i]&0xff) >= 128)
			{
				CurrX+=(float) HanWidth * pZoom;
				if (CurrX >= fCutLenght)
				{
					pString=pString.substring(0, CharNum)+ "..";
					return pString;
				}
				i++;
			}
			else if ((szBuffer[i] >= 'a') && (szBuffer[i] <= 'z'))
			{
				if (szBuffer[i] == ' ')
				{
					CurrX+=EngWidth * pZoom / 2.f;
				}
				else
				{
					CurrX+=EngilshLenght((char) szBuffer[i]) * pZoom;
					if (CurrX >= fCutLenght)
					{
						pString=pString.substring(0, CharNum)+ "..";
						return pString;
					}
				}
			}
			else if ((szBuffer[i] >= 'A') && (szBuffer[i] <= 'Z'))
			{
				if (szBuffer[i] == ' ')
				{
					CurrX+=EngWidth * pZoom / 2.f;
				}
				else
				{
					CurrX+=EngilshLenght((char) szBuffer[i]) * pZoom;
					if (CurrX >= fCutLenght)
					{
						pString=pString.substring(0, CharNum)+ "..";
						return pString;
					}
				}
			}
			else if ((szBuffer[i] == 0x0A))
			{
				CurrX = 0;
			}
			else if ((szBuffer[i] == ' ') || (szBuffer[i] == '.'))
			{
				CurrX+=EngWidth * pZoom / 2.f;
			}
			else if ((szBuffer[i] == '%'))
			{
				CurrX+=(EngWidth * 1.2f) * pZoom;
			}
			else if (szBuffer[i] >= '0' && szBuffer[i] <= '9')
			{
				CurrX+=(float) NumWidth * pZoom;
			}
			else
			{
				CurrX+=20.f * pZoom;
			}

			// Catches digits, symbols and spaces that pass the limit; letters and two-byte
			// characters return earlier.
			if (CurrX >= fCutLenght)
			{
				pString=pString.substring(0, CharNum)+ "..";
				return pString;
			}

			CharNum++;
		}

		return pString;
	}
}
