package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import engine.app.TDraw;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The BaseInterface drivers as the popups use them: a layout without a looked-up node closes the
 * popup, and presses come through m_ButtonPoint.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseInterfaceTest
{
	@Before
	public void setUp()
	{
		// WidgetNode.LoadFile reads a copy in the files dir before the bundled asset.
		TowerDefence.me = Robolectric.buildActivity(TowerDefence.class).get();
		TDraw.Context = TowerDefence.me;
	}

	@After
	public void tearDown()
	{
		TowerDefence.me = null;
		TDraw.Context = null;
	}

	@Test
	public void missingNodeSetsErrorStateAndClosesPopup() throws Exception
	{
		// The tip popup looks up Left, Right, Close, InfoImage and InfoText; the buttons are missing.
		File Layout = new File(TowerDefence.me.getFilesDir(), "img/ui/popup_point_shop_tip_widget.xml");
		Layout.getParentFile().mkdirs();
		FileWriter Writer = new FileWriter(Layout);
		Writer.write("<node><sprite name=\"InfoImage\"/><text name=\"InfoText\"/></node>");
		Writer.close();

		PopupPointShopTip Popup = new PopupPointShopTip();
		Popup.Open();
		assertTrue(Popup.m_ErrorState);
		assertTrue(Popup.IsOpen());

		Popup.update();
		assertFalse(Popup.IsOpen());
	}

	@Test
	public void pressIsTakenThroughButtonPointAndDroppedWhenSlidOff()
	{
		PopupAccessTerms Popup = new PopupAccessTerms();
		Popup.Open();
		Popup.m_State = PopupAccessTerms.STATE.STATE_AGREEMENT;

		// Check box 1 covers 426..456 x 221..251.
		Popup.keyDown(440, 235);
		Popup.keyUp(440, 235);
		assertTrue(Popup.m_Check1);

		Popup.keyDown(440, 235);
		Popup.keyUse(600, 600);
		Popup.keyUp(600, 600);
		assertTrue(Popup.m_Check1);
	}
}
