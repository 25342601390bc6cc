package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;
import standin.ServerAccount;

/**
 * Coupon codes: a right code gives its reward once and the OK popup tells what it gave; the same code
 * again is refused with the "already used" text, a wrong one with the "not valid" text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Popup_CouponInputTest
{
	@Test
	public void ACodeIsGrantedOnce() throws Exception
	{
		ServerAccount a = Lobby.Seed("Rowan");
		Device device = Lobby.Enter(a);
		device.Step(Lobby.Tap(GameState.g_gameCommonUI.m_OptionButton));
		Game_TitleTest.WaitFor(device, () -> Top() instanceof Popup_Option);
		device.Frames(5);

		assertTrue(Enter(device, "ELF2024").contains("5 gems"));
		assertEquals(ServerAccount.START_GEMS + 5, TGame.g_GameData.m_iCashNum);
		assertEquals(Define.g_TextData[108], Enter(device, "ELF2024"));
		assertEquals(Define.g_TextData[107], Enter(device, "NOPE"));
		synchronized(Server.Start())
		{
			assertEquals(ServerAccount.START_GEMS + 5, a.m_iCash);
		}
		device.Stop();
	}

	/** Coupon, the code typed, OK: the text of the answer's popup, closed again. */
	static String Enter(Device device, String strCode) throws Exception
	{
		device.Step("tap 640 435");		// CouponButton
		Game_TitleTest.WaitFor(device, () -> Top() instanceof Popup_CouponInput);
		device.Frames(5);
		device.Step("tap 640 335");		// the code field opens the input box
		device.Step("type " + strCode);
		device.Frames(5);
		device.Step("tap 520 495");		// OK
		Game_TitleTest.WaitFor(device, () -> Top() instanceof BasePopup && Top().IsOpen());
		BasePopup popup = (BasePopup)Top();
		device.Frames(5);
		device.Step("tap 640 495");
		Game_TitleTest.WaitFor(device, () -> Top() instanceof Popup_Option);
		return popup.m_Msg;
	}

	static BasePopupInterface Top()
	{
		return GameState.g_SpriteManager.m_PopupList.isEmpty() ? null : GameState.g_SpriteManager.m_PopupList.get(0).m_Popup;
	}
}
