// Device stand-in, continued: Robolectric's bitmaps copy their pixels to and from a buffer only at 4 bytes
// a pixel; a device's copy RGB_565 ones as well (ClearRenderer.FacebookPicturePosting, the gacha's
// screenshot). This bitmap shadow adds that, through the bitmap's own pixels; the rest stays Robolectric's.
package standin;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.ShadowPicker;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowLegacyBitmap;

@Implements(value = Bitmap.class, isInAndroidSdk = false, shadowPicker = ShadowBitmap565.Picker.class)
public class ShadowBitmap565 extends ShadowLegacyBitmap
{
	public static class Picker implements ShadowPicker<ShadowBitmap>
	{
		@Override
		public Class<? extends ShadowBitmap> pickShadowClass()
		{
			return ShadowBitmap565.class;
		}
	}

	/** The buffer as 16-bit pixels from its position (a byte buffer in the platform's order, as Android's). */
	static ShortBuffer Shorts(Buffer buffer)
	{
		return buffer instanceof ShortBuffer ? (ShortBuffer)buffer : ((ByteBuffer)buffer).duplicate().order(ByteOrder.nativeOrder()).asShortBuffer();
	}

	@Implementation
	@Override
	protected void copyPixelsToBuffer(Buffer dst)
	{
		if(realBitmap.getConfig() != Bitmap.Config.RGB_565)
		{
			super.copyPixelsToBuffer(dst);
			return;
		}
		int iWidth = realBitmap.getWidth(), iHeight = realBitmap.getHeight();
		int[] aiPixel = new int[iWidth * iHeight];
		realBitmap.getPixels(aiPixel, 0, iWidth, 0, 0, iWidth, iHeight);
		ShortBuffer sb = Shorts(dst);
		for(int c : aiPixel)
			sb.put((short)(((c >> 8) & 0xF800) | ((c >> 5) & 0x07E0) | ((c >> 3) & 0x001F)));
		if(dst instanceof ByteBuffer)
			dst.position(dst.position() + aiPixel.length * 2);
	}

	@Implementation
	@Override
	protected void copyPixelsFromBuffer(Buffer src)
	{
		if(realBitmap.getConfig() != Bitmap.Config.RGB_565)
		{
			super.copyPixelsFromBuffer(src);
			return;
		}
		int iWidth = realBitmap.getWidth(), iHeight = realBitmap.getHeight();
		int[] aiPixel = new int[iWidth * iHeight];
		ShortBuffer sb = Shorts(src);
		for(int i = 0; i < aiPixel.length; i++)
		{
			int s = sb.get() & 0xFFFF, r = s >> 11, g = (s >> 5) & 0x3F, b = s & 0x1F;
			aiPixel[i] = 0xFF000000 | ((r << 3 | r >> 2) << 16) | ((g << 2 | g >> 4) << 8) | (b << 3 | b >> 2);
		}
		if(src instanceof ByteBuffer)
			src.position(src.position() + aiPixel.length * 2);
		boolean bMutable = realBitmap.isMutable();		// a device's copy asks no mutable bitmap
		setMutable(true);
		realBitmap.setPixels(aiPixel, 0, iWidth, 0, 0, iWidth, iHeight);
		setMutable(bMutable);
	}
}
