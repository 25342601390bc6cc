/*
 * Loads packed sprite sheets or bitmaps into OpenGL ES 2.0 textures and queues textured, tinted,
 * optionally rotated or flipped quads into the shared batch arrays held by TDraw. The loaders
 * generate a texture name, read the first zip entry (a 12-byte header, 256 frame rectangles, then
 * pixels) or upload a Bitmap, and fill stFrameArea with per-frame source rectangles. Put and
 * PutArea validate the frame, flush the batch and bind this texture when another one is current,
 * and apply the anchor bits of the option; Render then clips, culls and appends one quad. Delete
 * clears this sprite's TDraw registry slot and frees the GL texture; the restore methods re-create
 * it after context loss.
 */
package engine.app;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.ralvevia.ElfDefense.TowerDefence;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

 public class TSprite
{
    /**
     * One-element array because glGenTextures writes the generated name into an array; 0 means
     * none generated yet and Self_Delete sets it to -1.
     */
    int[] ID  = new int[1];
    /**
     * Texture size in pixels; Render divides pixel coordinates by Width and Height to get 0..1
     * texture coordinates, so they must match the uploaded image.
     */
    int   Width;
    int   Height;
    /**
     * Pixel format code from the file header, chosen in the glTexImage2D switch of each loader and
     * reused by RestoreLoad.
     */
    int   Format;
    /**
     * Direct buffer holding pixels for upload; the loaders null it once glTexImage2D has copied
     * the data.
     */
    ByteBuffer ImageBuffer;

    /**
     * Set only by the resource-id loader, which always reads all 256 rectangles and so stores 256.
     */
    public int mFrameCnt;
    String  ResName;
    int     ResID;
    /**
     * Set by SetRestore and cleared by Restore whether or not the reload succeeded.
     */
    boolean Anti;
    public boolean bRestore = false;

    ByteBuffer tempLocRect = ByteBuffer.allocateDirect(48);
    ByteBuffer tempAreaRect = ByteBuffer.allocateDirect(32);
    ByteBuffer tempColors = ByteBuffer.allocateDirect(16);
    FloatBuffer[] tempDefaultLocRect;

    /**
     * Source rectangles in texture pixels, indexed by frame 0..255; a rectangle whose Width is 0
     * counts as not loaded and the Put methods skip it.
     */
    SArea[] stFrameArea = new SArea[256];

    /**
     * Slot this sprite occupies in TDraw.SprID and TDraw.Sprite, or -1 when not registered; set by
     * the resource-id loader and cleared by Delete.
     */
    int self_Idx = -1;

    float[] texCoords = {
            1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f,
            1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 0.0f};

    /**
     * Both forwards drop the trailing id and call the raw-resource loader.
     */
    public boolean Load(boolean pAnti , int pResSpriteID , int CppID){	return Load(pAnti, 0, 0, pResSpriteID);}
    public boolean Load(boolean pAnti , int pCol , int pRow , int pResSpriteID , int CppID){	return Load(pAnti, pCol, pRow, pResSpriteID);}
    /**
     * Uploads a Bitmap as a single-frame texture, releasing any previous texture first; bit 0 of
     * pOption selects linear rather than nearest filtering.
     */
    public boolean Load(Bitmap pBitmap , int pWidth , int pHeight , int pOption)
    {
        GLES20.glEnable(GLES20.GL_TEXTURE_2D);

        // Delete also frees the TDraw registry slot, so reloading does not leave a stale entry
        // pointing at this sprite.
        if (ID[0] > 0) {
            TSystem.Debug("TSprite::Load()", "\ufffd\ub77f\ub4aa\uf9e3\ufffd\u4ee5\ubb10\ub0ac \ufffd\ufffd\uc823 #2");
            Delete();
        }
        
        for(int Frame = 0;Frame<256;Frame++)
        {
            stFrameArea[Frame] = new SArea();
        }

        GLES20.glGenTextures(1, ID, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ID[0]);

        // Texture size comes from TSystem.GetRealTextureSize while frame 0 keeps the requested
        // size, so Render maps frame 0 onto the corresponding fraction of the texture instead of
        // stretching it over the whole texture.
        Width  = TSystem.GetRealTextureSize(pWidth);
        Height = TSystem.GetRealTextureSize(pHeight);

        stFrameArea[0] = new SArea();
        stFrameArea[0].Left   = 0;
        stFrameArea[0].Top    = 0;
        stFrameArea[0].Width  = (short) pWidth;
        stFrameArea[0].Height = (short) pHeight;

        // The texture generated and bound above is the one that receives the bitmap, so this must
        // stay after glBindTexture.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D , 0 , pBitmap , 0);

        if((pOption & 1) != 0){
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D , GLES20.GL_TEXTURE_MAG_FILTER , GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }else
        {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D , GLES20.GL_TEXTURE_MIN_FILTER , GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);}


        // Both scratch buffers are set to native byte order each time this loader runs.
        tempLocRect.order(ByteOrder.nativeOrder());
        tempAreaRect.order(ByteOrder.nativeOrder());

        return true;
    }
    public boolean Load(boolean pAnti , int pResSpriteID){	return Load(pAnti, 0, 0, pResSpriteID);}

    public void GetRsourceID()
    {

    }


    /**
     * Only marks the sprite; the reload itself happens when Restore is called.
     */
    public void SetRestore(){bRestore = true; }
    public boolean Restore(){
        boolean bRet;
        bRet = SelfRestore() ;
        // The flag is cleared even when SelfRestore failed, so a failed reload is not retried
        // through this flag.
        bRestore = false;

        return bRet;
    }
    /**
     * Goes through the (col, row, name, id) overload, so the reload always uses linear filtering
     * and the name and id saved by the stream loader.
     */
    public boolean SelfRestore(){ return Load(0, 0, ResName, ResID);	}


    public SIZE Get_SpriteSize(int idx)
    {
        return Self_Get_SpriteSize(idx);
    }

    /**
     * Returns the frame's unscaled width and height; idx must be 0..255 or the array access
     * throws.
     */
    public SIZE Self_Get_SpriteSize(int idx)
    {
        SIZE sz = new SIZE();

        sz.cx = stFrameArea[idx].Width;
        sz.cy = stFrameArea[idx].Height;

        return sz;
    }

    public int GetFrameCnt()
    {
        return mFrameCnt;
    }

    public SArea GetRectValue(int idx)
    {
        return stFrameArea[idx];
    }

    /**
     * Loads a zipped sprite file from a raw resource id; when the id is not positive it still
     * creates a texture and sets its parameters but uploads no pixels. On success it registers
     * this sprite in the first free TDraw slot.
     */
    public boolean Load(boolean pAnti , int pCol , int pRow , int pResSpriteID){
        byte[] ReadBuffer;
        InputStream Res = null;
        ZipInputStream Zip = null;

        // Fresh rectangles for all 256 frames are created before any reading, so a failed load
        // leaves every frame with zero width, which the Put methods reject.
        for(int Frame = 0;Frame < 256;Frame++)
        {
            stFrameArea[Frame] = new SArea();
        }

        if (ID[0] > 0)
            Delete();

        GLES20.glGenTextures(1, ID, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ID[0]);

        // Zero or negative ids skip all file reading and header parsing.
        if(pResSpriteID > 0)
        {
            try { 
                Res = TDraw.Context.getResources().openRawResource(pResSpriteID);
                Zip = new ZipInputStream(Res);

                ZipEntry entry = null;

                // Only the first entry is read: the inner loop fills it and the break leaves the
                // outer loop, while an archive without entries throws and returns false.
                do
                {
                    entry = Zip.getNextEntry();
                    if(entry == null) throw new IOException("No zip entry");

                    if(entry != null)
                    {
                        // The buffer is sized from the entry header; an entry whose size is
                        // unknown (-1) makes this allocation throw, and the catch below turns that
                        // into a false return.
                        ReadBuffer = new byte[(int)entry.getSize()];

                        int ReadSize = 1024;
                        int TotalCount = 0;
                        int Ret;

                        // Reads in chunks of up to 1024 bytes until the buffer is full or the
                        // stream ends; for a 2500-byte entry the requests are 1024, 1024 and then
                        // 452, more if read returns fewer bytes.
                        do
                        {
                            if( (TotalCount + ReadSize) > ReadBuffer.length) ReadSize = ReadBuffer.length - TotalCount;

                            Ret = Zip.read(ReadBuffer, TotalCount, ReadSize );
                            if(Ret< 0) break;

                            TotalCount += Ret;
                        }while(TotalCount != ReadBuffer.length);

                        break;
                    }

                }while(true);

                Zip.close();

                Res.close();
            } catch (Exception err) { 
                // Closing the ZipInputStream also closes the stream it wraps, so the raw stream is
                // closed directly only when the zip wrapper was never created.
                try { if (Zip != null) Zip.close(); else if (Res != null) Res.close(); } catch (Exception e) { }
                TSystem.Debug("TSprite::Load()", err.getMessage());
                return false;
            } 

            // The header holds width, height and format at byte offsets 0, 4 and 8, decoded by
            // TSystem.ByteToInt.
            Width  = TSystem.ByteToInt(ReadBuffer, 0);
            Height = TSystem.ByteToInt(ReadBuffer, 4);
            Format = TSystem.ByteToInt(ReadBuffer, 8);

            int Frame;
            int ReadPos = 12;

            // 256 records of four shorts (left, top, width, height) follow the header, so the
            // pixel data starts at 12 + 256 × 8 = 2060.
            for(Frame = 0;Frame < 256;Frame++)
            {
                stFrameArea[Frame].Left   = TSystem.ByteToShort(ReadBuffer, ReadPos + 0);
                stFrameArea[Frame].Top    = TSystem.ByteToShort(ReadBuffer, ReadPos + 2);
                stFrameArea[Frame].Width  = TSystem.ByteToShort(ReadBuffer, ReadPos + 4);
                stFrameArea[Frame].Height = TSystem.ByteToShort(ReadBuffer, ReadPos + 6);
                ReadPos += 8;
            }

            mFrameCnt = Frame;

            // Everything after the frame table is treated as pixel data and copied into a direct
            // buffer, which glTexImage2D reads from.
            ImageBuffer = ByteBuffer.allocateDirect(ReadBuffer.length - ReadPos);
            ImageBuffer.put(ReadBuffer, ReadPos, (ReadBuffer.length - ReadPos));

            ImageBuffer.rewind();
            // In this loader 0 is RGBA 8888, 1 is RGBA 4444, 2 is RGB 565 and 3 is RGBA 5551; any
            // other code uploads nothing.
            switch(Format)
            {
                case 0 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ImageBuffer); break;
                case 1 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_SHORT_4_4_4_4, ImageBuffer); break;
                case 2 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, Width, Height, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, ImageBuffer); break;
                case 3 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_SHORT_5_5_5_1, ImageBuffer); break;
            }

            ImageBuffer.clear();
            ImageBuffer = null;
        }

        // Filtering follows pAnti; wrap mode is set to repeat in both directions on every path,
        // including the one that uploads no pixels.
        if(pAnti) {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }
        else{
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        }

        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        Anti       = pAnti;
        ResID = pResSpriteID;

        // Claims the first slot whose SprID is 0; when all 256 are taken the sprite stays
        // unregistered and self_Idx stays -1.
        for(int i = 0;i < 256;i++)
        {
            if(TDraw.SprID[i] == 0)
            {
                TDraw.SprID[i] = pResSpriteID;
                TDraw.Sprite[i] = this;
                self_Idx = i;
                break;
            }
        }

        return true;
    }

    /**
     * Frees the registry slot first, so TDraw no longer refers to this sprite, then deletes the GL
     * texture.
     */
    public void Delete(){
        if(self_Idx >= 0) {
            TDraw.Sprite[self_Idx] = null;
            TDraw.SprID[self_Idx] = 0;
            self_Idx = -1;
        }

        Self_Delete();
    }


    public void Self_Delete(){
        // After deletion ID[0] is -1, so a second call skips glDeleteTextures.
        if(ID[0] >= 0) {
            GLES20.glDeleteTextures(1, ID, 0);

            if(ImageBuffer != null) {
                ImageBuffer.clear();
                ImageBuffer = null;
            }

            ID[0] = -1;
        }
    }

    public int GetFrameWidth(int pFrame){
        return stFrameArea[pFrame].Width;
    }

    public int GetFrameHeight(int pFrame){
        return stFrameArea[pFrame].Height;
    }

    /**
     * Draws one frame at (pX, pY) with separate horizontal and vertical zoom; pColor is packed
     * RGBA with alpha in the low byte.
     */
    public void Put(float pX, float pY, int pFrame, int pColor, float pWZoom, float pHZoom, float pDegree, int pOption)
    {
        Self_Put(pX, pY, pFrame, pColor, pWZoom, pHZoom, pDegree, pOption);
    }

    public void Self_Put(float pX, float pY, int pFrame, int pColor, float pWZoom, float pHZoom, float pDegree, int pOption)
    {
        // While TDraw.RenderSkip is set nothing is queued.
        if(TDraw.RenderSkip) return;
        // Out-of-range frames and frames with zero width are logged and dropped rather than
        // thrown.
        if ((pFrame < 0 || pFrame >= 256))
        {
        	TSystem.Debug( "ERR_CODE", "Self_Put() pFrame : "+pFrame);
        	return;
        }

        if(stFrameArea[pFrame] == null || stFrameArea[pFrame].Width == 0)        		
        {
        	TSystem.Debug("ERR_CODE", "Self_Put() NoLoad pFrame : "+pFrame);
        	return;
        }

        // Queued quads all use the texture that is currently bound, so the pending batch is drawn
        // before switching; the new id is then recorded so later quads of this sprite skip the
        // rebind.
        if(TDraw.m_iCurrentTexRes != ID[0])
        {
            TDraw.DrawAtOnce();        	
            TDraw.SetShaderProgram(0);
        	TDraw.m_bUseTex = true;
        	TDraw.m_iCurrentTexRes = ID[0];
        	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ID[0]);
        	GLES20.glUniform1i(TDraw.m_Shaders[TDraw.m_iCurrentShaderIndex].m_TexHandle, 0);
        }

        // The anchor is computed from the zoomed frame size, so with zoom 2 a centered 32-pixel
        // frame is shifted left by 32, not 16.
        Render(GetPosOptionX(pX , stFrameArea[pFrame].Width*pWZoom , pOption) ,
               GetPosOptionY(pY , stFrameArea[pFrame].Height*pHZoom, pOption),
                stFrameArea[pFrame].Left,
                stFrameArea[pFrame].Width,
                stFrameArea[pFrame].Top,
                stFrameArea[pFrame].Height,
                pColor , pWZoom , pHZoom , pDegree, pOption);
    }

    // Low nibble of the option is the anchor: 1/5/8 center horizontally, 2/3/4 align right
    static float GetPosOptionX(float fX, float fWidth, int iOption)
    {
    	// For example option 8 with fX 100 and width 40 gives 80, option 3 gives 60, and options
    	// 0, 6 and 7 leave 100.
    	switch(iOption & 0xf)
    	{
    		case 1 : 
    		case 5 :			
    		case 8 :   fX -= (0.5f * fWidth); break;
    		case 2 :			
    		case 3 :		
    		case 4 :   fX -= fWidth; break;
    	}

        return fX;
    }

    // Low nibble of the option is the anchor: 3/7/8 center vertically, 4/5/6 align bottom
    float GetPosOptionY(float fY, float fHeight, int iOption)
    {
    	// Shares the low nibble with GetPosOptionX, so for example 8 centers both axes and 4
    	// anchors the bottom-right corner.
    	switch(iOption & 0xf)
    	{
    		case 3 : 			
    		case 7 :			
    		case 8 : fY -= (0.5f * fHeight); break;
    		case 4 :			
    		case 5 :			
    		case 6 : fY -= fHeight; break;
    	}

        return fY;
    }

    public void PutArea(float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pDegree, int pOption)
    {
        Self_PutArea(pX, pY, pFrame, pArea, pColor, pZoom, pDegree, false, pOption);
    }

    /**
     * Draws a sub-rectangle pArea of a frame, given relative to the frame's top-left corner; a
     * null area draws the whole frame. One zoom applies to both axes.
     */
    public void Self_PutArea(float pX, float pY, int pFrame, SArea pArea, int pColor, float pZoom, float pDegree, boolean blocalPt, int pOption)
    {
        if(TDraw.RenderSkip) return;

        if ((pFrame < 0 || pFrame >= 256) || stFrameArea[pFrame]==null){
        	TSystem.Debug( "ERR_CODE", "Self_Put1() pFrame : "+pFrame);
        	return;
        }

        if(stFrameArea[pFrame].Width==0)
        {
        	TSystem.Debug("ERR_CODE", "Self_Put1() NoLoad pFrame : "+pFrame);
        	return;
        }
                 
        if(TDraw.m_iCurrentTexRes != ID[0])
        {
            TDraw.DrawAtOnce();
            TDraw.SetShaderProgram(0);
        	TDraw.m_bUseTex = true;
        	TDraw.m_iCurrentTexRes = ID[0];
        	GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ID[0]);
        	GLES20.glUniform1i(TDraw.m_Shaders[TDraw.m_iCurrentShaderIndex].m_TexHandle, 0);
        }

        // Left and Top are texture offsets while Width and Height are sizes, matching the
        // parameter order Render expects.
        int iTU  = stFrameArea[pFrame].Left;
        int iTV  = stFrameArea[pFrame].Top;
        int iTU2 = stFrameArea[pFrame].Width;
        int iTV2 = stFrameArea[pFrame].Height;
        float f, f1;

        if(pArea == null)
        {
            f = GetPosOptionX(pX , stFrameArea[pFrame].Width * pZoom, pOption);
            f1 = GetPosOptionY(pY , stFrameArea[pFrame].Height * pZoom, pOption);
        }
        else
        {
            // For a frame at (64, 0) and an area at (8, 4) sized 16×16, the source becomes (72, 4)
            // with size 16×16.
            iTU  += pArea.Left;
            iTV  += pArea.Top;
            iTU2 = pArea.Width;
            iTV2 = pArea.Height;

            // Empty areas, areas starting at or beyond the frame's right or bottom edge, and
            // negative offsets are dropped; the far edge of the area is not checked against the
            // frame size.
            if(iTU2 <= 0 || iTV2 <= 0 || stFrameArea[pFrame].Width <= pArea.Left || iTU < stFrameArea[pFrame].Left || stFrameArea[pFrame].Height <= pArea.Top || iTV < stFrameArea[pFrame].Top)
                return;

            // The anchor uses the area size rather than the frame size, so the visible part is
            // what gets centered or aligned.
            f = GetPosOptionX(pX , pArea.Width * pZoom, pOption);
            f1 = GetPosOptionY(pY , pArea.Height * pZoom, pOption);
        }

        Render(f, f1, iTU, iTU2, iTV, iTV2, pColor, pZoom, pZoom, pDegree, pOption);
    }

    /**
     * Appends one quad to TDraw's batch arrays: screen rectangle at (fX, fY) sized by the texture
     * area times zoom, texture area iTU/iTV with size iTU2/iTV2 in texture pixels.
     */
    public void Render(float fX, float fY, int iTU, int iTU2, int iTV, int iTV2, int iColor, float fWZoom, float fHZoom, float pDegree, int iOption)
    {
        if(TDraw.RenderSkip) return;

        float fTU  = fX;
        float fTY  = fY;
        float fTU2 = fX + (iTU2 * fWZoom);
        float fTY2 = fY + (iTV2 * fHZoom);

        // The color is unpacked as RGBA with red in the high byte: 0xFF8000FF gives R 1.0, G about
        // 0.502, B 0 and A 1.0.
        float fR = ((iColor >> 24) & 0xff) / 255.0f;
        float fG = ((iColor >> 16) & 0xff) / 255.0f;
        float fB = ((iColor >> 8 ) & 0xff) / 255.0f;
        float fA = ((iColor      ) & 0xff) / 255.0f;

        // A zero alpha draws nothing and adds no quad to the batch.
        if(fA != 0)
        {
            float fWidth  = iTU2 * fWZoom;
            float fHeight = iTV2 * fHZoom;

            if(TDraw.g_bClipArea)
            {            	
            	// Apply the flip to the texture area directly, then drop the flip bits
            	switch(iOption & 0xf0)
            	{
            		// Flipping is applied to the texture area by moving the start to the far edge
            		// and negating the size, so the clipping below trims the correct side.
            		case 32 : iTV += iTV2; iTV2 = -iTV2; break;
            		case 16 : iTU += iTU2; iTU2 = -iTU2; break;
            		case 48 : iTU += iTU2; iTU2 = -iTU2; iTV += iTV2; iTV2 = -iTV2; break;	
            	}
            	
            	// With the flip bits cleared the texture switch below takes case 0, and the draw
            	// option compared with the batch excludes the flip bits as well.
            	iOption = iOption & ~0xf0;
            	
                // The clip area's Width and Height are used as right and bottom coordinates, not
                // as sizes.
                SArea area = TDraw.g_stClipArea;
                
                if(area.Width < fTU || area.Left > fTU2 || area.Height < fTY || area.Top > fTY2)                 
                	return;

                // Clipping the left edge moves the texture start by the same fraction: with fX 10,
                // width 100 and a left edge of 30, the ratio is 0.2, so iTU 0 and iTU2 64 become
                // 12 and 51 and the quad starts at 30 with width 80.
                if(fX < area.Left)
                {
                    float clip = area.Left - fX;
                    float clipRatio = clip / fWidth;

                    if(clipRatio >= 1)
                        return;

                    iTU  = (int)(iTU + (iTU2 * clipRatio));
                    iTU2 = (int)(iTU2 * (1 - clipRatio));

                    fWidth -= (area.Left - fX);
                    fX      = area.Left;
                }

                // The right edge only shrinks the texture width; the start stays put.
                if((fX + fWidth) > area.Width)
                {
                    float clip      = fX + fWidth - area.Width;
                    float clipRatio = clip / fWidth;

                    if(clipRatio >= 1)
                        return;

                    iTU2   = (int)(iTU2 * (1 - clipRatio));
                    fWidth -= clip;
                }

                // Top clipping mirrors the left case using heights.
                if(area.Top > fY)
                {
                    float clip      = area.Top - fY;
                    float clipRatio = clip / fHeight;

                    if(clipRatio >= 1)
                        return;

                    iTV   = (int)(iTV + (iTV2 * clipRatio));
                    iTV2  = (int)(iTV2 * (1 - clipRatio));

                    fHeight -= (area.Top - fY);
                    fY       = area.Top;
                }

                // Bottom clipping mirrors the right case; a ratio of 1 or more means the quad lies
                // fully outside and nothing is queued.
                if(area.Height < (fY + fHeight))
                {
                    float clip      = (fY + fHeight - area.Height);
                    float clipRatio = clip / fHeight;

                    if(clipRatio >= 1)
                        return;

                    iTV2    = (int)(iTV2 * (1 - clipRatio));
                    fHeight -= clip;
                }
            }

            // A rotated quad can reach outside its unrotated box, so 1.3 times its larger side is
            // used as the margin when culling rotated quads.
            float fS = TSystem.MAX(fWidth, fHeight) * 1.3f;
            // Unrotated quads are dropped when they lie beyond the screen by more than their own
            // size; rotated quads use the fS margin instead. Both tests use coordinates before
            // screen scaling.
            if(((pDegree != 0.0f) || !((fX + fWidth < 0) || (fY + fHeight < 0) || (fX - fWidth >= TDraw.Width) || (fY - fHeight >= TDraw.Height))) &&
               ((pDegree == 0.0f) || !((fX + fS < 0) || (fY + fS < 0) || (fX - fS >= TDraw.Width) || (fY - fS >= TDraw.Height))))
            {
                // A change of draw option flushes the pending batch, since every quad in one batch
                // shares the option.
                if(!TDraw.ISSameDrawOption(iOption))
                {
                    TDraw.DrawAtOnce();
                    TDraw.SetDrawOption(iOption);
                }

                // Each quad takes 12 position floats (x, y, z for 4 vertices); z is always 0.
                int iADD = TDraw.LOC_COUNT * TDraw.iRenderCount;

                TDraw.floatLocRect[iADD+0] = TDraw.floatLocRect[iADD+3] = TDraw.floatLocRect[iADD+6] = TDraw.floatLocRect[iADD+9]  =
                TDraw.floatLocRect[iADD+1] = TDraw.floatLocRect[iADD+4] = TDraw.floatLocRect[iADD+7] = TDraw.floatLocRect[iADD+10] =
                TDraw.floatLocRect[iADD+2] = TDraw.floatLocRect[iADD+5] = TDraw.floatLocRect[iADD+8] = TDraw.floatLocRect[iADD+11] = 0.0f;

                // Vertex order is top-left, top-right, bottom-left, bottom-right, and positions
                // are scaled from layout units to screen by the size-rate and screen factor of
                // each axis.
                if(pDegree == 0.0f)
                {
                    fX *= (TDraw.m_fWSizeRate * TDraw.m_fScreenFactor);
                    fY *= (TDraw.m_fHSizeRate * TDraw.m_fScreenFactor);
                    fWidth *= (TDraw.m_fWSizeRate * TDraw.m_fScreenFactor);
                    fHeight *= (TDraw.m_fHSizeRate * TDraw.m_fScreenFactor);

                    TDraw.floatLocRect[iADD+0]   =  fX;
                    TDraw.floatLocRect[iADD+1]   =  fY;
                    TDraw.floatLocRect[iADD+3]   =  fX + fWidth;
                    TDraw.floatLocRect[iADD+4]   =  fY;
                    TDraw.floatLocRect[iADD+6]   =  fX;
                    TDraw.floatLocRect[iADD+7]   =  fY + fHeight;
                    TDraw.floatLocRect[iADD+9]   =  fX + fWidth;
                    TDraw.floatLocRect[iADD+10]  =  fY + fHeight;
                }
                else
                {
                    // Each corner is rotated by pDegree degrees around the quad's center (fX +
                    // fCX, fY + fCY) and then scaled to screen.
                    float fAngle = (float)Math.PI * pDegree / 180.0f;
                    float fCX = (fWidth * 0.5f);
                    float fCY = (fHeight * 0.5f);

                    TDraw.floatLocRect[iADD+0]  = (float)((Math.cos(fAngle) * -fCX) - (Math.sin(fAngle) * -fCY) + (fX+fCX))* TDraw.m_fWSizeRate * TDraw.m_fScreenFactor;
                    TDraw.floatLocRect[iADD+1]  = (float)((Math.sin(fAngle) * -fCX) + (Math.cos(fAngle) * -fCY) + (fY+fCY))* TDraw.m_fHSizeRate * TDraw.m_fScreenFactor;
                    TDraw.floatLocRect[iADD+3]  = (float)((Math.cos(fAngle) * (fWidth-fCX)) - (Math.sin(fAngle) * -fCY) + (fX+fCX))* TDraw.m_fWSizeRate * TDraw.m_fScreenFactor;
                    TDraw.floatLocRect[iADD+4]  = (float)((Math.sin(fAngle) * (fWidth-fCX)) + (Math.cos(fAngle) * -fCY) + (fY+fCY))* TDraw.m_fHSizeRate * TDraw.m_fScreenFactor;
                    TDraw.floatLocRect[iADD+6]  = (float)((Math.cos(fAngle) * -fCX) - (Math.sin(fAngle) * (fHeight-fCY)) + (fX+fCX))* TDraw.m_fWSizeRate * TDraw.m_fScreenFactor;
                    TDraw.floatLocRect[iADD+7]  = (float)((Math.sin(fAngle) * -fCX) + (Math.cos(fAngle) * (fHeight-fCY)) + (fY+fCY))* TDraw.m_fHSizeRate * TDraw.m_fScreenFactor;
                    TDraw.floatLocRect[iADD+9]  = (float)((Math.cos(fAngle) * (fWidth-fCX)) - (Math.sin(fAngle) * (fHeight-fCY)) + (fX+fCX))* TDraw.m_fWSizeRate * TDraw.m_fScreenFactor;
                    TDraw.floatLocRect[iADD+10] = (float)((Math.sin(fAngle) * (fWidth-fCX)) + (Math.cos(fAngle) * (fHeight-fCY)) + (fY+fCY))* TDraw.m_fHSizeRate * TDraw.m_fScreenFactor;
                }

                // Texture coordinates are two floats per vertex, normalised by the texture size:
                // with Width 256, iTU 64 and iTU2 32, x is 0.25 and w is 0.375.
                iADD = TDraw.AREA_COUNT * TDraw.iRenderCount;
                float fPerPixelX = 1.0f / Width;
                float fPerPixelY = 1.0f / Height;

                float x = iTU * fPerPixelX;
                float y = iTV * fPerPixelY;
                float w = (iTU + iTU2) * fPerPixelX;
                float h = (iTV + iTV2) * fPerPixelY;

                // Bits 0x10 and 0x20 flip the texture horizontally and vertically
                switch(iOption & 0xf0)
                {
                    // Case 0 maps the corners directly; the other cases swap x with w, y with h,
                    // or both, to mirror the image inside the same screen rectangle.
                    case 0 :
                        TDraw.floatAreaRect[iADD+0] = x; TDraw.floatAreaRect[iADD+1] = y;
                        TDraw.floatAreaRect[iADD+2] = w; TDraw.floatAreaRect[iADD+3] = y;
                        TDraw.floatAreaRect[iADD+4] = x; TDraw.floatAreaRect[iADD+5] = h;
                        TDraw.floatAreaRect[iADD+6] = w; TDraw.floatAreaRect[iADD+7] = h;
                        break;
                    case 16 :
                        TDraw.floatAreaRect[iADD+0] = w; TDraw.floatAreaRect[iADD+1] = y;
                        TDraw.floatAreaRect[iADD+2] = x; TDraw.floatAreaRect[iADD+3] = y;
                        TDraw.floatAreaRect[iADD+4] = w; TDraw.floatAreaRect[iADD+5] = h;
                        TDraw.floatAreaRect[iADD+6] = x; TDraw.floatAreaRect[iADD+7] = h;
                        break;
                    case 32 :
                        TDraw.floatAreaRect[iADD+0] = x; TDraw.floatAreaRect[iADD+1] = h;
                        TDraw.floatAreaRect[iADD+2] = w; TDraw.floatAreaRect[iADD+3] = h;
                        TDraw.floatAreaRect[iADD+4] = x; TDraw.floatAreaRect[iADD+5] = y;
                        TDraw.floatAreaRect[iADD+6] = w; TDraw.floatAreaRect[iADD+7] = y;
                        break;
                    case 48 :
                        TDraw.floatAreaRect[iADD+0] = w; TDraw.floatAreaRect[iADD+1] = h;
                        TDraw.floatAreaRect[iADD+2] = x; TDraw.floatAreaRect[iADD+3] = h;
                        TDraw.floatAreaRect[iADD+4] = w; TDraw.floatAreaRect[iADD+5] = y;
                        TDraw.floatAreaRect[iADD+6] = x; TDraw.floatAreaRect[iADD+7] = y;
                        break;
                }

            	// The same color is written for all four vertices, four floats each.
            	iADD = TDraw.COLOR_COUNT * TDraw.iRenderCount;

                for(int i = 0; i < 4; i++)
                {
                    TDraw.floatpColors[iADD+0+(i*4)] = fR; TDraw.floatpColors[iADD+1+(i*4)] = fG;
                    TDraw.floatpColors[iADD+2+(i*4)] = fB; TDraw.floatpColors[iADD+3+(i*4)] = fA;
                }

                // Two triangles per quad, (0,1,2) and (1,3,2), offset by 4 vertices per queued
                // quad; the fourth quad (iRenderCount 3) uses vertices 12 to 15.
                iADD = TDraw.INDEX_COUNT * TDraw.iRenderCount;
                TDraw.shortIndexs[iADD+0] = (short)((TDraw.iRenderCount*4)+0); TDraw.shortIndexs[iADD+1] = (short)((TDraw.iRenderCount*4)+1); TDraw.shortIndexs[iADD+2] = (short)((TDraw.iRenderCount*4)+2);
                TDraw.shortIndexs[iADD+3] = (short)((TDraw.iRenderCount*4)+1); TDraw.shortIndexs[iADD+4] = (short)((TDraw.iRenderCount*4)+3); TDraw.shortIndexs[iADD+5] = (short)((TDraw.iRenderCount*4)+2);

                TDraw.iRenderCount++;

                // A full batch is drawn immediately so the next quad starts writing at the
                // beginning of the arrays.
                if(TDraw.iRenderCount >= TDraw.MAX_RENDER)
                    TDraw.DrawAtOnce();
            }
        }
    }

    /**
     * These overloads default the option and grid arguments and forward to the stream loader; a
     * resource id of -1 means no raw resource.
     */
    public boolean Load(String pResName , int pResID){
        return Load(1, 1, 1, pResName, pResID);
    }

    public boolean Load(int pOption , String pResName , int pResID){
        return Load(pOption, 1, 1, pResName, pResID);
    }

    public boolean Load(int pCol , int pRow , String pResName , int pResID){
        return Load(1, pCol, pRow, pResName, pResID);
    }

    public boolean Load(int pOption , String pResName){
        return Load(pOption, 1, 1, pResName, -1);
    }

    /**
     * Loads a zipped sprite file into a new texture from the first source found and saves the name
     * and id for SelfRestore. Bit 0 of pOption selects linear filtering. It neither releases an
     * earlier texture nor registers in TDraw's slot tables.
     */
    public boolean Load(int pOption , int pCol , int pRow , String pResName , int pResID)
    {
        boolean ResLoadOk = true;

        byte[] ReadBuffer;
        InputStream Res = null;
        ZipInputStream Zip = null;

        for(int Frame = 0;Frame < 256;Frame++)
        {
            stFrameArea[Frame] = new SArea();
        }

        GLES20.glGenTextures(1, ID, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ID[0]);

        try {

            // Priority: a file of that name in the app's files directory, then the raw resource
            // id, then an asset with the same name.
            if(pResName != null)
            {
                File file = new File(TowerDefence.me.getFilesDir(), "/" + pResName);
                AssetManager am = TDraw.Context.getResources().getAssets();

                if(file.isFile())
                {
                    Res = new FileInputStream(file);
                    // Marks the file source only so the log line at the end reports the file name
                    // instead of the id.
                    ResLoadOk = false;
                }else if(pResID != -1)
                {
                    Res = TDraw.Context.getResources().openRawResource(pResID);
                }
                else
                    Res = am.open(pResName);
            }
            else if(pResID != -1)
                Res = TDraw.Context.getResources().openRawResource(pResID);

            Zip = new ZipInputStream(Res);

            ZipEntry entry = null;

            do
            {
                entry = Zip.getNextEntry();
                if(entry == null) throw new IOException("No zip entry");

                if(entry != null)
                {
                    // Reads the first entry in chunks the same way as the resource-id loader; an
                    // unknown entry size or an archive without entries ends in the catch and
                    // returns false.
                    ReadBuffer = new byte[(int)entry.getSize()];

                    int ReadSize = 1024;
                    int TotalCount = 0;
                    int Ret;

                    do
                    {
                        if( (TotalCount + ReadSize) > ReadBuffer.length) ReadSize = ReadBuffer.length - TotalCount;

                        Ret = Zip.read(ReadBuffer, TotalCount, ReadSize );
                        if(Ret< 0) break;

                        TotalCount += Ret;
                    }while(TotalCount != ReadBuffer.length);

                    break;
                }

            }while(true);

            Zip.close();

            Res.close();
        } catch (Exception err) {
            // Closing the zip wrapper also closes the source stream; Res is closed on its own only
            // when the wrapper was never created.
            try { if (Zip != null) Zip.close(); else if (Res != null) Res.close(); } catch (Exception e) { }
            TSystem.Debug("TSprite::Load()", err.getMessage());
            return false;
        }

        // Same layout as the resource-id loader: three header ints, then 256 eight-byte frame
        // records, pixels from byte 2060.
        Width  = TSystem.ByteToInt(ReadBuffer, 0);
        Height = TSystem.ByteToInt(ReadBuffer, 4);
        Format = TSystem.ByteToInt(ReadBuffer, 8);

        int ReadPos = 12;
        for(int Frame = 0;Frame < 256;Frame++)
        {
            stFrameArea[Frame].Left   = TSystem.ByteToShort(ReadBuffer, ReadPos + 0);
            stFrameArea[Frame].Top    = TSystem.ByteToShort(ReadBuffer, ReadPos + 2);
            stFrameArea[Frame].Width  = TSystem.ByteToShort(ReadBuffer, ReadPos + 4);
            stFrameArea[Frame].Height = TSystem.ByteToShort(ReadBuffer, ReadPos + 6);
            ReadPos += 8;
        }

        ImageBuffer = ByteBuffer.allocateDirect(ReadBuffer.length - ReadPos);
        ImageBuffer.put(ReadBuffer, ReadPos, (ReadBuffer.length - ReadPos));

        ImageBuffer.rewind();
        // In this loader 0 is RGBA 8888, 1 is RGBA 4444, 2 is RGBA 5551, 3 is RGB 565 and 4 is RGB
        // 888; other codes upload nothing.
        switch(Format)
        {
            case 0 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ImageBuffer); break;
            case 1 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_SHORT_4_4_4_4, ImageBuffer); break;
            case 2 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_SHORT_5_5_5_1, ImageBuffer); break;
            case 3 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, Width, Height, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, ImageBuffer); break;
            case 4 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, Width, Height, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, ImageBuffer); break;
        }

        // Dropping the buffer leaves the uploaded texture as the only copy of the pixels.
        ImageBuffer = null;

        if((pOption & 1) != 0){
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D , GLES20.GL_TEXTURE_MAG_FILTER , GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }else{			
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D , GLES20.GL_TEXTURE_MIN_FILTER , GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        }


        tempLocRect.order(ByteOrder.nativeOrder());
        tempAreaRect.order(ByteOrder.nativeOrder());

        // Saved so SelfRestore can reload the same source later.
        ResID = pResID;
        ResName = pResName;
        if(!ResLoadOk)
            TSystem.Debug("TSprite::Load()", "FileName : " + pResName + ", Width : " + Width + ", Height : " + Height + ", Format : " + Format);
        else
            TSystem.Debug("TSprite::Load()", "ID : " + Integer.toHexString(pResID) + ", Width : " + Width + ", Height : " + Height + ", Format : " + Format);

        return true;
    }

    /**
     * Generates a new texture name and uploads ImageBuffer using the stored Width, Height and
     * Format, then sets filtering from bit 0 of pOption; no file is read.
     */
    public boolean RestoreLoad(int pOption)
    {
        GLES20.glGenTextures(1, ID, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ID[0]);

        // Uses the same format codes as the stream loader.
        switch(Format)
        {
            case 0 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ImageBuffer); break;
            case 1 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_SHORT_4_4_4_4, ImageBuffer); break;
            case 2 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, Width, Height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_SHORT_5_5_5_1, ImageBuffer); break;
            case 3 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, Width, Height, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, ImageBuffer); break;
            case 4 : GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, Width, Height, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_BYTE, ImageBuffer); break;
        }

        if((pOption & 1) != 0){
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D , GLES20.GL_TEXTURE_MAG_FILTER , GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        }else
        {
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D , GLES20.GL_TEXTURE_MIN_FILTER , GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        }

        return true;
    }
    
    /**
     * Uploads a Bitmap under caller-given frame rectangles; pWidth and pHeight are stored as the
     * texture size without adjustment, and a non-null pArea must have at least 256 entries. An
     * existing texture is only logged, not deleted.
     */
    public boolean LoadBitmap(boolean pSmooth, int pWidth , int pHeight , SArea[] pArea ,  Bitmap pBitmap)
    {
        if (ID[0] > 0)
            TSystem.Debug("TSprite::LoadBitmap()", "이미 생성된 텍스처." );

        for(int Frame = 0;Frame < 256;Frame++)
        {
            stFrameArea[Frame] = new SArea();
        }
    	
		Width = pWidth;
		Height = pHeight;

		// Without rectangles, frame 0 covers the whole bitmap and the other frames stay empty.
		if(pArea == null)
		{
	        stFrameArea[0].Left   = 0;
	        stFrameArea[0].Top    = 0;
	        stFrameArea[0].Width  = (short) pWidth;
	        stFrameArea[0].Height = (short) pHeight;
		} else
		for(int i=0;i<256;i++)
		{
			// Null entries leave that frame empty, so the Put methods skip it.
			if(pArea[i] == null) continue;

			stFrameArea[i].Left = pArea[i].Left;
			stFrameArea[i].Top = pArea[i].Top;
			stFrameArea[i].Width = pArea[i].Width;
			stFrameArea[i].Height = pArea[i].Height;
		}
		
		GLES20.glGenTextures(1, ID, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ID[0]);
		
		// Filtering is set before the upload here; both orders apply to the same bound texture.
		if(pSmooth) {
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    	}
    	else{
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
    	}
    	
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pBitmap, 0);

        TSystem.Debug("TSprite::LoadBitmap", "ID : " + ID[0] + ", Width : " + Width + ", Height : " + Height + ", Format : " + Format);

		return true;
    }
    
    /**
     * Re-uploads a bitmap into the existing texture name without generating a new one; frame
     * rectangles and Width/Height are left as they were.
     */
    public boolean RestoreBitmap(Bitmap pBitmap, boolean pSmooth)
    {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ID[0]);
		
		if(pSmooth)
		{
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		}
		else
		{
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		}
		
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, pBitmap, 0);

        TSystem.Debug("TSprite::RestoreBitmap()", "ID : " + ID[0] + ", Width : " + Width + ", Height : " + Height + ", Format : " + Format);

		return true;
    }
}
