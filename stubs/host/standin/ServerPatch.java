// Stand-in for the game's HTTP patch server (TUpdate / THTTP). The client reaches it
// through the JVM proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=GetPort()), so the patch
// addresses in the code are never called: a proxied request carries the absolute URL and is served by
// its path. The patch-path file names this server as the new patch base and 127.0.0.1 as the login
// host; the version list names the version the assets already are, so nothing is replaced, until a taps
// script's "server patch VERSION TABLE INDEX TEXT" publishes a newer version: its one changed file is the
// asset text table TABLE with text INDEX replaced by TEXT, made from the assets when the command runs.
// Platform profile pictures (".../ID/picture") are served too, one plain colour each.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import engine.app.TUpdate;

public class ServerPatch
{
	public static final String BASE_PATH = "/Patch";

	// TUpdate reads "1.0.0" when the device has no CurrentVersion.dat: the version the assets are.
	public static final String ASSET_VERSION = "1.0.0";

	final HttpServer m_Http;

	// patch files by path below BASE_PATH: the version list, one file list per version, the files
	final Map<String, byte[]> m_Files = new ConcurrentHashMap<>();

	// the versions published, newest first
	final List<String> m_Versions = new ArrayList<>();

	ServerPatch() throws IOException
	{
		m_Http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(Server.HOST), 0), 0);
		m_Http.createContext("/", this::Serve);
		m_Http.start();

		// Newest first, one version a line; each version lists its files as "FileVersion FileSize FileName".
		// The assets are the first version, so its list is empty.
		m_Versions.add(ASSET_VERSION);
		Put("/VersionList.dat", ASSET_VERSION + "\n");
		Put("/List/" + ASSET_VERSION + ".dat", "");
	}

	/**
	 * server patch VERSION TABLE INDEX TEXT: publishes VERSION (newer than the last) whose one file is the
	 * asset text table TABLE (e.g. text_en.ds) with the text of entry INDEX made TEXT.
	 */
	void Register(Server s)
	{
		s.Command("patch", (a, args) -> {
			try
			{
				Publish(args[1], args[2], Integer.parseInt(args[3]), String.join(" ", Arrays.copyOfRange(args, 4, args.length)));
			}
			catch(IOException e)
			{
				throw new IllegalStateException(e);
			}
		});
	}

	public synchronized String LatestVersion()
	{
		return m_Versions.get(0);
	}

	synchronized void Publish(String strVersion, String strTable, int iIndex, String strText) throws IOException
	{
		if(TUpdate.CompareVersion(strVersion, LatestVersion()) <= 0)
			throw new IllegalArgumentException("version " + strVersion + " is not newer than " + LatestVersion());
		byte[] file = ChangedText(Files.readAllBytes(Paths.get("src/main/assets", strTable)), iIndex, strText);
		m_Files.put("/Version/" + strVersion + "/" + strTable, file);
		Put("/List/" + strVersion + ".dat", strVersion + " " + file.length + " " + strTable + "\n");
		m_Versions.add(0, strVersion);
		Put("/VersionList.dat", String.join("\n", m_Versions) + "\n");
		Server.Log("patch: version " + strVersion + " published: " + strTable + " (" + file.length + " bytes), text " + iIndex + " \"" + strText + "\"");
	}

	/**
	 * A copy of a text table (12-byte header with the count at 8; each entry a name and a text, both a
	 * uint16 length in UTF-16 units and the UTF-16LE characters) with entry iIndex's text replaced.
	 */
	static byte[] ChangedText(byte[] table, int iIndex, String strText)
	{
		ByteBuffer b = ByteBuffer.wrap(table).order(ByteOrder.LITTLE_ENDIAN);
		if(iIndex < 0 || iIndex >= b.getInt(8))
			throw new IllegalArgumentException("the table has no text " + iIndex);
		int iPos = 12;
		for(int i = 0; i < iIndex; i++)
		{
			iPos += 2 + 2 * (b.getShort(iPos) & 0xffff);		// name
			iPos += 2 + 2 * (b.getShort(iPos) & 0xffff);		// text
		}
		iPos += 2 + 2 * (b.getShort(iPos) & 0xffff);
		int iEnd = iPos + 2 + 2 * (b.getShort(iPos) & 0xffff);
		byte[] text = strText.getBytes(StandardCharsets.UTF_16LE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(table, 0, iPos);
		out.write(text.length / 2 & 0xff);
		out.write(text.length / 2 >> 8);
		out.write(text, 0, text.length);
		out.write(table, iEnd, table.length - iEnd);
		return out.toByteArray();
	}

	public int GetPort()
	{
		return m_Http.getAddress().getPort();
	}

	void Put(String strPath, String strText)
	{
		m_Files.put(strPath, strText.getBytes(StandardCharsets.UTF_8));
	}

	static byte[] Picture(String strPath) throws IOException
	{
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((strPath.hashCode() & 0xFF) / 256f, 0.7f, 0.9f));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	void Serve(HttpExchange ex) throws IOException
	{
		String strPath = ex.getRequestURI().getPath();
		byte[] body;
		if(strPath.endsWith(".txt"))
		{
			// The patch-path file (its name depends on language and market): new patch base, login host.
			body = ("http://" + Server.HOST + ":" + GetPort() + BASE_PATH + " " + Server.HOST + "\n").getBytes(StandardCharsets.UTF_8);
		}
		else if(strPath.endsWith("/picture"))
		{
			// a platform profile picture (the Graph API's address): a square of a colour the id picks
			body = Picture(strPath);
		}
		else if(strPath.startsWith(BASE_PATH + "/"))
		{
			body = m_Files.get(strPath.substring(BASE_PATH.length()));
		}
		else
		{
			body = null;
		}
		Server.Log("patch <- GET " + ex.getRequestURI() + (body == null ? " (not found)" : ""));

		if(body == null)
		{
			ex.sendResponseHeaders(404, -1);
		}
		else
		{
			ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			try(OutputStream out = ex.getResponseBody())
			{
				out.write(body);
			}
		}
		ex.close();
	}
}
