/*
 * Holds shared engine constants as static fields on a class with no methods. They cover sprite and
 * render flags, animation limits, touch states, colours, text alignment, dialog and platform
 * message codes, and update steps. The only field that is not final is MAX_CHANNEL, so other code
 * can reassign it.
 */
package engine.app;

public class TDefine
{
	public static final boolean ANDROID_DEBUG = false;
	// BUILD
	public static final int SPRITE_VERSION = 0x6FB80001;

	public static final boolean LOAD_NONE = false;
	public static final boolean LOAD_SMOOTH = true;

	public static final int MAX_SPRITEGROUP = 3;

	public final static int MIRROR_NONE = 0;
	/**
	 * Mirror flags sit in bits 4 and 5, so MIRROR_HV is 0x30 (48) and one flag is tested with AND.
	 */
	public final static int MIRROR_H = 1 << 4;
	public final static int MIRROR_V = 1 << 5;
	public final static int MIRROR_HV = MIRROR_H | MIRROR_V;

	public final static int RENDER_NORMAL = 0;
	/**
	 * Render modes are multiples of 256 in bits 8 to 10, so they never overlap the mirror bits and
	 * both fit in one int; for example, RENDER_ADD | MIRROR_H is 528.
	 */
	public final static int RENDER_ADD = 512;
	public final static int RENDER_MULTIPLE = 1024;
	public final static int RENDER_SUBTRACT = 768;
	public final static int RENDER_NONE = 256;
	public final static int RENDER_SQUARE = 1280;
	public final static int RENDER_INVERT = 1536;

	/**
	 * Integer counterparts of LOAD_NONE and LOAD_SMOOTH, with smooth as 1.
	 */
	public final static int SPRLOAD_NONE	= 0;
	public final static int SPRLOAD_SMOOTH	= 1;

	// Animation
	public static final int MAX_POINT = 1024;
	public static final int MAX_QUEUE = 16;
	public static final int MAX_BIT = 96;
	public static final int MAX_FRAME = 256;
	public static final int MAX_ACTION = 64;
	public static final int MAX_AREALIST = 256;

	public static final int MAX_TOUCH = 8;

	public static final int TOUCH_DOWN = 1;
	public static final int TOUCH_MOVE = 2;
	public static final int TOUCH_UP = 3;

	public static final int COLOR_WHITE = 0xFFFFFFFF;
	/**
	 * ANDing with all-ones white leaves each mask unchanged, so COLOR_BLUE is 0x0000FFFF; every
	 * colour keeps 0xFF in its lowest byte.
	 */
	public static final int COLOR_BLUE = COLOR_WHITE & 0x0000FFFF;
	public static final int COLOR_GREEN = COLOR_WHITE & 0x00FF00FF;
	public static final int COLOR_RED = COLOR_WHITE & 0xFF0000FF;
	public static final int COLOR_YELLOW = COLOR_WHITE & 0xFFFF00FF;
	public static final int COLOR_BLACK = COLOR_WHITE & 0x000000FF;
	public static final int COLOR_GRAY = COLOR_WHITE & 0x7F7F7FFF;

	/**
	 * Sixteen RGB triples indexed 0 to 15, each component in 0 to 255.
	 */
	public static final int[][] ColorTable = {
		{255,255,255},
		{255,255,0},
		{255,128,0},
		{255,0,0},
		{0,255,0},
		{0,255,255},
		{0,0,255},
		{255,0,255},
		{0,0,0},
		{128,128,0},
		{128,64,0},
		{128,0,0},
		{0,128,0},
		{0,128,128},
		{0,0,128},
		{128,0,128}
	};

	// Font Text
	public final static int ALIGN_LEFTTOP = 0;
	/**
	 * Values run clockwise from the top-left corner around the edges, 0 to 7, with the centre as
	 * 8.
	 */
	public final static int ALIGN_TOP = 1;
	public final static int ALIGN_RIGHTTOP = 2;
	public final static int ALIGN_RIGHT = 3;
	public final static int ALIGN_RIGHTBOTTOM = 4;
	public final static int ALIGN_BOTTOM = 5;
	public final static int ALIGN_LEFTBOTTOM = 6;
	public final static int ALIGN_LEFT = 7;
	public final static int ALIGN_CENTER = 8;

	// Sound & Time
	public static int MAX_CHANNEL = 200;
	// Update
	public static final int MSG_DIALOG_UPDATE_START = 1;
	public static final int MSG_DIALOG_UPDATE_SPACE = 2;
	public static final int MSG_DIALOG_UPDATE_NOTWIFI = 3;
	public static final int MSG_DIALOG_UPDATE_ERROR = 4;
	public static final int MSG_DIALOG_UPDATE_COMPLETE = 10;

	// PURCHASE
	public static final int MSG_DIALOG_PURCHASE_YESNO = 11;
	public static final int MSG_DIALOG_PURCHASE_ALREADY = 12;
	public static final int MSG_DIALOG_NORMAL = 99;
	public static final int MSG_EDITBOX_SHOW = 100;
	public static final int MSG_EDITBOX_HIDE = 101;

	/**
	 * These 8000-range codes differ in value from MSG_EDITBOX_SHOW and MSG_EDITBOX_HIDE, so the
	 * two pairs can't be swapped.
	 */
	public static final int EDITBOX_SHOW = 8000;
	public static final int EDITBOX_HIDE = 8001;

	public static final int SEND_BUYINAPP 			= 2001;
	public static final int SHOW_COUPONVIEW 		= 3001;
	public static final int SENDPAYMENT_KAKAO 		= 4001;
	public static final int SHOW_WEBVIEW			= 5001;

	// PCS
	public final static int PCS_NONE = 0;
	public final static int PCS_SKT = 1;
	public final static int PCS_KT = 2;
	public final static int PCS_LGT = 3;

	public static final int UPDATE_MAX_VERSION = 4096;
	public static final int UPDATE_MAX_FILE = 4096;

	/**
	 * The wait step is 900, outside the 1 to 4 run of version, list, file and end, so it never
	 * equals one of them.
	 */
	public static final int UPDATE_STEP_WAIT = 900;
	public static final int UPDATE_STEP_VERSION = 1;
	public static final int UPDATE_STEP_LIST = 2;
	public static final int UPDATE_STEP_FILE = 3;
	public static final int UPDATE_STEP_END = 4;

	/**
	 * Selector values 0 and 1, not frame counts.
	 */
	public final static int FRAMERATE_30 = 0;
	public final static int FRAMERATE_60	= 1;
}
