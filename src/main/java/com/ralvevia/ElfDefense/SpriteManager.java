/*
 * Caches reference-counted animations, sprites and widget nodes by file name, owns three text
 * libraries and the sound effect slots, and manages a stack of popups. Each Get* method returns
 * the cached object and raises its count, or loads and caches it; the matching Delete* lowers the
 * count and frees the object at zero. Sound effect names sit in m_FxList so that a name's list
 * index is also its engine sound slot, while names containing "_bgm_" go to the single background
 * track. Popups are pushed at the front of m_PopupList; UpdatePopup opens and prunes them,
 * DrawPopup paints back to front, and only the front one receives input.
 */
package com.ralvevia.ElfDefense;

import android.os.SystemClock;

import engine.app.TAni;
import engine.app.TBGM;
import engine.app.TSound;
import engine.app.TSprite;
import engine.app.TSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SpriteManager {
	
	/**
	 * One cached resource: the loaded object, its lookup name and how many Get calls still hold
	 * it.
	 */
	class Node<T>
    {
        T m_Data;
        int m_LinkCount;
        String m_Name;
        Node()
        {
            m_LinkCount = 0;
            m_Name = "";
        }
    }

    /**
     * Stack entry for a popup; m_InitState stays false until UpdatePopup has called Open on it
     * once.
     */
    class PopupInfo
    {
        BasePopupInterface m_Popup;
        boolean m_Extinction;
        String m_Name;
        boolean m_InitState;
        PopupInfo()
        {
            m_Popup = null;
            m_Name = "";
            m_InitState = false;
        }
    }

    List<Node<TAni>> m_AniList = new ArrayList<Node<TAni>>();
    List<Node<TSprite>> m_SpriteList = new ArrayList<Node<TSprite>>();
    List<Node<WidgetNode>> m_WidgetNodeList = new ArrayList<Node<WidgetNode>>();
    Vector<TextLibrary> m_TextLibrary = new Vector<TextLibrary>();
    Vector<String> m_FxList = new Vector<String>();

    int m_BgmVolume = 0;
    int m_FxVolume = 0;

    List<PopupInfo> m_PopupList = new ArrayList<PopupInfo>();

    int m_RestoreSprIndex;
    int m_RestoreTextIndex;

    /**
     * Builds three text libraries with font sizes 20, 23 and 25; each size is set between a
     * StringInit and a StringRelease call on that library.
     */
    SpriteManager()
    {
        m_RestoreSprIndex = 0;
        m_RestoreTextIndex = 0;

        for (int i = 0; i < 3; ++i)
            m_TextLibrary.add(new TextLibrary());

        m_TextLibrary.get(0).StringInit();
        m_TextLibrary.get(0).SetFontSize(20);
        m_TextLibrary.get(0).StringRelease();

        m_TextLibrary.get(1).StringInit();
        m_TextLibrary.get(1).SetFontSize(23);
        m_TextLibrary.get(1).StringRelease();

        m_TextLibrary.get(2).StringInit();
        m_TextLibrary.get(2).SetFontSize(25);
        m_TextLibrary.get(2).StringRelease();

        m_FxVolume = 1;
        m_BgmVolume = 1;
    }
    
    /**
     * Returns the cached animation for pFileName and counts one more holder, or loads it from the
     * "ui" folder with the three sprites.
     */
    TAni GetAni(String pFileName, TSprite Sprite1, TSprite Sprite2, TSprite Sprite3)
    {
        for (int i = 0; i < m_AniList.size(); ++i)
        {
            if (m_AniList.get(i).m_Name.equals(pFileName))
            {
                m_AniList.get(i).m_LinkCount++;
                return m_AniList.get(i).m_Data;
            }
        }

        m_AniList.add(new Node<TAni>());
        int Index = m_AniList.size() - 1;
        m_AniList.get(Index).m_Data = new TAni();
        // On a failed load the new node is removed and null returned, so a failed name is not
        // cached and is loaded again on the next call.
        if (!Lib.AnxLoad(m_AniList.get(Index).m_Data, Sprite1, Sprite2, Sprite3, "ui", pFileName))
        {
            m_AniList.remove(Index);
            return null;
        }

        m_AniList.get(Index).m_Name = pFileName;
        m_AniList.get(Index).m_LinkCount = 1;

        return m_AniList.get(Index).m_Data;
    }

    /**
     * The flag is ignored; the name is used as a format string with Define.g_TextLanguage as its
     * argument.
     */
    TSprite GetSprite(String pFileName, boolean Text)
    {
    	return GetSprite(String.format(pFileName, Define.g_TextLanguage));
    }
    
    TSprite GetSprite(String pFileName)
    {
    	return GetSprite("ui",pFileName);
    }
    
    public TSprite GetSprite(String Fould, String pFileName, boolean Text)
    {
        return GetSprite(Fould, String.format(pFileName, Define.g_TextLanguage));
    }
    
    /**
     * The cache key is the file name only, so the same name requested from two folders shares one
     * entry and whichever folder loaded first.
     */
    public TSprite GetSprite(String Fould, String pFileName)
    {
    	for (int i = 0; i < m_SpriteList.size(); ++i)
    	{
    		if (m_SpriteList.get(i).m_Name.equals(pFileName))
    		{
    			m_SpriteList.get(i).m_LinkCount++;
    			return m_SpriteList.get(i).m_Data;
    		}
    	}

        m_SpriteList.add(new Node<TSprite>());
        int Index = m_SpriteList.size() - 1;
        m_SpriteList.get(Index).m_Data = new TSprite();
        if (!Lib.SpriteLoad(m_SpriteList.get(Index).m_Data,Fould, pFileName))
        {
            m_SpriteList.remove(Index);
            return null;
        }

        m_SpriteList.get(Index).m_Name = pFileName;
        m_SpriteList.get(Index).m_LinkCount = 1;

        return m_SpriteList.get(Index).m_Data;
    }

    /**
     * Matches by object identity; an object not in the list is ignored, and the animation is
     * deleted only when its count reaches zero.
     */
    void DeleteAni(TAni Ani)
    {
        for (int i = 0; i < m_AniList.size(); ++i)
        {
            if (m_AniList.get(i).m_Data == Ani)
            {
                m_AniList.get(i).m_LinkCount--;

                if (m_AniList.get(i).m_LinkCount <= 0)
                {
                    m_AniList.get(i).m_Data.Delete();
                    m_AniList.remove(i);
                    break;
                }
            }
        }
    }

    void DeleteSprite(TSprite Sprite)
    {
        for (int i = 0; i < m_SpriteList.size(); ++i)
        {
            if (m_SpriteList.get(i).m_Data == Sprite)
            {
                m_SpriteList.get(i).m_LinkCount--;

                if (m_SpriteList.get(i).m_LinkCount <= 0)
                {
                    m_SpriteList.get(i).m_Data.Delete();
                    m_SpriteList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Unlike sprites and animations, there is no failure check here: the node is cached whatever
     * LoadFile does.
     */
    WidgetNode GetWidgetNode(String pFileName)
    {
        for (int i = 0; i < m_WidgetNodeList.size(); ++i)
        {
            if (m_WidgetNodeList.get(i).m_Name.equals(pFileName))
            {
                m_WidgetNodeList.get(i).m_LinkCount++;               
                return m_WidgetNodeList.get(i).m_Data;
            }
        }
        m_WidgetNodeList.add(new Node<WidgetNode>());
        int Index = m_WidgetNodeList.size() - 1;
        m_WidgetNodeList.get(Index).m_Data = new WidgetNode();
        m_WidgetNodeList.get(Index).m_Data.LoadFile(pFileName);
        m_WidgetNodeList.get(Index).m_Name = pFileName;
        m_WidgetNodeList.get(Index).m_LinkCount = 1;

        return m_WidgetNodeList.get(Index).m_Data;
    }

    void DeleteWidgetNode(WidgetNode DeleteWidgetNode)
    {
        for (int i = 0; i < m_WidgetNodeList.size(); ++i)
        {
            if (m_WidgetNodeList.get(i).m_Data == DeleteWidgetNode)
            {
                m_WidgetNodeList.get(i).m_LinkCount--;

                if (m_WidgetNodeList.get(i).m_LinkCount <= 0)
                {
                    // Data is released before the node is cleared and dropped from the cache.
                    m_WidgetNodeList.get(i).m_Data.ReleaseData();
                    m_WidgetNodeList.get(i).m_Data.Clear();
                    m_WidgetNodeList.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Picks a library by range: 23 or less uses size 20, 24 to 29 uses size 23, anything higher
     * uses size 25; for example 25 gives library 1.
     */
    TextLibrary GetTextLibrary(int Index)
    {
        if (Index <= 23)
            return m_TextLibrary.get(0);
        else if (Index <= 29)
            return m_TextLibrary.get(1);

        return m_TextLibrary.get(2);
    }

    /**
     * Starts every text library; StringRelease below ends them again.
     */
    void Update()
    {
        for (int i = 0; i < m_TextLibrary.size(); ++i)
            m_TextLibrary.get(i).StringInit();
    }

    void StringRelease()
    {
        for (int i = 0; i < m_TextLibrary.size(); ++i)
            m_TextLibrary.get(i).StringRelease();
    }

    void PlayFx(String pFileName, boolean Loop)
    {
        PlayFx(pFileName, Loop, 1.0f);
    }

    /**
     * A known name plays its existing slot; a new name is loaded, given the current effect volume,
     * and played after the calling thread pauses 100 ms.
     */
    void PlayFx(String pFileName, boolean Loop, float PlaySpeed)
    {
        for (int i = 0; i < m_FxList.size(); ++i)
        {
            if (m_FxList.get(i).equals(pFileName))
            {
            	Lib.FxPlay(i, Loop, PlaySpeed);
                return;
            }
        }

        LoadFx(pFileName);

        SetFxVolume(m_FxVolume);

        SystemClock.sleep(100);		
        // LoadFx just appended the name, so the last index is the slot it was loaded into.
        Lib.FxPlay(m_FxList.size() - 1, Loop, PlaySpeed);

    }

    /**
     * Loads snd/<name>.ogg into slot m_FxList.size() before appending the name, which keeps list
     * index and slot equal: with two effects loaded the new one goes to slot 2.
     */
    void LoadFx(String pFileName)
    {
        String PathFile = String.format("snd/%s.ogg", pFileName);
        TSound.Load(m_FxList.size(), PathFile, -1, 1, 100);

        m_FxList.add(pFileName);
    }
    
    /**
     * Only one background track exists, so the previous one is deleted before the new one is
     * loaded, played and given the stored volume.
     */
    void PlayBgm(String pFileName,boolean Loop)
    {
    	String PathFile = String.format("snd/%s.ogg", pFileName);
    	TBGM.Delete();
    	TBGM.Load(PathFile,-1,m_BgmVolume);
    	TBGM.Play(Loop);
    	SetBgmVolume(m_BgmVolume);
    }

    /**
     * Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
     */
    void SetBgmVolume(int volume)
    {
        m_BgmVolume = Math.max(Math.min(volume, 100), 0);
        TBGM.SetVolume(m_BgmVolume);
    }

    void SetFxVolume(int volume)
    {
        m_FxVolume = Math.max(Math.min(volume, 100), 0);
        // Effect slots whose names contain "_bgm_" keep their own volume.
        for (int i = 0; i < m_FxList.size(); ++i)
        {
            if (m_FxList.get(i).indexOf("_bgm_") < 0)
            	TSound.SetVolume(i, m_FxVolume);
        }
    }

    int GetFxVolume()
    {
        return m_FxVolume;
    }

    int GetBgmVolume()
    {
        return m_BgmVolume;
    }

    /**
     * Names containing "_bgm_" go to the background track, everything else to the effect slots.
     */
    void PlaySound(String pFileName, boolean Loop)
    {
        if (pFileName.indexOf("_bgm_") < 0)
            PlayFx(pFileName, Loop);
        else
            PlayBgm(pFileName, Loop);
    }

    /**
     * Checks only effect slots; a name never loaded as an effect returns false.
     */
    boolean  IsPlay(String pFileName)
    {
        for (int i = 0; i < m_FxList.size(); ++i)
        {
            if (m_FxList.get(i).equals(pFileName))
                return TSound.IsPlay(i);
        }

        return false;
    }

    /**
     * Stops every slot with this name, since the loop does not stop at the first match.
     */
    void SoundStopFx(String pFileName)
    {
        for (int i = 0; i < m_FxList.size(); ++i)
        {
            if (m_FxList.get(i).equals(pFileName))
            {
            	Lib.FxSoundStop(i);
            }
        }
    }

    /**
     * For a "_bgm_" name the current background track stops whatever its name is.
     */
    void StopSound(String pFileName)
    {
        if (pFileName.indexOf("_bgm_") < 0)
            SoundStopFx(pFileName);
        else
            TBGM.Stop();
    }

    /**
     * Restores one step per call and returns true once all are done: one sprite per call,
     * advancing only when its Restore succeeds so a failed sprite is retried, then one text
     * library per call; Init resets both counters.
     */
    boolean Restore(boolean Init)
    {
        if (Init)
        {
            m_RestoreSprIndex = 0;
            m_RestoreTextIndex = 0;
        }
        else if (m_RestoreSprIndex < m_SpriteList.size())
        {
            if (m_SpriteList.get(m_RestoreSprIndex).m_Data.Restore())
                m_RestoreSprIndex++;
        }
        else if (m_RestoreTextIndex < m_TextLibrary.size())
        {
            m_TextLibrary.get(m_RestoreTextIndex).m_TString.Restore();
            m_RestoreTextIndex++;
        }
        else
        {
            // 복원 완료
            return true;
        }

        // 아직 복원중
        return false;
    }

    /**
     * Restores every sprite and text library in one pass, ignoring sprite results.
     */
    void Restore()
    {
        for (int i = 0; i < m_SpriteList.size(); ++i)
            m_SpriteList.get(i).m_Data.Restore();
        
        for (int i = 0; i < m_TextLibrary.size(); ++i)
            m_TextLibrary.get(i).m_TString.Restore();
    }

    // PopupInterface
    public BasePopupInterface AddPopup(BasePopupInterface Popup)
    {
        return AddPopup(Popup, true);
    }

    /**
     * Newly added popups are opened and updated once; opened popups that report closed are
     * removed, and of the rest only the entry at position 0 gets update.
     */
    void UpdatePopup()
    {
        if (m_PopupList.size() != 0)
        {
            Iterator<PopupInfo> iterator = m_PopupList.iterator();
            int i = 0;
            while(iterator.hasNext())
            {
                PopupInfo TempPopup = iterator.next();
                if (!TempPopup.m_InitState)
                {
                    TempPopup.m_InitState = true;
                    TempPopup.m_Popup.Open();
                    TempPopup.m_Popup.update();
                }
                else
                {
                    if (!TempPopup.m_Popup.IsOpen())
                    {
                        // Removing through the iterator keeps the loop from throwing
                        // ConcurrentModificationException.
                        iterator.remove();
                    }
                    else
                    {
                        // get the first object
                        if (i == 0)
                            TempPopup.m_Popup.update();
                    }
                }
                // Counts every visited entry, removed ones included, so when the front popup is
                // removed the next one sits at count 1 and gets no update that frame.
                i++;
            }
        }
    }

    /**
     * Paints from the back of the list to the front, so the newest popup, at index 0, ends on top.
     */
    void DrawPopup()
    {
        if (m_PopupList.size() != 0)
        {
            for (int i = m_PopupList.size() - 1; i >= 0; --i)
            {
                if (m_PopupList.get(i).m_Popup.IsOpen())
                {
                    // Each open popup asking for it dims the whole screen with black at alpha 204,
                    // so stacked dimmed popups darken further.
                    if (m_PopupList.get(i).m_Popup.GetDrawFillState())
                        Lib.DrawFillRect(0, 0, TGame.g_ScreenSize_W, TGame.g_ScreenSize_H, TSystem.RGBAToColor(0, 0, 0, 204), false);

                    m_PopupList.get(i).m_Popup.draw();
                }
            }
        }
    }

    /**
     * Any popup in the list consumes the touch, even one already closed but not yet removed by
     * UpdatePopup.
     */
    boolean KeyDownPopup(int x, int y)
    {
        if (m_PopupList.size() != 0)
        {
            // get only first popup
            m_PopupList.get(0).m_Popup.keyDown(x, y);
            return true;
        }
        return false;
    }

    boolean KeyUsePopup(int x, int y)
    {
        if (m_PopupList.size() != 0)
        {
        	// The loop breaks after its first pass, so only the front popup receives keyUse.
        	for(int i = 0; i < m_PopupList.size();i++)
            {
                m_PopupList.get(i).m_Popup.keyUse(x, y);
                break;
            }

            return true;
        }

        return false;
    }

    boolean KeyUpPopup(int x, int y)
    {
        if (m_PopupList.size() != 0)
        {
            // As in KeyUsePopup, only the front popup receives keyUp.
            for(int i = 0; i < m_PopupList.size();i++)
            {
                m_PopupList.get(i).m_Popup.keyUp(x, y);
                break;
            }

            return true;
        }

        return false;
    }

    /**
     * True while any entry remains, including closed ones awaiting removal in UpdatePopup.
     */
    boolean IsPopupOpen()
    {
        if (m_PopupList.size() != 0)
        	return true;
        
        return false;
    }

    /**
     * Inserts at index 0, making the new popup the front one for input and update; a null name
     * keeps the empty name.
     */
    BasePopupInterface AddPopup(BasePopupInterface Popup, boolean Extinction,String Name)
    {
    	m_PopupList.add(0, new PopupInfo());
        m_PopupList.get(0).m_Popup = Popup;
        m_PopupList.get(0).m_Extinction = Extinction;
        if (Name != null)
            m_PopupList.get(0).m_Name = Name;

        return Popup;
    }

    BasePopupInterface AddPopup(BasePopupInterface Popup, boolean Extinction)
    {
        return AddPopup(Popup, Extinction, null);
    }

    public BasePopupInterface AddPopup(BasePopupInterface Popup, String Name)
    {
        return AddPopup(Popup, true, Name);
    }
    
    /**
     * Searches from the front, so the newest popup with that name is returned; no match returns
     * null.
     */
    public BasePopupInterface GetPopup(String Name)
    {
        for (int i = 0; i < m_PopupList.size(); ++i)
        {
            if (m_PopupList.get(i).m_Name.equals(Name))
                return m_PopupList.get(i).m_Popup;
        }

        return null;
    }

    /**
     * Only asks each popup to close; entries leave the list when UpdatePopup later sees IsOpen
     * return false.
     */
    void AllClosePopup()
    {
        if (m_PopupList.size() != 0)
        {
            for (int i = 0; i < m_PopupList.size(); ++i)
            {
            	m_PopupList.get(i).m_Popup.Close();
            }
        }
    }
}
