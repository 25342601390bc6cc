// Stand-in for the game's HTTP patch server (TUpdate / THTTP, protocol notes §5.1). The client reaches it
// through the JVM proxy settings (http.proxyHost=127.0.0.1, http.proxyPort=GetPort()), so the patch
// addresses in the code are never called: a proxied request carries the absolute URL and is served by
// its path. The patch-path file names this server as the new patch base and 127.0.0.1 as the login
// host; the version list names only the version the assets already are, so nothing is replaced.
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
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ServerPatch
{
	public static final String BASE_PATH = "/Patch";

	// TUpdate reads "1.0.0" when the device has no CurrentVersion.dat: the version the assets are.
	public static final String ASSET_VERSION = "1.0.0";

	final HttpServer m_Http;

	// patch files by path below BASE_PATH: the version list, one file list per version, the files
	final Map<String, byte[]> m_Files = new LinkedHashMap<>();

	ServerPatch() throws IOException
	{
		m_Http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(Server.HOST), 0), 0);
		m_Http.createContext("/", this::Serve);
		m_Http.start();

		// Newest first, one version a line; each version lists its files as "FileVersion FileSize FileName".
		// The assets are the only version, so its list is empty.
		Put("/VersionList.dat", ASSET_VERSION + "\n");
		Put("/List/" + ASSET_VERSION + ".dat", "");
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
