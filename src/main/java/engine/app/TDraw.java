/*
 * Batches 2D quads for OpenGL ES 2.0 and draws them with one glDrawElements call. Init allocates
 * native-order direct buffers, fits the logical Width×Height area into the display, and compiles
 * two shader programs from raw resources. Begin resets the batch, viewport and blend state. Quad
 * data is written into the shared static float and index arrays, and DrawAtOnce copies it into the
 * direct buffers and draws it. Switching program or drawing a fill flushes any pending quads
 * first, because DrawAtOnce reads attribute handles from the current program; End flushes the last
 * batch, advances the frame counter and timer, then processes input.
 */
package engine.app;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.ralvevia.ElfDefense.R;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class TDraw
{
	/**
	 * Maximum quads per batch. Each quad takes COLOR_COUNT color floats (4 vertices × RGBA),
	 * AREA_COUNT texture floats (4 × UV), LOC_COUNT position floats (4 × XYZ) and INDEX_COUNT
	 * indices (two triangles). The arrays below are sized from these values when the class loads,
	 * so changing them later resizes nothing.
	 */
	public static int			MAX_RENDER = 100;
	public static int			COLOR_COUNT = 16;
	public static int			AREA_COUNT = 8;
	public static int			LOC_COUNT = 12;
	public static int			INDEX_COUNT = 6;
	public static Context		Context;
	public static boolean		RotateMode;
	public static boolean		PauseMode;
	public static int			FrameRate;
	public static int			Width;
	public static int			Height;
	/**
	 * Must hold the display size before Init; in windowed mode Init replaces it with the
	 * letterboxed viewport size.
	 */
	public static int			ScreenWidth;
	public static int			ScreenHeight;
	/**
	 * Read by Init as margins around the logical area, then overwritten with the viewport offset
	 * inside the display.
	 */
	public static int			ScreenLeft;
	public static int			ScreenTop;
	public static boolean		RenderSkip;
	public static boolean		g_bClipArea = false; 
	
	public static SArea			g_stClipArea = new SArea();
	public static int[]			SprID = new int[256];
	public static TSprite[]		Sprite = new TSprite[256];

	/**
	 * Quads queued for the next DrawAtOnce; at 100 quads the largest vertex index is 399, which
	 * fits in a short.
	 */
	public static int			iRenderCount = 0;
	/**
	 * Current blend bits (masked with 0xf00); -1 makes the next SetDrawOption always issue
	 * glBlendFunc.
	 */
	public static int			iRenderOption;
	public static final int ROTATESCREEN_AUTO = 0;
	public static final int ROTATESCREEN_VERT = 1;
	public static final int ROTATESCREEN_HORZ = 2;
	public static final int SHADERMAXNUM = 2;
	public static final int MATRIXNUM = 16;

	/**
	 * Staging arrays filled from quad 0 upward; only the first iRenderCount quads are uploaded.
	 */
	public static float[]		floatpColors = new float[MAX_RENDER * COLOR_COUNT];
	public static float[]		floatAreaRect = new float[MAX_RENDER * AREA_COUNT];
	public static float[]		floatLocRect = new float[MAX_RENDER * LOC_COUNT];

	public static short[]  	shortIndexs = new short[MAX_RENDER * INDEX_COUNT];
	/**
	 * Direct native-order buffers created in Init, since glVertexAttribPointer with client memory
	 * needs direct buffers; null until Init runs.
	 */
	public static FloatBuffer texFloattBuffer = null;
	public static FloatBuffer	vertexFloattBuffer = null;
	public static FloatBuffer	colorByteBuffer = null;
	public static ShortBuffer 	indexBytebuffer = null;

	public static boolean bInit = false;
	/**
	 * -1 means no texture is current; cleared on program switch, in Begin and in fills.
	 */
	public static int	m_iCurrentTexRes = -1;
	
	static float[]		m_ModelMatrix = new float[MATRIXNUM];
	static float[]		m_ProjectionMatrix = new float[MATRIXNUM];
	static float[]		m_MVPMatrix = new float[MATRIXNUM];
	static float[]		m_TempMatrix = new float[MATRIXNUM];
	static int[]		m_TempIDS = new int[1];
	
	static ShaderProgramInfo[] m_Shaders = new ShaderProgramInfo[SHADERMAXNUM];
	static int m_iCurrentShaderIndex = -1;
	static boolean m_bUseTex = true;

	public static void InitFloatBuffer(FloatBuffer	pBuffer, int MaxCount)
	{
		ByteBuffer		tbb;

		tbb = ByteBuffer.allocateDirect(MaxCount * 4);
		tbb.order(ByteOrder.nativeOrder());
		tbb.asFloatBuffer();
	}

	/**
	 * Copies the first iSize floats and rewinds to 0 so GL reads from the start; iSize beyond
	 * capacity throws BufferOverflowException.
	 */
	public static void SetFloatBufferFromFloatArray(FloatBuffer	pBuffer, int iSize, float[] pColors)
	{
		pBuffer.position(0);
		pBuffer.put(pColors, 0, iSize);
		pBuffer.position(0);
	}

	/**
	 * Fills the position buffer; needs Init to have allocated it.
	 */
	public static void getFloatBufferFromFloatArray(int iSize, float[] pColors)
	{
		vertexFloattBuffer.position(0);
		vertexFloattBuffer.put(pColors, 0, iSize);
		vertexFloattBuffer.position(0);
	}
	
	public static void getFloatBufferFromTextureArray(int iSize, float[] pUVs)
	{
		texFloattBuffer.position(0);
		texFloattBuffer.put(pUVs, 0, iSize);
		texFloattBuffer.position(0);
	}

	public static void getFloatBufferFromColorArray(int iSize, float[] pColors)
	{
		colorByteBuffer.position(0);
		colorByteBuffer.put(pColors, 0, iSize);
		colorByteBuffer.position(0);
	}

	public static void getShortBufferFromIndexArray(int iSize, short[] pIndexs)
	{
		indexBytebuffer.position(0);
		indexBytebuffer.put(pIndexs, 0, iSize);
		indexBytebuffer.position(0);
	}
	
	/**
	 * Calls Restore on every non-null sprite slot of the 256.
	 */
	public static void		Restore()
	{
		for(int i = 0; i < 256; i++)
		{
			if(Sprite[i] != null)
				Sprite[i].Restore();
		}
	}

	/**
	 * Sets up buffers, logical size and shaders; must run on the GL thread, because ResetShader
	 * issues GL calls.
	 */
	public static void		Init(Context pContext, int iWidth, int iHeight,int pFrameRate, boolean bFullSecreen)
	{
		ByteBuffer		tbb;

		tbb = ByteBuffer.allocateDirect(MAX_RENDER * AREA_COUNT * 4);
		tbb.order(ByteOrder.nativeOrder());
		texFloattBuffer = tbb.asFloatBuffer();

		tbb = ByteBuffer.allocateDirect(MAX_RENDER * LOC_COUNT * 4);
		tbb.order(ByteOrder.nativeOrder());
		vertexFloattBuffer = tbb.asFloatBuffer();

		tbb = ByteBuffer.allocateDirect(MAX_RENDER * INDEX_COUNT * 2);
		tbb.order(ByteOrder.nativeOrder());
		indexBytebuffer = tbb.asShortBuffer();

		tbb = ByteBuffer.allocateDirect((MAX_RENDER *COLOR_COUNT) * 4);
		tbb.order(ByteOrder.nativeOrder());
		colorByteBuffer = tbb.asFloatBuffer();

		TDraw.Context = pContext;
		TDraw.Width = iWidth;
		TDraw.Height = iHeight;
		TDraw.FrameRate = pFrameRate;
		TDraw.RenderSkip = false;
		TSystem.RandomSeed();

		for(int iCount = 0; iCount < SHADERMAXNUM; iCount++)
		{
			m_Shaders[iCount] = new ShaderProgramInfo();
		}

		// In windowed mode ScreenWidth/ScreenHeight are read as the display size, so the caller
		// sets them first; in full-screen mode they are used unchanged as the viewport size.
		int DisplayWidth = ScreenWidth;
		int DisplayHeight = ScreenHeight;
		
		if(bFullSecreen == false)
		{
			// Compares aspect ratios to letterbox. Example: logical 480×800 with no margins on a
			// 1080×1920 display gives 0.6 > 0.5625, so ScreenWidth=1080,
			// ScreenHeight=800*1080/480=1800 and ScreenTop=(1920-1800)/2=60.
			if((float)(Width + ScreenLeft * 2) / (Height + ScreenTop * 2) > (float)DisplayWidth / DisplayHeight)
			{
				TDraw.ScreenWidth = DisplayWidth;
				TDraw.ScreenHeight = (Height + ScreenTop * 2) * DisplayWidth / (Width + ScreenLeft * 2);
				TDraw.ScreenLeft = 0;
				TDraw.ScreenTop = (DisplayHeight - TDraw.ScreenHeight) / 2;
			}
			else
			{
				TDraw.ScreenWidth = (Width + ScreenLeft * 2) * DisplayHeight / (Height + ScreenTop * 2);
				TDraw.ScreenHeight = DisplayHeight;
				TDraw.ScreenLeft = (DisplayWidth - TDraw.ScreenWidth) / 2;
				TDraw.ScreenTop = 0;
			}
		}

		// Logical-to-pixel scale; in the example above both are 1080/480=2.25.
		m_fWSizeRate = (float)ScreenWidth / Width;
		m_fHSizeRate = (float)ScreenHeight / Height;

		ResetShader();		
	}
	
	/**
	 * Points both slots at their raw shader resources, zeroes their IDs so LoadShader compiles
	 * fresh, and rebuilds both programs.
	 */
	public static void ResetShader()
	{
		m_Shaders[0].m_VertexShaderID = 0;
		m_Shaders[0].m_PixelShaderID = 0;

		m_Shaders[0].m_VertexShaderResouceID = R.raw.vertexshader_0;
		m_Shaders[0].m_PixelShaderResouceID = R.raw.pixelshader_0;

		m_Shaders[1].m_VertexShaderID = 0;
		m_Shaders[1].m_PixelShaderID = 0;

		m_Shaders[1].m_VertexShaderResouceID = R.raw.vertexshader_1;
		m_Shaders[1].m_PixelShaderResouceID = R.raw.pixelshader_1;

		// Front face is clockwise; this state is applied here together with the shader setup.
		GLES20.glFrontFace(GLES20.GL_CW);
		BindShader(true, 0);
		BindShader(true, 1);

		Matrix.setIdentityM(m_ModelMatrix, 0);
		Matrix.setIdentityM(m_ProjectionMatrix, 0);
		
		// Forces the next SetShaderProgram to call glUseProgram and re-query handles.
		m_iCurrentShaderIndex = -1;
	}

	/**
	 * Compiles one shader for slot iNum and stores its ID in the slot. It returns 0 for a bad slot
	 * or type, on compile failure, and also when that shader is already loaded, so callers check
	 * the stored ID rather than the return value.
	 */
	static int LoadShader(int iNum, int iShaderType)
	{
		int iShaderID = 0;

		if(iShaderType == GLES20.GL_VERTEX_SHADER)
		{
			if(iNum >= SHADERMAXNUM || iNum < 0)
				return iShaderID;
			if(m_Shaders[iNum].m_VertexShaderID != 0)
				return iShaderID;
		}
		else if(iShaderType == GLES20.GL_FRAGMENT_SHADER)
		{
			if(iNum >= SHADERMAXNUM || iNum < 0)
				return iShaderID;
			if(m_Shaders[iNum].m_PixelShaderID != 0)
				return iShaderID;
		}
		else
		{
			return iShaderID;
		}

		// Create a vertex shader type (GLES20.GL_VERTEX_SHADER)
		// or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
		iShaderID = GLES20.glCreateShader(iShaderType);

		// If the shader was created...
		if (iShaderID != 0)
		{
			// The vertex resource is the default; a fragment request switches to the pixel
			// resource.
			int iResID = m_Shaders[iNum].m_VertexShaderResouceID;

			if(iShaderType == GLES20.GL_FRAGMENT_SHADER)
				iResID = m_Shaders[iNum].m_PixelShaderResouceID;

			String pShaderCode = LoadTextData(iResID);
			
			// Pass in the shader source.
			GLES20.glShaderSource(iShaderID, pShaderCode);

			// Compile the shader.
			GLES20.glCompileShader(iShaderID);

			// Get the compilation status.
			GLES20.glGetShaderiv(iShaderID, GLES20.GL_COMPILE_STATUS, m_TempIDS, 0);

			// If the compilation failed, delete the shader.
			if (m_TempIDS[0] == 0)
			{
				GLES20.glDeleteShader(iShaderID);

				iShaderID = 0;
			}
			else
			{
				if(iShaderType == GLES20.GL_VERTEX_SHADER)
					m_Shaders[iNum].m_VertexShaderID = iShaderID;
				else if(iShaderType == GLES20.GL_FRAGMENT_SHADER)
					m_Shaders[iNum].m_PixelShaderID = iShaderID;
			}
		}
		return iShaderID;
	}
	
	/**
	 * Optionally compiles both shaders, then links them into a program for slot iNum. If either
	 * shader is missing, or linking fails, RelaseShader deletes everything in the slot, so a slot
	 * holds either a linked program or nothing.
	 */
	static boolean BindShader(boolean bLoad, int iNum)
	{
		boolean bBind = false;
		
		if (iNum >= SHADERMAXNUM || iNum < 0)
			return bBind;
		
		if(bLoad == true)
		{
			LoadShader(iNum, GLES20.GL_VERTEX_SHADER);
			LoadShader(iNum, GLES20.GL_FRAGMENT_SHADER);
		}
		
		if(m_Shaders[iNum].m_VertexShaderID == 0 || m_Shaders[iNum].m_PixelShaderID == 0)
		{
			RelaseShader(iNum);
			return bBind;
		}

		// Create a program object and store the handle to it.
		int iProgramHandle = GLES20.glCreateProgram();

		if (iProgramHandle != 0)
		{
			m_Shaders[iNum].m_ProgramID = iProgramHandle;
			// Bind the vertex shader to the program object.
			GLES20.glAttachShader(m_Shaders[iNum].m_ProgramID, m_Shaders[iNum].m_VertexShaderID);

			// Bind the fragment shader to the program object.
			GLES20.glAttachShader(m_Shaders[iNum].m_ProgramID, m_Shaders[iNum].m_PixelShaderID);

			// Bind attributes
			GLES20.glBindAttribLocation(m_Shaders[iNum].m_ProgramID, 0, "u_MVPMatrix");
			GLES20.glBindAttribLocation(m_Shaders[iNum].m_ProgramID, 1, "a_Position");
			GLES20.glBindAttribLocation(m_Shaders[iNum].m_ProgramID, 2, "a_Color");
			GLES20.glBindAttribLocation(m_Shaders[iNum].m_ProgramID, 3, "a_textureCoordIn");

			// Create the OpenGL ES program.
			GLES20.glLinkProgram(m_Shaders[iNum].m_ProgramID);

			// Get the link status.
			GLES20.glGetProgramiv(m_Shaders[iNum].m_ProgramID, GLES20.GL_LINK_STATUS, m_TempIDS, 0);

			// If the link failed, delete the program.
			if (m_TempIDS[0] == 0)
			{
				RelaseShader(iNum);
			}
			else
			{
				bBind = true;
			}
		}

		return bBind;
	}

	/**
	 * Makes slot iNum the active program; returns false if it has no linked program.
	 */
	public static boolean SetShaderProgram(int iNum)
	{
		if(IsShaderEnable(iNum) == false)
			return false;

		if(iNum == m_iCurrentShaderIndex)
			return true;
		
		// The pending batch is flushed before the switch because DrawAtOnce uses the current
		// program's handles; drawing after changing the index would send old data through the new
		// program.
		m_iCurrentTexRes = -1;

		DrawAtOnce();
		
		m_Shaders[iNum].m_PositionHandle = GLES20.glGetAttribLocation(m_Shaders[iNum].m_ProgramID, "a_Position");
		m_Shaders[iNum].m_ColorHandle = GLES20.glGetAttribLocation(m_Shaders[iNum].m_ProgramID, "a_Color");
		m_Shaders[iNum].m_TexCoordHandle = GLES20.glGetAttribLocation(m_Shaders[iNum].m_ProgramID, "a_textureCoordIn"); 
		m_Shaders[iNum].m_MVPMatrixHandle = GLES20.glGetUniformLocation(m_Shaders[iNum].m_ProgramID, "u_MVPMatrix");   
		m_Shaders[iNum].m_TexHandle = GLES20.glGetUniformLocation(m_Shaders[iNum].m_ProgramID, "u_Texture");  

		GLES20.glUseProgram(m_Shaders[iNum].m_ProgramID);
		
		m_iCurrentShaderIndex = iNum;

		return true;
	}
	
	public static void SetViewPort(int iX, int iY, int iWidth, int iHeight)
	{
		GLES20.glViewport(iX, iY, iWidth, iHeight);
		// Orthographic projection with (0,0) at the top left and y growing downward, in pixels,
		// depth 0 to 10000.
		Matrix.orthoM(m_ProjectionMatrix, 0, 0, iWidth, iHeight, 0, 0, 10000);
	}
	
	static boolean IsShaderEnable(int iNum)
	{
		if(iNum >= SHADERMAXNUM || iNum < 0)
			return false;		
		
		if(m_Shaders[iNum].m_ProgramID == 0)
			return false;
		
		return true;		
	}
	
	/**
	 * Deletes the slot's shaders and program and zeroes each ID, so IsShaderEnable reports false
	 * afterwards.
	 */
	static void RelaseShader(int iNum)
	{
		if (iNum >= SHADERMAXNUM || iNum < 0)
			return;
		
		if(m_Shaders[iNum].m_VertexShaderID != 0)
		{
			GLES20.glDeleteShader(m_Shaders[iNum].m_VertexShaderID);
			m_Shaders[iNum].m_VertexShaderID = 0;
		}
		if(m_Shaders[iNum].m_PixelShaderID != 0)
		{
			GLES20.glDeleteShader(m_Shaders[iNum].m_PixelShaderID);
			m_Shaders[iNum].m_PixelShaderID = 0;
		}
		if(m_Shaders[iNum].m_ProgramID != 0)
		{
			GLES20.glDeleteProgram(m_Shaders[iNum].m_ProgramID);
			m_Shaders[iNum].m_ProgramID = 0;
		}
	}
	
	public static boolean IsInit()
	{
		return true;
	}

	/**
	 * Starts a frame: empties the batch, sets the viewport from the letterbox values, clears, and
	 * applies the default alpha blend.
	 */
	public static void		Begin()
	{
		iRenderCount = 0;
		iRenderOption = -1;
		
		m_iCurrentTexRes = -1;
		
		SetViewPort(ScreenLeft, ScreenTop, ScreenWidth, ScreenHeight);

		Clear();

		SetDrawOption(0);
	}

	/**
	 * Flushes the last batch, then advances TSystem.FRAME and TIMER before input processing.
	 */
	public static void		End()
	{
		DrawAtOnce();

		TSystem.FRAME++;
		TSystem.TIMER = System.currentTimeMillis();

		TInput.Process();
	}

	/**
	 * Uploads the queued quads and draws them as triangles, then empties the batch. It needs a
	 * current program (m_iCurrentShaderIndex ≥ 0) whenever quads are queued.
	 */
	public static void		DrawAtOnce()
	{
		if(iRenderCount == 0)
			return;

		// Texture coordinates are skipped when m_bUseTex is false, as for the untextured fill
		// shader.
		if(m_bUseTex)
		{
			getFloatBufferFromTextureArray(AREA_COUNT * iRenderCount, floatAreaRect);

			// Enable generic vertex attribute array
			GLES20.glVertexAttribPointer(m_Shaders[m_iCurrentShaderIndex].m_TexCoordHandle, AREA_COUNT / 4, GLES20.GL_FLOAT, false, AREA_COUNT, texFloattBuffer);
			GLES20.glEnableVertexAttribArray(m_Shaders[m_iCurrentShaderIndex].m_TexCoordHandle);
		}

		getFloatBufferFromFloatArray(LOC_COUNT * iRenderCount, floatLocRect);

		// Enable generic vertex attribute array
		GLES20.glVertexAttribPointer(m_Shaders[m_iCurrentShaderIndex].m_PositionHandle, LOC_COUNT / 4, GLES20.GL_FLOAT, false, LOC_COUNT, vertexFloattBuffer);
		GLES20.glEnableVertexAttribArray(m_Shaders[m_iCurrentShaderIndex].m_PositionHandle);

		getFloatBufferFromColorArray(COLOR_COUNT * iRenderCount, floatpColors);

		// Enable generic vertex attribute array
		GLES20.glVertexAttribPointer(m_Shaders[m_iCurrentShaderIndex].m_ColorHandle, COLOR_COUNT / 4, GLES20.GL_FLOAT, false, COLOR_COUNT, colorByteBuffer);
		GLES20.glEnableVertexAttribArray(m_Shaders[m_iCurrentShaderIndex].m_ColorHandle);

		// MVP = model × projection; with the identity model set in ResetShader this is just the
		// projection.
		Matrix.multiplyMM(m_MVPMatrix, 0, m_ModelMatrix, 0, m_ProjectionMatrix, 0);

		// Pass in the combined matrix.
		GLES20.glUniformMatrix4fv(m_Shaders[m_iCurrentShaderIndex].m_MVPMatrixHandle, 1, false, m_MVPMatrix, 0);

		getShortBufferFromIndexArray(INDEX_COUNT * iRenderCount, shortIndexs);

		// Six indices per quad, e.g. 3 quads draw 18 indices.
		GLES20.glDrawElements(GLES20.GL_TRIANGLES, iRenderCount *6, GLES20.GL_UNSIGNED_SHORT, indexBytebuffer);

		iRenderCount = 0;
	}

	public static void		Clear()
	{
		if(RenderSkip == false)
		{
			// Clears to transparent black and enables blending; nothing happens while RenderSkip
			// is set.
			GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glEnable(GLES20.GL_BLEND);
		}
	}

	/**
	 * Fills the whole logical area.
	 */
	public static void		Fill(int pColor)
	{
		Fill0(0, 0, Width, Height, pColor, 0);
	}

	public static void		Fill(float  pX, float  pY, float  pWidth, float  pHeight, int pColor, int pOption)
	{
		Fill0(pX, pY, pWidth, pHeight, pColor, pOption);
	}

	public static void		Fill(float  pX, float  pY, float  pWidth, float  pHeight, int pColor)
	{
		Fill0(pX, pY, pWidth, pHeight, pColor, 0);
	}

	/**
	 * Draws one solid rectangle at once in logical coordinates, using program 1 without texture.
	 */
	public static void Fill0(float pX, float pY, float pWidth, float pHeight, int pColor, int pOption)
	{
		if(RenderSkip)
			return;
		
		if(m_iCurrentTexRes != -1)
		{
			m_iCurrentTexRes = -1;
		}

		// Converts to pixels; with rate 2.25 and factor 1, x=100 becomes 225.
		pX = pX * (m_fWSizeRate * m_fScreenFactor);
		pY = pY * (m_fHSizeRate * m_fScreenFactor);
		pWidth = pWidth * (m_fWSizeRate * m_fScreenFactor);
		pHeight = pHeight * (m_fHSizeRate * m_fScreenFactor);

		// Culls empty or off-screen rectangles, e.g. x=-10, width=5 ends at -5 and is skipped.
		if(pWidth <=  0 || pHeight <=  0)
			return;
		
		if(pX + pWidth < 0 || pY + pHeight < 0)
			return;
			
		if(pX > ScreenWidth || pY > ScreenHeight)
			return;
			
		// Flushes earlier quads so this fill is drawn in order and always starts as quad 0.
		DrawAtOnce();
		
		SetShaderProgram(1);

		m_bUseTex = false;
		
		// All four vertices get the same RGBA, each channel 0–255 scaled to 0–1.
		floatpColors[0] = (float)TSystem.ColorToR(pColor) / 255.0f;
		floatpColors[1] = (float)TSystem.ColorToG(pColor) / 255.0f;
		floatpColors[2] = (float)TSystem.ColorToB(pColor) / 255.0f;
		floatpColors[3] = (float)TSystem.ColorToA(pColor) / 255.0f;

		floatpColors[4] = (float)TSystem.ColorToR(pColor) / 255.0f;
		floatpColors[5] = (float)TSystem.ColorToG(pColor) / 255.0f;
		floatpColors[6] = (float)TSystem.ColorToB(pColor) / 255.0f;
		floatpColors[7] = (float)TSystem.ColorToA(pColor) / 255.0f;

		floatpColors[8] = (float)TSystem.ColorToR(pColor) / 255.0f;
		floatpColors[9] = (float)TSystem.ColorToG(pColor) / 255.0f;
		floatpColors[10] = (float)TSystem.ColorToB(pColor) / 255.0f;
		floatpColors[11] = (float)TSystem.ColorToA(pColor) / 255.0f;

		floatpColors[12] = (float)TSystem.ColorToR(pColor) / 255.0f;
		floatpColors[13] = (float)TSystem.ColorToG(pColor) / 255.0f;
		floatpColors[14] = (float)TSystem.ColorToB(pColor) / 255.0f;
		floatpColors[15] = (float)TSystem.ColorToA(pColor) / 255.0f;

		// A fully transparent color draws nothing, but the program and m_bUseTex have already been
		// switched.
		if(floatpColors[3] == 0 && floatpColors[7] == 0 && floatpColors[11] == 0 && floatpColors[15] == 0)
			return;
		
		SetDrawOption(pOption);
		
		// Vertex order is top-left, top-right, bottom-left, bottom-right.
		floatLocRect[0] = pX;
		floatLocRect[1] = pY;
		floatLocRect[2] = 0;

		floatLocRect[3] = pX + pWidth;
		floatLocRect[4] = pY;
		floatLocRect[5] = 0;

		floatLocRect[6] = pX;
		floatLocRect[7] = pY + pHeight;
		floatLocRect[8] = 0;

		floatLocRect[9] = pX + pWidth;
		floatLocRect[10] = pY + pHeight; 
		floatLocRect[11] = 0;

		// iRenderCount is 0 here after the flush, giving triangles (0,1,2) and (1,3,2).
		shortIndexs[0] = (short)(iRenderCount * 4);
		shortIndexs[1] = (short)(iRenderCount * 4 + 1);	
		shortIndexs[2] = (short)(iRenderCount * 4 + 2);	
		
		shortIndexs[3] = (short)(iRenderCount * 4 + 1);	
		shortIndexs[4] = (short)(iRenderCount * 4 + 3);	
		shortIndexs[5] = (short)(iRenderCount * 4 + 2);	

		// Exactly one quad is queued, and the DrawAtOnce below draws it immediately.
		iRenderCount = 1;

		DrawAtOnce();
	}

	public static boolean ISSameDrawOption(int iRenderOption)
	{
		// True only when the 0xf00 blend bits match the current option.
		int iOption = iRenderOption & 0xf00;
		boolean bSame = false;

		if(iOption == TDraw.iRenderOption)
			bSame = true;

		return bSame;
	}

	/**
	 * Applies the blend mode from bits 0xf00 of iDrawOption only when it differs from the current
	 * one, and returns whether it changed. For example 0x203 masks to 0x200, additive ONE/ONE.
	 */
	public static boolean SetDrawOption(int iDrawOption)
	{
		boolean bChange = false;
		int iOption = iDrawOption & 0xf00;

		if(iOption != iRenderOption)
		{
			// Values 0x500–0xf00 match no case, so the option is recorded while the GL blend
			// function stays as it was.
			switch(iOption & 0xf00)
			{
				case 0: 
					GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
					break;
				case 0x100:
					// ZERO/ONE leaves the destination unchanged.
					GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE);
					break;
				case 0x200:
					GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
					break;
				case 0x300:
					GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
					break;
				case 0x400:
					// Multiplies the destination by the source color.
					GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_SRC_COLOR);
					break;
			}

			iRenderOption = iOption;
			bChange = true;
		}

		return bChange;
	}

	/**
	 * Reads a raw resource fully and decodes it with the KSC5601 charset; returns "" if reading
	 * fails, and also if that charset is unavailable.
	 */
	public static String	LoadTextData(int iRscID)
	{
		byte	ReadBuffer[];
			
		int TotalCount, RetCount, ReadSize;
		InputStream Res;

		try
		{
			Res = Context.getResources().openRawResource(iRscID);

			ReadSize = 1024;

			// The buffer is sized from available(), which this code treats as the full resource
			// length.
			ReadBuffer = new byte[Res.available()];
			TotalCount = 0;
			while(true)
			{
				// Reads in chunks of up to 1024 bytes, clamped to the space left; it stops at end
				// of stream or when the buffer is full, so an empty resource exits on the first
				// pass.
				if(TotalCount + ReadSize > ReadBuffer.length)
				{
					ReadSize = ReadBuffer.length - TotalCount;
				}

				RetCount = Res.read(ReadBuffer, TotalCount, ReadSize);

				if(RetCount < 0)
					break;

				TotalCount += RetCount;

				if(TotalCount == ReadBuffer.length)
					break;
			}

			Res.close();	
		}
		catch(Exception e)
		{
			TSystem.Debug("Text::Load()", e.getMessage());

			return "";
		}
		
		String pText = "";
		try
		{
			pText = new String(ReadBuffer, "KSC5601");
		}
		catch(Exception e)
		{
		}

		return pText;
	}

	/**
	 * Turns clipping on and stores the right and bottom edges in Width and Height, e.g. left 10
	 * and witdh 100 store 110.
	 */
	public static void SetClipArea(int left, int top, int witdh, int height)
	{
		g_bClipArea = true;
		g_stClipArea.Left = left;
		g_stClipArea.Top = top;
		g_stClipArea.Width = left + witdh ;
		g_stClipArea.Height = top + height;
	}

	public static void ReleaseSetClipArea()
	{
		g_bClipArea = false;
	}

	/**
	 * Scale from logical units to viewport pixels, set by Init; m_fScreenFactor is an extra
	 * multiplier that Fill0 applies on top.
	 */
	public static float		m_fWSizeRate = 1.0f;
	public static float		m_fHSizeRate = 1.0f;
	public static float		m_fScreenFactor = 1.0f;
}
