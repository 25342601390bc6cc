package engine.app;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ralvevia.ElfDefense.TowerDefence;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

/**
 * Thread whose run loop calls Update every 500 ms. Connecting is driven separately through
 * UpdateConnect.
 */
public class BannerCounter extends Thread {

	private String	m_strHost;
	private int		m_iPort;
	
	public boolean	m_bWaitSendPacket = false;
	private boolean	m_bFirstConnect = false;
	
	private int 	m_iSendPacketOffset = 0;
	
	public DataInputStream  m_StreamRecv = null;
    public DataOutputStream m_StreamSend = null;
	
    public boolean m_bConnect = false;
	boolean m_bSuccess = false;
	
	Socket m_Client;
	
	short   m_sRecvSize = 0;
	byte   	m_Buf;
	byte[]	m_byRecvBuf = new byte[20480];
	byte[]  m_bySendBuff = new byte[8129];
	
	long m_ConnectTryTime = 0;
	int m_LimitConnectTryTime = 30;
	
	boolean	m_bDisconnectGame = false;
	
	public BannerCounter(String url) {
	}
	
	/**
	 * The host is resolved to a numeric address once here. If resolution fails, m_strHost keeps
	 * its previous value. iConnectTime is in seconds.
	 */
	public void SetAddress(String host, int port, int iConnectTime) {
		try {
			InetAddress m_inetAddr = InetAddress.getByName(host);
			m_strHost = m_inetAddr.getHostAddress();
		} catch (Exception e) {
			TSystem.Debug("para918", e.getMessage());
		}
		
		m_iPort = port;
		m_LimitConnectTryTime = iConnectTime;
		m_bFirstConnect = true;
	}
	
	public void UpdateConnect() {
		if (m_bConnect)
			return;
		
		// Connects only when sends are queued, or after SetAddress has set the first-connect flag.
		if (m_bWaitSendPacket || m_bFirstConnect)
			Connect();
	}
	
	public boolean Connect() {
		boolean bRet = false;
		
		if (m_bDisconnectGame)
			return bRet;
		
		TSystem.Debug("para918", "Connect Fun");
		TSystem.Debug("para918", m_strHost + " " + m_iPort);
	
		// 인터넷 연결 확인
		ConnectivityManager cm = (ConnectivityManager)TowerDefence.me.getSystemService(TowerDefence.me.CONNECTIVITY_SERVICE);
		NetworkInfo ni;
		
		boolean isWifiAvail = false;
		boolean isWifiConn = false;
		boolean isMobileAvail = false;
		boolean isMobileConn = false;
		
		// The try window starts at the first attempt and resets to 0 only on success, so failures
		// add up. With a limit of 30, a failure 31 s after the first try calls DisconnectGame.
		if(m_ConnectTryTime == 0)
			m_ConnectTryTime = System.currentTimeMillis();
		
		ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (ni != null) {
			isWifiAvail = ni.isAvailable();
			isWifiConn = ni.isConnected();
		}
		ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (ni != null) {
			isMobileAvail = ni.isAvailable();
			isMobileConn = ni.isConnected();
		}

		// With neither wifi nor mobile available or connected, no attempt is made and false is
		// returned.
		if (isWifiAvail || isWifiConn || isMobileAvail || isMobileConn) {
			
			TSystem.Debug("ABCDEFG", 
					"Wifi" +
					"\nAvail = " + isWifiAvail + 
					"\nConn = " + isWifiConn + 
					"\nMobile" + 
		            "\nAvail = " + isMobileAvail + 
		            "\nConn = " + isMobileConn);
			
			try {
		        // Inside the try: a host that never resolved (null) fails as a refused connect does.
		        SocketAddress sockAddr = new InetSocketAddress(m_strHost, m_iPort);
				TSystem.Debug("para918", "1.wait");
				
				m_Client = new Socket();
			
				Thread.sleep(300);
				
				m_Client.connect(sockAddr, 5000);
			    
			    TSystem.Debug("para918", "2.Server Connect");

			    // The 500 ms read timeout keeps Update from blocking the run loop. The resulting
			    // timeout is an IOException, which Update swallows.
			    m_Client.setSoTimeout(500);
				
				TSystem.Debug("ABCDEFG", "BANNER 1");

				// Streams are created only when both are null. Close nulls them, so a reconnect
				// after Close gets fresh streams.
				if (m_StreamRecv == null && m_StreamSend == null) {
					m_StreamRecv = new DataInputStream(m_Client.getInputStream());
					m_StreamSend = new DataOutputStream(m_Client.getOutputStream());
				}
				
				m_bConnect = true;
				
				// 접속 성공 시 접속 시도 시간 초기화
				m_ConnectTryTime = 0;
				m_bFirstConnect = false;

				TClientNetwork.UpdateRecvTime();
			}
			catch (Exception e) {
				e.printStackTrace();
				TSystem.Debug("ABCDEFG", "BANNER 9999");
				TSystem.Debug("para918", e.toString());
				TSystem.Debug("para918", "Fail Connect");
				m_bConnect = false;
	
				// 지정된 시간동안 접속을 시도 했다면 게임접속 끊기
				if(m_ConnectTryTime > 0 && (((System.currentTimeMillis() - m_ConnectTryTime)/1000) >= m_LimitConnectTryTime)){
					TowerDefence.me.DisconnectGame();				
				}
			}
			
			bRet = m_bConnect;
		}
		// With no network the wait ends as it does for failed tries.
		else if(((System.currentTimeMillis() - m_ConnectTryTime)/1000) >= m_LimitConnectTryTime) {
			TowerDefence.me.DisconnectGame();
		}
		
		return bRet;
	}
	
	/**
	 * While disconnected, data is appended to m_bySendBuff and Update writes it after
	 * reconnecting. In that case true is returned even though nothing was sent yet.
	 */
	public boolean Send(byte[] sendData, int iSize) {
		boolean ret = true;
		
		try {
			if (false == m_bConnect) {
				m_bWaitSendPacket = true;
				TSystem.DataToByte(sendData, m_bySendBuff, m_iSendPacketOffset, iSize);
				m_iSendPacketOffset += iSize;
			}
			else {
				m_StreamSend.write(sendData, 0, iSize);
		        m_StreamSend.flush();
				
		        m_iSendPacketOffset = 0;
		        
		        TClientNetwork.UpdateRecvTime();
		    }
		} 
		catch (Exception e) {
			
			// On a write failure the packet is queued and the socket closed, so it is written
			// again after the next connect. A packet that no longer fits the full queue is not sent.
			if (m_iSendPacketOffset + iSize <= m_bySendBuff.length) {
				m_bWaitSendPacket = true;
				TSystem.DataToByte(sendData, m_bySendBuff, m_iSendPacketOffset, iSize);
				m_iSendPacketOffset += iSize;
			}
			
			if (m_bConnect)
				Close();
			ret = false;
		}
		
		return ret;
	}
	
	public boolean Update() {
		if (false == m_bConnect) {
			// Bytes already received are still parsed while disconnected.
			if ( 5 <= m_sRecvSize ) {
				packetProc();
			}
			return false;
		}
		
		if (m_bWaitSendPacket) {
			try {
				m_StreamSend.write(m_bySendBuff, 0, m_iSendPacketOffset);
		        m_StreamSend.flush();
		        
		        m_bWaitSendPacket = false;
		        m_iSendPacketOffset = 0;
			}
		    catch (Exception e) {
				// The queue stays for the next connect, as Send's write failure leaves it.
				Close();
			}
		}
		
		try {
			if (null == m_StreamRecv) return false;
			
			// Reads into the free tail of the 20480-byte buffer; a full buffer gives 0. A -1 (the
			// server closed the connection) closes the socket; the next send connects again.
			int ret = m_StreamRecv.read(m_byRecvBuf, m_sRecvSize, m_byRecvBuf.length - m_sRecvSize);
				
			if (0 == ret) {
				TSystem.Debug("buff가 남아 있지 않넹 엉 !", "소켓");
				return false;
			}
			else if (0 <= ret) 
				m_sRecvSize += ret;
			else
				Close();
		} 
		catch (SocketTimeoutException e) {
		}
		catch (IOException e) {
			Close();
		}

		if ( 5 <= m_sRecvSize ) {
			packetProc();
		}
		
		return false;
	}
	
	/**
	 * Each packet starts with a 2-byte size that covers the whole packet. At least 5 bytes are
	 * needed before parsing. Parsing stops on an incomplete packet, a non-positive size, or a
	 * false RecvPacket, and the consumed prefix is then dropped.
	 */
	public void packetProc() {
		short sPacketOffset = 0;
		short sPacketSize = 0;

		boolean bRet = true;
		
		while (5 <= m_sRecvSize - sPacketOffset) { // 온전한 패킷인지 검사
			// 패킷 사이즈를 확인
			short sOffset = sPacketOffset;
			sPacketSize = TSystem.ByteToShort(m_byRecvBuf, sOffset);
			
			short sNextOffset = sOffset;
			sNextOffset += 2;
			
			if (sPacketSize <= 0 || sPacketSize > m_sRecvSize - sPacketOffset) { 
				break;
			}
			// 패킷 처리. The handlers send too: never while the game's frame builds a request in the same buffer.
			synchronized (TClientNetwork.class) {
				bRet = TClientNetwork.RecvPacket(m_byRecvBuf, sPacketOffset);
			}
			
			if (bRet)
				sPacketOffset += sPacketSize;
			else
				break;
		}
		
		ReMakeRecvBuffer(sPacketOffset);
	}
	
	public void ReMakeRecvBuffer(short sOffset)
	{
		if(0 == sOffset)
			return;
		
		// While disconnected, everything is discarded, not just the processed part.
		if(false == m_bConnect)	{
			m_sRecvSize = 0;
			return;
		}
		
		//처리한 만큼 메모리 뒹겨주기.
		if( sOffset < m_sRecvSize )  {
			for ( short i = 0; i < m_sRecvSize - sOffset; ++i )	{
				if (i+sOffset > 40960) {
					TSystem.Debug("버퍼가 넘쳤어요 ;;;", "Packet Proc");
					break;
				}
				m_byRecvBuf[i] = m_byRecvBuf[sOffset + i];
			}

			m_sRecvSize -= sOffset;	
		}
		else  {
			m_sRecvSize = 0;
		}

		if( 0 > m_sRecvSize ) {
			m_sRecvSize = 0;
		}
	}

	/**
	 * m_bConnect is cleared first so Update stops using the streams. If closing the socket throws,
	 * the streams stay non-null.
	 */
	public void Close() {
		try {
			TSystem.Debug("Scdfse", "Counter Close()");
			m_sRecvSize = 0;
			
			m_bConnect = false;
			m_Client.close();
			
			m_StreamRecv.close();
			m_StreamRecv = null;
			m_StreamSend.close();
			m_StreamSend = null;
			
		} catch( IOException v ) {
			v.printStackTrace();
		}
	}

	@Override
	public void run() {
		try{
			while(true) {
				Update();
				
				Thread.sleep(500);
			}
		}catch(Exception v){
			v.printStackTrace();
		}
	}
}
