package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Server;

/**
 * The packet framing both ways against the client's own code: a request as TClientNetwork puts it on
 * the wire is read by the server stand-in, and two replies arriving split across reads are cut and
 * decoded by BannerCounter and TClientNetwork.RecvPacket; a string that fills its field is read whole.
 */
@RunWith(RobolectricTestRunner.class)
public class TClientNetworkFramingTest
{
	@Test
	public void RequestAndSplitRepliesRoundTrip()
	{
		// While not connected, BannerCounter keeps the obfuscated bytes it would write.
		BannerCounter socket = new BannerCounter("");
		TClientNetwork.m_cSocket = socket;
		TClientNetwork.m_iPCSequenceID = 0x0102030405060708L;
		TClientNetwork.SendGetPVPListReq(true);

		int iSize = CPacketConvert.ByteToShort(socket.m_bySendBuff, 0);
		assertEquals(18, iSize);
		byte[] wire = Arrays.copyOf(socket.m_bySendBuff, iSize);
		Server.Xor(wire, 0, iSize);
		Server.Req req = new Server.Req(wire);
		assertEquals(11800, req.m_iType);
		assertEquals(0x0102030405060708L, req.m_lSession);
		assertTrue(req.Bool(17));

		// Two replies back to back; the first read ends inside the second one.
		byte[] a = new Server.Pkt(11000, 25, req.m_lSession).I32(62).I32(11084).Bytes();
		byte[] b = new Server.Pkt(11000, 25, req.m_lSession).I32(0).I32(11139).Bytes();
		byte[] stream = new byte[a.length + b.length];
		System.arraycopy(a, 0, stream, 0, a.length);
		System.arraycopy(b, 0, stream, a.length, b.length);

		socket.m_bConnect = true;
		Receive(socket, stream, 0, 30);
		assertEquals(62, CPacketConvert.m_csRequestNak.m_eResult);
		assertEquals(11084, CPacketConvert.m_csRequestNak.m_iPacketType);
		assertEquals(5, socket.m_sRecvSize);

		Receive(socket, stream, 30, stream.length);
		assertEquals(0, CPacketConvert.m_csRequestNak.m_eResult);
		assertEquals(11139, CPacketConvert.m_csRequestNak.m_iPacketType);
		assertEquals(0, socket.m_sRecvSize);
	}

	@Test
	public void AStringThatFillsItsFieldIsReadWhole()
	{
		// a 32-character id in a 32-byte field at offset 4 has no NUL
		byte[] packet = ("head" + "0123456789abcdef0123456789abcdef").getBytes();
		assertEquals("0123456789abcdef0123456789abcdef", CPacketConvert.ByteToString(packet, 32, 4));
		packet[4 + 10] = 0;
		assertEquals("0123456789", CPacketConvert.ByteToString(packet, 32, 4));
	}

	/** One read as BannerCounter.Update does it: append to the receive buffer, then cut packets. */
	static void Receive(BannerCounter socket, byte[] stream, int iFrom, int iTo)
	{
		System.arraycopy(stream, iFrom, socket.m_byRecvBuf, socket.m_sRecvSize, iTo - iFrom);
		socket.m_sRecvSize += iTo - iFrom;
		socket.packetProc();
	}
}
