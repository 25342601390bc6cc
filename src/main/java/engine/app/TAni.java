/*
 * Loads a binary animation into up to 64 actions. Each action is a list of frames, and each frame
 * is a list of bits. A bit places one sprite from one of three TSprite groups with an offset,
 * zoom, angle, tint, alpha and flip flags. Load reads the whole stream into memory, checks the
 * leading int, skips a 96-byte block and parses action records to the end of the buffer. PutFrame
 * draws one frame by calling Put on each bit's sprite, folding in the caller's position, zoom,
 * rotation, alpha and mirror. Put is the per-tick entry point: it draws the current frame, then
 * advances CurrFrame and LoopCount using the counters that SetDelay and SetLoopNumber prepare.
 */
package engine.app;

import android.content.res.AssetManager;

import com.ralvevia.ElfDefense.TowerDefence;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

//---------------------------------------------------------------------------

public class TAni
{	
	/**
	 * One action: FrameNumber is read from a single byte and sizes stFrame exactly.
	 */
	public class SAction
	{
		short FrameNumber;
		SFrame[] stFrame;
	};
	
	/**
	 * One frame: BitNumber sizes stBit, and Delay keeps the frame on screen for
	 * (Delay+1)*MasterDelay+1 calls of Put.
	 */
	public class SFrame
	{
		short BitNumber;
		short Delay;
		SBit[] stBit;
	}
	
	/**
	 * One sprite placement: X and Y offset it from the draw point, Zoom is a percentage (100 draws
	 * at scale 1), Color holds 0-255 RGB decoded from one packed byte, and stArea's Width and
	 * Height set the centering.
	 */
	public class SBit
	{
		short X;
		short Y;
		byte SpriteGroup;
		short SpriteIndex;
		short Alpha;
		short Zoom;
		short Angle;
		short[] Color = new short[3];
		short Option;
		SArea stArea = new SArea();
	}

	/*********************************************************************************
	 * 변수
	 *********************************************************************************/

	public TSprite[]	lpSprite;		//스프라이트
	public int LoopNumber;				//루프 횟수
	public float RotateX;				//애니메이션의 회전 X좌표
	public float RotateY;				//애니메이션의 회전 Y좌표
	/**
	 * SetDelay keeps this at least 1, so a frame with Delay 0 still lasts MasterDelay+1 calls.
	 */
	public int MasterDelay;			//액션 지연 - 기본 액션 지연을 바탕으로 각각의 액션 지연이 적용된다.
	/**
	 * Counts Put calls spent on CurrFrame; it is reset on each frame change, each action change
	 * and each Load.
	 */
	public int CurrDelay;				//현재의 지연
	public int CurrAction;				//현재 액션
	/**
	 * Incremented each time CurrFrame wraps; Put stops drawing once it reaches a positive
	 * LoopNumber.
	 */
	public int LoopCount;				//루프 카운터

	/**
	 * While true, Put still draws but never advances the frame.
	 */
	public boolean 			Pause;				//일시정지
	public int 			CurrFrame;			//현재 프레임
	/**
	 * Set by PutFrame on every call and multiplied into each bit's alpha.
	 */
	public int 			Alpha;				//알파값

    /*********************************************************************************
	 * 생성자 / 소멸자
	 *********************************************************************************/

    public SAction[] stAction;	//액션 배열
   	/**
   	 * Reset to 0 by SetDelay.
   	 */
   	public int Timer;			//타이머

	/**
	 * Three sprite group slots and 64 action slots; GetSprite, GetFrameNumber and PutFrame check
	 * indexes against these sizes.
	 */
	public TAni()
    {
		lpSprite 	= new TSprite[3];
    	stAction 	= new SAction[64];
    }

	/*********************************************************************************
	 * 내부 함수
	 *********************************************************************************/

	public boolean Load(int pLoopNumber, int pDelay, TSprite pSprite1, TSprite pSprite2, TSprite pSprite3, int pResAniID)
    {
    	// With no name, only the raw resource is tried.
    	return Load(pLoopNumber, pDelay, pSprite1, pSprite2, pSprite3, null, pResAniID);
    }
	
	public boolean Load(int pLoopNumber, int pDelay, TSprite pSprite1, TSprite pSprite2, TSprite pSprite3, String pResName)
	{
		// A raw resource ID of -1 means only the files directory and the asset of that name are
		// tried.
		return Load(pLoopNumber, pDelay, pSprite1, pSprite2, pSprite3, pResName, -1);
	}

	public boolean Load(int pLoopNumber, int pDelay, TSprite pSprite1, TSprite pSprite2, TSprite pSprite3, String pResName, int pResAniID)
    {
    	byte[] tempBuffer;
    	InputStream InStream = null;
    	
    	try
        {
	    	// With a name, the app files directory wins, then the raw resource if an ID is given,
	    	// then the asset of that name. Without a name only the raw resource is tried, and with
	    	// neither source InStream stays null, so the next step throws and Load returns false.
	    	if(pResName != null)
	    	{	    		
		    	File file = new File(TowerDefence.me.getFilesDir(),'/'+pResName);
		    	
		    	AssetManager am = TDraw.Context.getResources().getAssets();
		        
		        //앱 파일 폴더에 있는건지 확인
		        if(file.isFile()) 
		        {       
		        	InStream = new FileInputStream(file);
		        }
		        else if(pResAniID != -1)
		        {
			        InStream = TDraw.Context.getResources().openRawResource(pResAniID);
		        }
		        else
		        {
				    InStream = am.open(pResName);
		        }
	    	}
	    	else
	    	{
	    		if(pResAniID != -1)
	    	        InStream = TDraw.Context.getResources().openRawResource(pResAniID);
	    	}
            
            // The buffer is sized from available() before reading, and the loop below fills it in
            // chunks.
            tempBuffer = new byte[InStream.available()];

        	int ReadSize = 1024;
        	int TotalCount = 0;
			while (true) 
			{
	        	// Trims the last chunk so read never writes past the buffer; a 2500-byte buffer is
	        	// read as 1024, 1024, then 452 bytes.
	        	if (TotalCount + ReadSize > tempBuffer.length) 
	        	{
	        		ReadSize = tempBuffer.length- TotalCount;
	        	}
	
				int Ret = InStream.read(tempBuffer, TotalCount, ReadSize);
				// End of stream stops the loop early, leaving the rest of the new buffer as zeros.
				if (Ret < 0) 
				{
					break;
				}
	
				TotalCount += Ret;
				if (TotalCount == tempBuffer.length) 
	        		break;
				
			}
			
			InStream.close();
        }
        catch(Exception e)
        {
        	TSystem.Debug( "TAni::Load()", e.getMessage());

        	return false;
        }
    	
    	int ID;
    	int Pos = 0; 
    	// The first four bytes hold the header ID, read through TSystem.ByteToInt.
    	ID = TSystem.ByteToInt(tempBuffer, Pos);	Pos+=4;
    	
        // Only a buffer whose header equals 0xC07A is parsed; any other value leaves the sprites
        // and actions untouched and returns false.
        if(ID == 0xC07A)
        {
			int Frame, Bit;

        	// Skips the 96 bytes that follow the header, before the first action record.
        	Pos+=96;	//예약
            lpSprite[0] = pSprite1;
            lpSprite[1] = pSprite2;
            lpSprite[2] = pSprite3;

            // Each action record is 2 header bytes (action index, frame count), then 2 bytes per
            // frame (bit count, delay) and 21 bytes per bit, parsed until the buffer ends.
            while(Pos <  tempBuffer.length - 0)
            {
            	// The action index is one byte used directly as the slot; a later record with the
            	// same index replaces the earlier action.
            	byte Action = tempBuffer[Pos]; Pos++;
                stAction[Action] = new SAction();
                // Single-byte fields go through the one-argument ByteToShort, and two-byte fields
                // through the (buffer, offset) form.
                stAction[Action].FrameNumber = TSystem.ByteToShort(tempBuffer[Pos]); Pos++;
                stAction[Action].stFrame = new SFrame[stAction[Action].FrameNumber];

				for(Frame = 0; Frame < stAction[Action].FrameNumber; Frame++)
                {
                    stAction[Action].stFrame[Frame] = new SFrame();
                    stAction[Action].stFrame[Frame].BitNumber = TSystem.ByteToShort(tempBuffer[Pos]);  Pos++;
                    stAction[Action].stFrame[Frame].Delay = TSystem.ByteToShort(tempBuffer[Pos]); Pos++;
                    stAction[Action].stFrame[Frame].stBit = new SBit[stAction[Action].stFrame[Frame].BitNumber];

                    for(Bit = 0; Bit < stAction[Action].stFrame[Frame].BitNumber; Bit++)
                    {
                        stAction[Action].stFrame[Frame].stBit[Bit] = new SBit();

                        SBit lpBit = stAction[Action].stFrame[Frame].stBit[Bit];
						lpBit.X = TSystem.ByteToShort(tempBuffer, Pos); Pos+=2;
						lpBit.Y = TSystem.ByteToShort(tempBuffer, Pos); Pos+=2;
                        lpBit.SpriteGroup = tempBuffer[Pos];	Pos++;
                        lpBit.SpriteIndex = TSystem.ByteToShort(tempBuffer[Pos]); Pos++;
                        lpBit.Alpha = TSystem.ByteToShort(tempBuffer[Pos]); Pos++;
                        lpBit.Zoom = TSystem.ByteToShort(tempBuffer, Pos); Pos+=2;
                        lpBit.Angle = TSystem.ByteToShort(tempBuffer , Pos); Pos+=2;
                        // One packed byte: the high nibble selects a TDefine.ColorTable row and
                        // the low nibble a level from 0 to 15; zero means untinted.
                        TempColor = tempBuffer[Pos] & 0xFF;  Pos++;


                        // Each channel moves from 255 toward the table value by level/15: a table
                        // value of 0 gives 255-255*5/15 = 170 at level 5 and 0 at level 15.
                        if(TempColor != 0)
                        {
                            TempLevel = (byte) (TempColor & 15);
                            TempColor = (byte) (TempColor >> 4);
                            lpBit.Color[0] = (short) (255-(255-TDefine.ColorTable[TempColor][0])*TempLevel/15);
                            lpBit.Color[1] = (short) (255-(255-TDefine.ColorTable[TempColor][1])*TempLevel/15);
                            lpBit.Color[2] = (short) (255-(255-TDefine.ColorTable[TempColor][2])*TempLevel/15);
                        }
                        else
                        {
                            lpBit.Color[0] = 255;
                            lpBit.Color[1] = 255;
                            lpBit.Color[2] = 255;
                        }

                        lpBit.Option = TSystem.ByteToShort(tempBuffer[Pos]); Pos++;
                        
                        // The area's four two-byte values are read at fixed offsets, and Pos
                        // advances once by 8 afterwards.
                        lpBit.stArea.Left = TSystem.ByteToShort(tempBuffer, Pos + 0);
                        lpBit.stArea.Top = TSystem.ByteToShort(tempBuffer, Pos + 2);
                        lpBit.stArea.Width = TSystem.ByteToShort(tempBuffer, Pos + 4);
                        lpBit.stArea.Height = TSystem.ByteToShort(tempBuffer, Pos + 6);
                        
                        Pos+=8;
                    }
                }
            }

			// Restarts timing for the new data; CurrAction and CurrFrame keep their old values.
			CurrDelay = 0;
            SetLoopNumber(pLoopNumber);
            SetDelay(pDelay);
            Pause 		= false;

            return true;
        }

        TSystem.Debug("TAni::Load()", "ID\u5a9b\ufffd\uf9cd\uc68e\ufffd \ufffd\ub506\uc4ec : "+pResAniID);
        return false;
    }

	/**
	 * Scratch values used while Load decodes each bit's color byte; they live on the instance, not
	 * as locals.
	 */
	public int TempColor;
	public byte TempLevel;
	
    /**
     * Drops the sprite references and nulls every action, frame and bit. Until the next Load, Put
     * then returns false and GetFrameNumber returns 1 for every action.
     */
    public void Delete()
    {
    	int i;

    	for(i = 0; i < 3; i++)
        	lpSprite[i] = null;

    	for(i = 0; i < 64; i++)
        {
            if(stAction[i] == null)
                continue;

            int j, k;

			for(j = 0; j < stAction[i].FrameNumber; j++)
            {
            	for(k = 0; k < stAction[i].stFrame[j].BitNumber; k++)
            		stAction[i].stFrame[j].stBit[k] = null;
            	
            	stAction[i].stFrame[j].stBit = null;
            	stAction[i].stFrame[j] = null;
            }

            stAction[i].stFrame = null;
        	stAction[i] = null;
        }
    }

    /*********************************************************************************
     * 함수
     *********************************************************************************/

    public void SetLoopNumber(int pLoopNumber)
    {
    	// A LoopNumber of 0 or less lets Put loop forever; zeroing LoopCount lets a finished
    	// animation play again.
    	LoopNumber = pLoopNumber;
        LoopCount = 0;
    }

    public void SetDelay(int pDelay)
    {
    	// Clamps to at least 1 so a frame's duration never collapses; 0 or -5 both become 1.
    	MasterDelay = pDelay < 1 ? 1 : pDelay;
    	Timer = 0;
    }

    public int GetFrameNumber(int pAction)
    {
    	// Out-of-range or unloaded actions report 1 frame rather than 0.
    	return pAction < 0 || pAction >= 64 || stAction[pAction] == null ? 1 : stAction[pAction].FrameNumber;
    }

    public void ClearAction(int pAction)
    {
   		// Restarts the current action from its first frame with a fresh loop count; CurrDelay
   		// keeps its value.
   		LoopCount = 0;
        CurrFrame = 0;
    }

    public void SetRotateXY(int pRotateX, int pRotateY)
    {
    	RotateX = pRotateX;
    	RotateY = pRotateY;
    }

    public TSprite GetSprite(int pGroup)
    {
    	// Groups outside 0 to 2 return null rather than throwing.
    	return pGroup < 0 || pGroup >= 3 ? null : lpSprite[pGroup];
    }
    
	public boolean PutFrame(float pX, float pY, int pAction, int pFrame, int pColor, float pZoom, float pDegree, int pMirror)
	{
		// The same zoom is used on both axes, and the int passed as pColor arrives as the alpha.
		return PutFrame(pX, pY, pAction, pFrame, pColor, pZoom, pZoom, pDegree, pMirror);
	}

    public boolean PutFrame(float pX, float pY, int pAction, int pFrame, int pAlpha, float pZoomHorz, float pZoomVert, float pDegree, int pMirror)
    {
    	// Rejects bad actions and negative frames; frames past the end wrap to 0 below.
    	if(pAction < 0 || pAction >= 64 || stAction[pAction] == null || pFrame < 0)
			return false;

		Alpha = pAlpha;
        if(pFrame >= stAction[pAction].FrameNumber)
        	pFrame = 0;

        int i;
        int Option;
        int iAngle  = 0;
        float BottomY;
        int X, Y;

        // An action whose frame array is empty draws nothing and returns false.
        if(stAction[pAction].stFrame.length != 0)
        {
            for(i = 0; i < stAction[pAction].stFrame[pFrame].BitNumber; i++)
            {
            	SBit lpBit = stAction[pAction].stFrame[pFrame].stBit[i];
                if(lpBit == null)
                    continue;

                // Bits whose sprite group was loaded as null are skipped.
                if(lpSprite[lpBit.SpriteGroup] == null)
                    continue;

                Option = 0;
				// Bit option flag 0x10 becomes 0x200 in the option passed to TSprite.Put.
				if((lpBit.Option & 0x10) != 0)
                {
					Option |= 0x200;
				}
                
                X = lpBit.X;
                Y = lpBit.Y;

                // Mirror 0x10 negates X and 0x20 negates Y, and each also reverses the angle. 0x30
                // negates both offsets and keeps the angle, since two flips equal a half turn.
                if(pMirror == 0x10)
                {
                	X = -X;
                    iAngle = -lpBit.Angle;
				}
                else if(pMirror == 0x20)
                {
                	Y = -Y;
                    iAngle = -lpBit.Angle;
				}
                else if(pMirror == 0x30)
                {
                	X = -X;
                	Y = -Y;
                    iAngle = lpBit.Angle;
                }
				else
					iAngle = lpBit.Angle;

				// The bit's own flip flags combine with pMirror as an exclusive OR, with 0x40
				// contributing 0x20 and 0x80 contributing 0x10. For example, 0x40 under pMirror
				// 0x10 yields 0x30, and under 0x20 it cancels to 0x00.
				if((lpBit.Option & 0x40) != 0 && (lpBit.Option & 0x80) != 0)
                {
					if(pMirror == 0x10)
                		Option |= 0x20;
					else if(pMirror == 0x20)
                		Option |= 0x10;
					else if(pMirror == 0x30)
	                	Option |= 0x00;
					else
	                	Option |= 0x30;
				}
				else if((lpBit.Option & 0x40) != 0)
				{
					if(pMirror == 0x10)
                		Option |= 0x30;
                	else if(pMirror == 0x20)
                		Option |= 0x00;
                	else if(pMirror == 0x30)
						Option |= 0x10;
					else if(pMirror == 0x00)
                		Option |= 0x20;
				}
				else if((lpBit.Option & 0x80) != 0)
                {
					if(pMirror == 0x10)
                		Option |= 0x00;
					else if(pMirror == 0x20)
                		Option |= 0x30;
					else if(pMirror == 0x30)
	                	Option |= 0x20;
					else if(pMirror == 0x00)
                		Option |= 0x10;
				}
				else
					Option |= pMirror;
				
				// Bit option flag 1 subtracts half the area height times pZoomVert from the draw
				// y, or adds it under a vertical mirror; unlike the size term, this shift ignores
				// the bit's own Zoom.
				if((lpBit.Option & 1) != 0)
				{
					if(pMirror == 0x20 || pMirror == 0x30)
					{
						BottomY = -lpBit.stArea.Height/2.0f*pZoomVert;
					}
					else
					{
						BottomY = lpBit.stArea.Height/2.0f*pZoomVert;
					}
					
		            // Position is the caller point plus the scaled offset minus half the scaled
		            // area: width 40, Zoom 100, pZoomHorz 1, X 10 and pX 100 give 100 - (20 - 10)
		            // = 90. Alpha is the bit alpha times Alpha over 255, so 200 and 128 give 100.
		            lpSprite[lpBit.SpriteGroup].Put(pX - ((lpBit.stArea.Width * lpBit.Zoom/100.0f * pZoomHorz/2.0f) - (X * pZoomHorz)),
		            								pY - ((lpBit.stArea.Height * lpBit.Zoom/100.0f * pZoomVert/2.0f) - (Y * pZoomVert) + BottomY),
		                                            lpBit.SpriteIndex, 
		                                            TSystem.RGBAToColor(lpBit.Color[0], lpBit.Color[1], lpBit.Color[2],((lpBit.Alpha * Alpha) / 255)), 
		        									lpBit.Zoom*pZoomHorz/100.0f,lpBit.Zoom*pZoomVert/100.0f, iAngle + pDegree, Option);
				}
				else
				{
		            lpSprite[lpBit.SpriteGroup].Put(pX - ((lpBit.stArea.Width * lpBit.Zoom/100.0f /2.0f * pZoomHorz) - (X * pZoomHorz)),
		                                            pY - ((lpBit.stArea.Height * lpBit.Zoom/100.0f /2.0f * pZoomVert) - (Y * pZoomVert)),
		                                            lpBit.SpriteIndex,
		                                            TSystem.RGBAToColor(lpBit.Color[0], lpBit.Color[1], lpBit.Color[2],((lpBit.Alpha * Alpha) / 255)),
		                    						lpBit.Zoom*pZoomHorz/100.0f, lpBit.Zoom*pZoomVert/100.0f, iAngle + pDegree, Option);
				}
            }

            return pFrame >= stAction[pAction].FrameNumber;
        }

        return false;
    }
	public boolean Put(float pX, float pY, int pAction, int pColor, float pZoom, float pDegree, int pMirror)
	{
		return Put(pX, pY, pAction, pColor, pZoom, pZoom, pDegree, pMirror);
	}
	
    public boolean Put(float pX, float pY, int pAction, int pColor, float pZoomHorz, float pZoomVert, float pDegree, int pMirror)
    {
        // An unloaded action draws nothing and never reports completion.
        if(stAction[pAction] == null)
            return false;

        // Once the loop count is used up, Put returns true without drawing.
        if(LoopNumber > 0 && LoopCount >= LoopNumber)
            return true;

        // Switching to another action always starts it from frame 0 with a fresh delay.
        if(CurrAction != pAction)
        {
            CurrAction = pAction;
            CurrFrame = 0;
            CurrDelay = 0;
        }

        // Drawing comes before advancing, so each frame is shown at least once.
        PutFrame(pX, pY, pAction, CurrFrame, pColor, pZoomHorz, pZoomVert, pDegree, pMirror);
		
        if(Pause == true)
            return false;

        // A frame stays for threshold+1 calls: Delay 1 with MasterDelay 2 gives a threshold of 4,
        // so the frame is drawn on five calls before the next one.
        if(CurrDelay >= (stAction[pAction].stFrame[CurrFrame].Delay+1)*MasterDelay)
        {
            CurrFrame++;
            CurrDelay = 0;

            // Wrapping to frame 0 counts one completed loop; with LoopNumber 2, the call after the
            // second wrap returns true.
            if(stAction[pAction].FrameNumber == CurrFrame)
            {
            	CurrFrame = 0;
                LoopCount++;
            }
        }
        else
            CurrDelay++;

        return false;
    }
}
