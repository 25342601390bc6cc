// Stand-in for the game's three servers (the HTTP patch server, the TCP login server and the TCP game
// server), for runs and tests on this machine only. It listens on loopback, speaks the client's packet
// protocol (17-byte little-endian header, running XOR on each body) and keeps accounts in memory.
// Every reply is computed from the request and the stored account. ServerPatch serves the patch files,
// ServerLogin and ServerGame hold one handler per request type, ServerAccount the per-account state.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;

public class Server
{
	// Loopback address the servers listen on; the build gives each parallel test JVM its own
	// (127.0.0.N), so the fixed ports below never clash.
	public static final String HOST = System.getProperty("standin.host", "127.0.0.1");

	// Game_Title.init picks the login port by language: 13201, or 10201 (language 2, or language 1 with
	// service 10). Both are served, so any language finds its login server.
	public static final int[] LOGIN_PORTS = { 13201, 10201 };

	// 19022 carries the game port as a signed 16-bit value, so it must stay below 32768 (outside the
	// range the system hands out for port 0).
	public static final int GAME_PORT = 13301;

	public static final int HEADER_SIZE = 17;
	static final int REPLY_DELAY_MS = 20;
	static final int MAX_REQUEST_SIZE = 8129;		// the client's send buffer (BannerCounter)

	// Request packets (TClientNetwork.IsRequestPacket): their answer is kept until 11702 clears it,
	// re-sent for 11700 and for the same request sent again.
	static final int[] REQUEST_PACKETS = { 11010, 11080, 11082, 11084, 11130, 11600 };

	/** Where every line of the server's log goes. The device stand-in may point it at its own log. */
	public static Consumer<String> m_LogHook = System.out::println;

	private static Server g_Server;

	interface Handler
	{
		void Handle(Conn c, Req r) throws IOException;
	}

	/** A taps-script command ("server NAME ARGS"), run on the account that last sent a request. */
	interface Command
	{
		void Run(ServerAccount a, String[] args);
	}

	static class Entry
	{
		String m_strName;
		boolean m_bNeedAccount;
		Handler m_Handler;
	}

	final Map<Integer, Entry> m_Handlers = new HashMap<>();
	final ArrayList<ServerAccount> m_Accounts = new ArrayList<>();
	final Map<String, ServerAccount> m_AccountByID = new HashMap<>();
	final Map<Long, ServerAccount> m_Sessions = new HashMap<>();
	final Map<String, Command> m_Commands = new HashMap<>();
	final Map<ServerAccount, Conn> m_GameConns = new HashMap<>();	// the socket each account last used
	ServerAccount m_Current;		// the account that sent the last request

	ServerPatch m_Patch;

	// Upkeep controls for a taps script (server hold / nak / stop / start): the request type whose
	// next answer is held back or refused (0 any request, -1 none), the Nak result to refuse with,
	// and the open sockets that stop closes.
	int m_iHoldType = -1;
	int m_iNakType = -1;
	int m_iNakResult;
	final ArrayList<ServerSocket> m_Listeners = new ArrayList<>();
	final ArrayList<Socket> m_Sockets = new ArrayList<>();

	/** Starts the servers once per JVM and returns them; later calls return the running ones. */
	public static synchronized Server Start() throws IOException
	{
		if(g_Server == null)
		{
			Server s = new Server();
			ServerLogin.Register(s);
			ServerGame.Register(s);
			ServerLobby.Register(s);
			ServerStages.Register(s);
			ServerTowers.Register(s);
			ServerShop.Register(s);
			ServerFriends.Register(s);
			ServerPvP.Register(s);
			s.m_Patch = new ServerPatch();
			s.m_Patch.Register(s);
			s.Listen();
			s.RegisterControls();
			g_Server = s;
		}
		return g_Server;
	}

	/** Port of the HTTP patch server, for http.proxyHost=127.0.0.1 / http.proxyPort. */
	public int GetPatchPort()
	{
		return m_Patch.GetPort();
	}

	public static void Log(String strLine)
	{
		m_LogHook.accept("server: " + strLine);
	}

	void On(int iType, String strName, boolean bNeedAccount, Handler h)
	{
		Entry e = new Entry();
		e.m_strName = strName;
		e.m_bNeedAccount = bNeedAccount;
		e.m_Handler = h;
		m_Handlers.put(iType, e);
	}

	void Command(String strName, Command cmd)
	{
		m_Commands.put(strName, cmd);
	}

	/** Sends a packet to the account's client at once, unasked (a command's push); false when it has no socket. */
	boolean Push(ServerAccount a, Pkt p)
	{
		Conn c = m_GameConns.get(a);
		if(c == null)
			return false;
		try
		{
			synchronized(c)
			{
				c.m_Socket.getOutputStream().write(p.Bytes());
			}
			return true;
		}
		catch(IOException e)
		{
			return false;
		}
	}

	/** Runs a taps-script command, "NAME ARGS...", on the current account. */
	public synchronized void RunCommand(String[] args)
	{
		Command cmd = m_Commands.get(args[0]);
		if(cmd == null)
			throw new IllegalArgumentException("unknown server command: " + args[0]);
		cmd.Run(m_Current, args);
		Log("command " + String.join(" ", args));
		// the command's pushes and the figures go to the client at once, as after a request (a command before
		// any login has no client; one without a socket keeps them for its next reply; "... unseen" keeps the
		// change from the client)
		if(m_Current != null && !args[args.length - 1].equals("unseen"))
		{
			m_Current.m_Pushes.add(ServerGame.PlayCoin(m_Current));
			while(!m_Current.m_Pushes.isEmpty() && Push(m_Current, m_Current.m_Pushes.get(0)))
				m_Current.m_Pushes.remove(0);
		}
	}

	private void Listen() throws IOException
	{
		for(int iPort : LOGIN_PORTS)
			Listen(iPort, "login");
		Listen(GAME_PORT, "game");
	}

	/**
	 * server hold [TYPE]: the answer to the next request (of TYPE) is worked out and kept, but not sent.
	 * server nak RESULT [TYPE]: the next request (of TYPE) is refused with RequestNak RESULT (the login
	 * check, 19001, with CheckNak RESULT).
	 * server stop / server start: the login and game servers go away (listeners and connections
	 * closed) and come back. Pings and 11702, which get no answer, are never held or refused.
	 */
	void RegisterControls()
	{
		Command("hold", (a, args) -> m_iHoldType = args.length > 1 ? Integer.parseInt(args[1]) : 0);
		Command("nak", (a, args) -> {
			m_iNakResult = Integer.parseInt(args[1]);
			m_iNakType = args.length > 2 ? Integer.parseInt(args[2]) : 0;
		});
		Command("stop", (a, args) -> {
			try
			{
				for(ServerSocket ss : m_Listeners)
					ss.close();
				for(Socket sock : m_Sockets)
				{
					// gone at once, as a server whose host is down: the client's next write fails
					if(!sock.isClosed())
						sock.setSoLinger(true, 0);
					sock.close();
				}
			}
			catch(IOException e)
			{
			}
			m_Listeners.clear();
			m_Sockets.clear();
		});
		Command("start", (a, args) -> {
			try
			{
				if(m_Listeners.isEmpty())
					Listen();
			}
			catch(IOException e)
			{
				throw new IllegalStateException(e);
			}
		});
	}

	/** True once for the request a hold or nak control waits for (iWanted 0: any that gets an answer). */
	static boolean Takes(int iWanted, int iType)
	{
		return iWanted == iType || (iWanted == 0 && iType != 10003 && iType != 11702);
	}

	private void Listen(int iPort, String strRole) throws IOException
	{
		ServerSocket ss = new ServerSocket();
		ss.setReuseAddress(true);
		ss.bind(new java.net.InetSocketAddress(InetAddress.getByName(HOST), iPort), 50);
		m_Listeners.add(ss);
		Thread t = new Thread(() -> {
			while(true)
			{
				Socket sock;
				try
				{
					sock = ss.accept();
				}
				catch(IOException e)
				{
					return;
				}
				synchronized(this)
				{
					m_Sockets.add(sock);
				}
				Conn c = new Conn(this, sock, strRole + ":" + iPort);
				Thread ct = new Thread(c::Run, "standin-" + strRole + "-conn");
				ct.setDaemon(true);
				ct.start();
			}
		}, "standin-" + strRole + "-" + iPort);
		t.setDaemon(true);
		t.start();
	}

	public ServerAccount NewAccount(String strAccountID)
	{
		ServerAccount a = new ServerAccount(m_Accounts.size() + 1, strAccountID);
		m_Accounts.add(a);
		m_AccountByID.put(strAccountID, a);
		return a;
	}

	/** A fresh session id for the account (the header id of 19002, echoed by every later request). */
	long NewSession(ServerAccount a)
	{
		m_Sessions.remove(a.m_lSession);
		long lSession;
		do
		{
			lSession = ThreadLocalRandom.current().nextLong() & Long.MAX_VALUE;
		}
		while(lSession == 0 || m_Sessions.containsKey(lSession));
		a.m_lSession = lSession;
		m_Sessions.put(lSession, a);
		return lSession;
	}

	public ServerAccount FindByNickName(String strNickName)
	{
		for(ServerAccount a : m_Accounts)
		{
			if(a.m_strNickName.equals(strNickName))
				return a;
		}
		return null;
	}

	static boolean IsRequestPacket(int iType)
	{
		for(int i : REQUEST_PACKETS)
		{
			if(i == iType)
				return true;
		}
		return false;
	}

	/**
	 * The client's obfuscation (TClientNetwork.ConvertSendPacket / RecvPacket): the 17 header bytes as
	 * they are on the wire seed a byte key; every later byte is XORed with the key stepped by
	 * key*253+195. Applying it twice gives the bytes back.
	 */
	public static void Xor(byte[] b, int iOffset, int iSize)
	{
		byte cKey = 0;
		for(int i = 0; i < iSize; i++)
		{
			if(i < HEADER_SIZE)
			{
				cKey += b[iOffset + i];
			}
			else
			{
				cKey = (byte)(cKey * 253 + 195);
				b[iOffset + i] ^= cKey;
			}
		}
	}

	/** One decoded request: the whole packet, header included, read by absolute offsets. */
	public static class Req
	{
		public final byte[] m_Buf;
		public final int m_iType;
		public final long m_lSession;
		ServerAccount m_Account;

		public Req(byte[] buf)
		{
			m_Buf = buf;
			m_iType = I16(2);
			m_lSession = I64(9);
		}

		public int U8(int iOff)			{ return m_Buf[iOff] & 0xFF; }
		public boolean Bool(int iOff)	{ return m_Buf[iOff] != 0; }
		public short I16(int iOff)		{ return (short)((m_Buf[iOff] & 0xFF) | ((m_Buf[iOff + 1] & 0xFF) << 8)); }
		public int I32(int iOff)		{ return (I16(iOff) & 0xFFFF) | (I16(iOff + 2) << 16); }
		public long I64(int iOff)		{ return (I32(iOff) & 0xFFFFFFFFL) | ((long)I32(iOff + 4) << 32); }

		/** char[iSize]: KSC5601 text up to the first NUL. */
		public String Str(int iOff, int iSize)
		{
			int iLen = 0;
			while(iLen < iSize && m_Buf[iOff + iLen] != 0)
				iLen++;
			try
			{
				return new String(m_Buf, iOff, iLen, "KSC5601");
			}
			catch(UnsupportedEncodingException e)
			{
				return new String(m_Buf, iOff, iLen);
			}
		}

		/** wchar[iSize]: UTF-16LE text up to the first NUL unit. */
		public String WStr(int iOff, int iSize)
		{
			int iLen = 0;
			while(iLen < iSize && (m_Buf[iOff + iLen * 2] != 0 || m_Buf[iOff + iLen * 2 + 1] != 0))
				iLen++;
			try
			{
				return new String(m_Buf, iOff, iLen * 2, "UTF-16LE");
			}
			catch(UnsupportedEncodingException e)
			{
				return "";
			}
		}
	}

	/** One reply, written field by field at its full fixed size; Bytes() checks the size and encodes it. */
	public static class Pkt
	{
		final byte[] m_Buf;
		int m_iPos;

		public Pkt(int iType, int iSize, long lSession)
		{
			m_Buf = new byte[iSize];
			I16(iSize).I16(iType).I8(0).I32(0).I64(lSession);
		}

		public Pkt I8(int v)		{ m_Buf[m_iPos++] = (byte)v; return this; }
		public Pkt Bool(boolean b)	{ return I8(b ? 1 : 0); }
		public Pkt I16(int v)		{ I8(v); return I8(v >> 8); }
		public Pkt I32(int v)		{ I16(v); return I16(v >> 16); }
		public Pkt I64(long v)		{ I32((int)v); return I32((int)(v >> 32)); }
		public Pkt Skip(int n)		{ m_iPos += n; return this; }

		/** char[iSize], KSC5601, zero-padded; at most iSize-1 bytes so the client finds a NUL. */
		public Pkt Str(String s, int iSize)
		{
			byte[] b;
			try
			{
				b = s.getBytes("KSC5601");
			}
			catch(UnsupportedEncodingException e)
			{
				b = s.getBytes();
			}
			System.arraycopy(b, 0, m_Buf, m_iPos, Math.min(b.length, iSize - 1));
			return Skip(iSize);
		}

		/** wchar[iSize], UTF-16LE, zero-padded. */
		public Pkt WStr(String s, int iSize)
		{
			byte[] b;
			try
			{
				b = s.getBytes("UTF-16LE");
			}
			catch(UnsupportedEncodingException e)
			{
				b = new byte[0];
			}
			System.arraycopy(b, 0, m_Buf, m_iPos, Math.min(b.length, iSize * 2));
			return Skip(iSize * 2);
		}

		public byte[] Bytes()
		{
			if(m_iPos != m_Buf.length)
				throw new IllegalStateException("packet " + (((m_Buf[3] & 0xFF) << 8) | (m_Buf[2] & 0xFF)) + " filled " + m_iPos + " of " + m_Buf.length + " bytes");
			byte[] b = m_Buf.clone();
			Xor(b, 0, b.length);
			return b;
		}
	}

	/** One client socket. Replies to a request are gathered and written at once, packets joined. */
	static class Conn
	{
		final Server m_Server;
		final Socket m_Socket;
		final String m_strName;
		ServerAccount m_Account;
		final ByteArrayOutputStream m_Reply = new ByteArrayOutputStream();
		boolean m_bNak;
		boolean m_bHold;
		OutputStream m_Out;

		Conn(Server s, Socket sock, String strName)
		{
			m_Server = s;
			m_Socket = sock;
			m_strName = strName;
		}

		long Session()
		{
			return m_Account == null ? 0 : m_Account.m_lSession;
		}

		void Send(Pkt p)
		{
			byte[] b = p.Bytes();
			m_Reply.write(b, 0, b.length);
		}

		void SendRaw(byte[] b)
		{
			m_Reply.write(b, 0, b.length);
		}

		/** RequestNak 11000: Result for request PacketType (0 answers a request with nothing to say). */
		void Nak(int iResult, int iPacketType)
		{
			m_bNak = true;
			Send(new Pkt(11000, 25, Session()).I32(iResult).I32(iPacketType));
		}

		/** Writes packets to the socket: the replies, and pushes that a taps command sends between requests. */
		synchronized void Write(byte[] b) throws IOException
		{
			m_Out.write(b);
			m_Out.flush();
		}

		void Run()
		{
			try(Socket sock = m_Socket)
			{
				DataInputStream in = new DataInputStream(sock.getInputStream());
				m_Out = sock.getOutputStream();
				byte[] head = new byte[HEADER_SIZE];
				while(true)
				{
					in.readFully(head);
					int iSize = (head[0] & 0xFF) | ((head[1] & 0xFF) << 8);
					int iType = (head[2] & 0xFF) | ((head[3] & 0xFF) << 8);
					// A torn frame (a size or type no request has: a request sent from the UI thread
					// while another is built) ends the connection, and the client reconnects with its
					// next request.
					if(iSize < HEADER_SIZE || iSize > MAX_REQUEST_SIZE || !m_Server.m_Handlers.containsKey(iType))
						break;
					byte[] b = new byte[iSize];
					System.arraycopy(head, 0, b, 0, HEADER_SIZE);
					in.readFully(b, HEADER_SIZE, iSize - HEADER_SIZE);
					Xor(b, 0, iSize);
					synchronized(m_Server)
					{
						m_bHold = false;
						Dispatch(new Req(b));
					}
					if(m_bHold)
						m_Reply.reset();
					if(m_Reply.size() > 0)
					{
						// A reply takes a little while, as on a real network: the client's sending
						// thread has finished its write before its network thread reads the reply.
						Thread.sleep(REPLY_DELAY_MS);
						Write(m_Reply.toByteArray());
						m_Reply.reset();
					}
				}
			}
			catch(IOException | InterruptedException e)
			{
				// the client closed the socket (it does so after 19022, on timeouts and on reconnects)
			}
		}

		void Dispatch(Req r) throws IOException
		{
			// A request on any socket belongs to the account whose session id it carries.
			r.m_Account = r.m_lSession != 0 ? m_Server.m_Sessions.get(r.m_lSession) : null;
			if(r.m_Account != null)
			{
				m_Account = m_Server.m_Current = r.m_Account;
				m_Server.m_GameConns.put(r.m_Account, this);
			}

			Entry e = m_Server.m_Handlers.get(r.m_iType);
			Log(m_strName + " <- " + r.m_iType + " " + (e != null ? e.m_strName : "(no handler)")
					+ (r.m_Account != null ? " uid " + r.m_Account.m_iUID : ""));

			if(e != null && e.m_bNeedAccount && r.m_Account == null)
			{
				Nak(9, r.m_iType);		// eNakResult_PCSequenceIDError: no session with this id
				return;
			}
			ServerAccount a = r.m_Account;
			boolean bRequestPacket = IsRequestPacket(r.m_iType);
			if(bRequestPacket && a != null && a.m_PendingAck != null && a.m_iPendingType == r.m_iType)
			{
				// The same request again before the client confirmed the answer: answer it once more.
				SendRaw(a.m_PendingAck);
				return;
			}
			m_bNak = false;
			if(Takes(m_Server.m_iNakType, r.m_iType))
			{
				m_Server.m_iNakType = -1;
				Log("refuses " + r.m_iType + " with " + m_Server.m_iNakResult);
				if(r.m_iType == 19001)
					Send(ServerLogin.CheckNak(m_Server.m_iNakResult));	// the check has a refusal of its own
				else
					Nak(m_Server.m_iNakResult, r.m_iType);
			}
			else if(e == null)
				Nak(0, r.m_iType);
			else
				e.m_Handler.Handle(this, r);
			if(Takes(m_Server.m_iHoldType, r.m_iType))
			{
				m_Server.m_iHoldType = -1;
				m_bHold = true;
				Log("holds back the answer to " + r.m_iType);
			}
			// A refused request is over on the client (RecvRequestNak); an answered one waits for 11702.
			if(bRequestPacket && a != null && !m_bNak)
			{
				a.m_iPendingType = r.m_iType;
				a.m_PendingAck = m_Reply.toByteArray();
			}
			// What the server sends of its own accord (a reward that fell due, a command's change)
			// goes out with the next reply on the game socket.
			if(a != null && m_strName.startsWith("game"))
			{
				for(Pkt p : a.m_Pushes)
					Send(p);
				a.m_Pushes.clear();
			}
		}
	}
}
