/*
 * Builds a tree of UI nodes from XML layout files and drives that tree each frame. LoadFile reads
 * img/ui/<name>.xml, using a file in the app files directory before the bundled asset. Load copies
 * the root element's attributes into fields, then creates one typed child per recognised child tag
 * and loads it recursively. Draw, KeyDown/KeyUse/KeyUp and Update walk the children with positions
 * offset by this node's x and y, skipping disabled children and children still waiting out a play
 * delay. Play, Stop and Update share m_PlayState and m_CurReservePlayFrame to delay a node by a
 * number of frames.
 */
package com.ralvevia.ElfDefense;

import android.content.res.AssetManager;
import android.util.Log;

import engine.app.TDraw;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class WidgetNode
{
	/**
	 * Delay state used by Play and Update. RESERVE counts frames before a node becomes drawable
	 * and interactive, while PLAY and NONE both count as ready in GetPlayState.
	 */
	public enum PlayState {
	    PLAY_STATE_NONE,
	    PLAY_STATE_RESERVE,
	    PLAY_STATE_PLAY
	};
	
	int	m_X; 
	int	m_Y;
	int	m_Width;
	int	m_Height;
	String	m_Name;
	String m_Sound;
	/**
	 * Set from the align attribute to 0, 1, 3, 7 or 8; an unknown string leaves the previous
	 * value.
	 */
	int	m_Align;
	int		m_Red;
	int		m_Green;
	int		m_Bule;
	int		m_Alpha;
	boolean	m_Vitalize;
	float	m_Scale;								//전체 스케일.
	Vector<WidgetNode>	m_ChildNodeList = new Vector<WidgetNode>();
	boolean				m_Continuous;				//연속 플레이 여부.
	PlayState			m_PlayState;				//플레이 상태.
	int					m_CurReservePlayFrame;		//플레이예약 프레임.
	/**
	 * Number of Update calls to wait in RESERVE before switching to PLAY; read from
	 * reserve_play_frame.
	 */
	int					m_ReservePlayFrame;
	boolean				m_Play;						//초기 플레이 여부.
	boolean				m_XmlLoadState;				//xml 읽기.
	boolean				m_ResourceLoadState = false;	//리소스 읽기.
	
	
	WidgetNode(){//LoadFile()을 하지 않는 노드를 만들 때 사용.
		Initialization();
	};
			
	WidgetNode(String FilePath){//그냥 파일을 열면 초기화 합니다.
		Initialization();
		LoadFile(FilePath);
	};
	
	void Initialization(){
		m_Name					= "";
		m_Sound					= "";
		m_X						= 0;
		m_Y						= 0;
		m_Width					= 0;
		m_Height				= 0;
		m_Align					= 0;
		m_Red					= 255;
		m_Green					= 255;
		m_Bule					= 255;
		m_Alpha					= 255;	
		m_Vitalize				= true;
		m_Scale					= 1.0f;
		m_Continuous			= false;
		m_ReservePlayFrame		= 0;
		m_Play					= true;
		m_XmlLoadState			= false;
	}
		
	void AddChild(WidgetNode Node){
		m_ChildNodeList.add(Node);
	}
	
	/**
	 * Parses img/ui/<FilePath>.xml into this node. For "shop", files/img/ui/shop.xml is used if it
	 * exists, otherwise the asset img/ui/shop.xml. Any failure, including a non-numeric attribute,
	 * is only logged. LoadDate runs afterwards even when parsing was skipped or failed.
	 */
	void LoadFile(String FilePath){

		 // Skips parsing once Load has run, so repeated calls do not append duplicate children;
		 // Clear resets this.
		 if(m_XmlLoadState == false) {  
			
			String Path = "img/ui/" + FilePath + ".xml";
			
			try
			{
				File file = new File(TowerDefence.me.getFilesDir(), "/"+Path);
				
				InputStream	InStream;
				AssetManager am = TDraw.Context.getResources().getAssets();
	
				if(file.isFile())
				{
					InStream = new FileInputStream(file);
				}
				else
				{
					InStream = am.open(Path);	
				}
				
				DocumentBuilderFactory docBuildFact = DocumentBuilderFactory.newInstance();
				docBuildFact.setExpandEntityReferences(false);
				DocumentBuilder docBuild = docBuildFact.newDocumentBuilder();
				
				Document doc = null;
				// The stream is closed whether or not parsing throws.
				try
				{
					doc = docBuild.parse(InStream);
				}
				finally
				{
					InStream.close();
				}
				doc.getDocumentElement().normalize();				
					
				// The document's first child is handed to Load as the root widget element.
				Load(doc.getFirstChild());			
			}
			catch(Exception e)
			{
			    
			    Log.d("XML", "Xml. errorFile : "+FilePath);
			}
		
		}	
		
		if( !m_ResourceLoadState) LoadDate();
	}
	
	/**
	 * Absent attributes keep their current values. Integer attributes go through Integer.parseInt,
	 * so a non-numeric value throws out of the whole load.
	 */
	protected void Load(Node XmlNode){		
		
		NamedNodeMap AttributeList = XmlNode.getAttributes();

		Node Attribute;
		
		Attribute = AttributeList.getNamedItem("name"); if(Attribute != null){ m_Name = Attribute.getNodeValue();}
		Attribute = AttributeList.getNamedItem("x"); if(Attribute != null){ m_X = Integer.parseInt(Attribute.getNodeValue());}
		Attribute = AttributeList.getNamedItem("y"); if(Attribute != null){ m_Y = Integer.parseInt(Attribute.getNodeValue());}
		Attribute = AttributeList.getNamedItem("width"); if(Attribute != null){ m_Width = Integer.parseInt(Attribute.getNodeValue());}
		Attribute = AttributeList.getNamedItem("height"); if(Attribute != null){ m_Height = Integer.parseInt(Attribute.getNodeValue());}
		
		Attribute = AttributeList.getNamedItem("align");
		if(Attribute != null){ 
		    if(Attribute.getNodeValue().equals("lefttop"))	m_Align = 0; 
		    else if(Attribute.getNodeValue().equals("top"))		m_Align = 1; 
		    else if(Attribute.getNodeValue().equals("right"))		m_Align = 3; 
		    else if(Attribute.getNodeValue().equals("left"))		m_Align = 7; 
		    else if(Attribute.getNodeValue().equals("center"))	m_Align = 8; 
		}
		Attribute = AttributeList.getNamedItem("red"); if(Attribute != null){ m_Red = Integer.parseInt(Attribute.getNodeValue());}
		Attribute = AttributeList.getNamedItem("green"); if(Attribute != null){ m_Green = Integer.parseInt(Attribute.getNodeValue());}
		Attribute = AttributeList.getNamedItem("bule"); if(Attribute != null){ m_Bule = Integer.parseInt(Attribute.getNodeValue());}
		Attribute = AttributeList.getNamedItem("alpha");if(Attribute != null){	m_Alpha = Integer.parseInt(Attribute.getNodeValue());}
	
		// Any value other than "true" turns the flag off.
		Attribute = AttributeList.getNamedItem("vitalize"); if(Attribute != null){ if(Attribute.getNodeValue().equals("true")) m_Vitalize = true; else m_Vitalize = false;}
		Attribute = AttributeList.getNamedItem("reserve_play_frame"); if(Attribute != null){ m_ReservePlayFrame = Integer.parseInt(Attribute.getNodeValue());}
		Attribute = AttributeList.getNamedItem("continuous");if(Attribute != null){	if(Attribute.getNodeValue().equals("true"))  m_Continuous = true; else m_Continuous = false;}
		// Scale is written in percent: 150 becomes 1.5f. Because the value is parsed as an
		// integer, a fractional value throws.
		Attribute = AttributeList.getNamedItem("scale");if(Attribute != null){	m_Scale = (float)Integer.parseInt(Attribute.getNodeValue())/100.0f;}
		Attribute = AttributeList.getNamedItem("play");
		if(Attribute != null){	
			if(Attribute.getNodeValue().equals("true")) {
			
				m_Play = true;
				// This runs before the children listed below are built, so it only affects this
				// node and any children it already holds.
				Play();
			}
			else
			{
				m_Play = false;
			}
		}
		
		Attribute = AttributeList.getNamedItem("sound");	if(Attribute != null){	m_Sound = Attribute.getNodeValue();}
		
		// Loads another layout file into this same node, adding its attributes and children before
		// the children listed here. It runs before m_XmlLoadState is set, so the guard in LoadFile
		// does not block it.
		Attribute = AttributeList.getNamedItem("xml"); 	if(Attribute != null){	LoadFile(Attribute.getNodeValue());	}
	
		/// 자식 노드 읽기.
		int Count = 0;
		Node ChildXml = XmlNode.getFirstChild();
		
		// The first pass only sizes the list. Item and time tags are not counted here, although
		// the second pass creates nodes for them.
		while(ChildXml != null){//노드 개수를 파악.
			
			if(		ChildXml.getNodeName().equals("node")  ||
					ChildXml.getNodeName().equals("scroll") ||
					ChildXml.getNodeName().equals("sprite") ||
					ChildXml.getNodeName().equals("text")	||
					ChildXml.getNodeName().equals("ani")	||
					ChildXml.getNodeName().equals("button") ||
					ChildXml.getNodeName().equals("focusscroll"))
					Count++;
			ChildXml = ChildXml.getNextSibling();
		}
		
		m_ChildNodeList.ensureCapacity(Count);
		ChildXml = XmlNode.getFirstChild();
		
		while(ChildXml != null)
		{
			WidgetNode	childNode = null;
			
			ChildXml.getNodeName();
			
			// Tags not in this list, such as whitespace text nodes, produce no child.
			if(		ChildXml.getNodeName().equals("node") ){	childNode = new WidgetNode();	}
			else if(ChildXml.getNodeName().equals("scroll")){	childNode = new WidgetScroll(); }
			else if(ChildXml.getNodeName().equals("sprite")){	childNode = new WidgetSprite(); }
			else if(ChildXml.getNodeName().equals("text")){		childNode = new WidgetText(); }
			else if(ChildXml.getNodeName().equals("ani")){		childNode = new WidgetAni(); }
			else if(ChildXml.getNodeName().equals("button")){	childNode = new WidgetButton(); }
			else if(ChildXml.getNodeName().equals("focusscroll")){	childNode = new WidgetFocusScroll(); }
			else if(ChildXml.getNodeName().equals("item")){ childNode = new WidgetItem(); }
			else if(ChildXml.getNodeName().equals("time")){	childNode = new WidgetTime(); }
			
			if(childNode != null)
			{
				// Each child loads from a deep copy of its element, which recurses through that
				// child's own children.
				childNode.Load(ChildXml.cloneNode(true));
				AddChild(childNode);
			}
			
			ChildXml = ChildXml.getNextSibling();
		}
		
		m_XmlLoadState		= true;
	}

	void Draw(){
		Draw(0, 0);
	};

	void Draw(int X, int Y){
	    Draw(X, Y, 1.0f);
	};
	
	/**
	 * Children draw at this node's offset added to the caller's, with scales multiplied. For
	 * example, a node at (10,20) with scale 0.5, drawn at (100,0) with scale 2, draws its children
	 * from (110,20) at scale 1.0. Nothing is drawn while this node is disabled or continuous in
	 * PLAY, and children in RESERVE are skipped.
	 */
	void Draw(int X, int Y, float Scale){
		
		if(GetVitalize() && GetChildPlayState())
		{
			for(int i=0; i<m_ChildNodeList.size(); i++)
			{
				if(m_ChildNodeList.get(i).GetVitalize() && m_ChildNodeList.get(i).GetPlayState())
				m_ChildNodeList.get(i).Draw(m_X + X, m_Y + Y, m_Scale*Scale);
			}
		}
	}
	
	/**
	 * Converts the point to local coordinates by subtracting m_X and m_Y, mirroring the offset
	 * Draw adds, and uses the same gating as Draw. KeyUse and KeyUp follow the same pattern.
	 */
	void KeyDown(int X, int Y){
		
		if(GetVitalize() && GetChildPlayState())
		{
			for(int i=0; i<m_ChildNodeList.size(); i++)
			{
				if(m_ChildNodeList.get(i).GetVitalize() && m_ChildNodeList.get(i).GetPlayState())
				m_ChildNodeList.get(i).KeyDown(X - m_X, Y - m_Y);
			}
		}
	}
	
	void KeyUse(int X, int Y){
		
		if(GetVitalize() && GetChildPlayState())
		{
			for(int i=0; i<m_ChildNodeList.size(); i++)
			{
				if(m_ChildNodeList.get(i).GetVitalize() && m_ChildNodeList.get(i).GetPlayState())
				m_ChildNodeList.get(i).KeyUse(X - m_X, Y - m_Y);
			}
		}
	}
	
	void KeyUp(int X, int Y){
		
		if(GetVitalize() && GetChildPlayState())
		{
			for(int i=0; i<m_ChildNodeList.size(); i++)
			{
				if(m_ChildNodeList.get(i).GetVitalize() && m_ChildNodeList.get(i).GetPlayState())
				m_ChildNodeList.get(i).KeyUp(X - m_X, Y - m_Y);
			}
		}
	}
	
	/**
	 * Depth-first, pre-order search by name. Returns the first match, which can be this node, or
	 * null when nothing matches.
	 */
	WidgetNode GetNode(String name){
	    
		WidgetNode node = this;
		
		if(!name.equals(m_Name))
		{
			for(int i=0; i<m_ChildNodeList.size(); i++)
			{
				node = m_ChildNodeList.get(i).GetNode(name);
				if(node != null)
				{
					return node;
				}
			}
			
			return null;
		}
		
		return node;
	}
	
	void SetVitalize(boolean State){
		m_Vitalize = State;
	}

	boolean GetVitalize(){

		return m_Vitalize;
	}
	
	/**
	 * In RESERVE the counter is compared before it is incremented, so with m_ReservePlayFrame 3
	 * the fourth call switches to PLAY. Children are not updated during those calls. Otherwise
	 * each enabled child is updated, with the same continuous gating as Draw.
	 */
	void Update(){
		
		if(m_PlayState == PlayState.PLAY_STATE_RESERVE)
		{
			if(m_CurReservePlayFrame >= m_ReservePlayFrame)
			{
				m_PlayState = PlayState.PLAY_STATE_PLAY;
			}
			m_CurReservePlayFrame++;
		}else
		{
			if(GetVitalize() && GetChildPlayState())
			{
				for(int i=0; i<m_ChildNodeList.size(); i++)
				{
					if(m_ChildNodeList.get(i).GetVitalize()) m_ChildNodeList.get(i).Update();
				}
			}
		}
		
	};
	
	void SetX(int X){m_X = X;};
	void SetY(int Y){m_Y = Y;};
	
	void SetScale(float Scale){
		m_Scale = Scale;
	}
	
	void Clear(){//자식 노드를 클리어.
		m_ChildNodeList.clear();	
		// Resetting the flag lets a later LoadFile parse again.
		m_XmlLoadState		= false;
	}
	/**
	 * Clears the resource flag on the whole subtree so a later LoadDate walks it again.
	 */
	void ReleaseData(){
	    
	    m_ResourceLoadState = false;
	    for(int i=0; i<m_ChildNodeList.size(); i++)
		{
	        m_ChildNodeList.get(i).ReleaseData();
		}
	}

	void SetAlign(int Align){m_Align = Align;};
	
	/**
	 * Restarts the delay counter and enters RESERVE only when m_Play is set; otherwise the state
	 * is left as it was. Children are restarted whatever this node's m_Play is.
	 */
	void Play(){

		m_CurReservePlayFrame = 0;
		
		if(m_Play) 	m_PlayState	= PlayState.PLAY_STATE_RESERVE;
		
			for(int i=0; i<m_ChildNodeList.size(); i++)
			{
				
				m_ChildNodeList.get(i).Play();
			}
	}

	void Stop(){
	    
	    m_PlayState = PlayState.PLAY_STATE_NONE;
	    for(int i=0; i<m_ChildNodeList.size(); i++)
	    {
	        m_ChildNodeList.get(i).Stop();
	    }
	};
	
	/**
	 * Only RESERVE counts as not ready; NONE, PLAY and an unset state all return true.
	 */
	boolean GetPlayState(){
		
		if(m_PlayState == PlayState.PLAY_STATE_RESERVE) return false;
		
		return true;
	}
	
	/**
	 * Returns false only for a continuous node in PLAY, which stops Draw, input and Update from
	 * reaching its children.
	 */
	boolean GetChildPlayState(){
		
		if(m_PlayState == PlayState.PLAY_STATE_PLAY && m_Continuous)
		{
			return false;
		}
		return true;
	}
	
	boolean GetPlay(){
		return m_Play;
	}
	
	/**
	 * An empty sound name means no effect is played.
	 */
	void SoundPlay(){
        
        if(m_Sound.length() != 0)
        {
          GameState.g_SpriteManager.PlayFx(m_Sound, false);
        }
	}
	
	boolean IsPlay(){
		
		if(m_PlayState == PlayState.PLAY_STATE_PLAY ||
					m_PlayState == PlayState.PLAY_STATE_RESERVE)
			return true;
		
		return false;
	}
	
	void SetRGBA(int r, int g, int b, int a)
	{
		m_Red	= r;
		m_Green	= g;
		m_Bule	= b;		
		m_Alpha = a;
	}
	
	/**
	 * Applies the same colour to this node and to every descendant.
	 */
	void SetAllRGBA(int r, int g, int b, int a)
	{
		SetRGBA(r, g, b, a);
		for(int i=0; i< m_ChildNodeList.size(); ++i)
		{
			m_ChildNodeList.get(i).SetAllRGBA(r, g, b, a);
		}
	}
	
	boolean IsLoad(){ return m_XmlLoadState; };

	/**
	 * Marks resources as loaded and recurses. A node already marked stops the walk, so its
	 * children are not visited again until ReleaseData clears the flags.
	 */
	void LoadDate()
	{
	    if(!m_ResourceLoadState)
	    {
	        m_ResourceLoadState = true;
    		for(int i=0; i< m_ChildNodeList.size(); ++i)
    		{
    			m_ChildNodeList.get(i).LoadDate();
    		}
	    }
	}
	
	int GetChildSize(){
		return m_ChildNodeList.size();
	}
	
	void Init(){
		for(int i=0; i<m_ChildNodeList.size(); ++i)
		{
			m_ChildNodeList.get(i).Init();
		}
	}
	
	void ButtonKeyClear(){
	    for(int i=0; i<m_ChildNodeList.size(); ++i)
	    {

	      m_ChildNodeList.get(i).ButtonKeyClear();
	    }
	}
}
