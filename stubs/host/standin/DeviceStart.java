// The start: runs the game on the device stand-in with the stand-in servers and plays a taps script,
//   mvn -q test -Dtest=DeviceStart -Dtaps=taps/title.taps
// printing every screen, popup, dialog, change of the player's figures and request the server saw.
// Its name keeps it out of the normal test run.
package standin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class DeviceStart
{
	@Test
	public void Start() throws Exception
	{
		String strTaps = System.getProperty("taps", "taps/title.taps");
		String strScript = new String(Files.readAllBytes(Paths.get(strTaps)), StandardCharsets.UTF_8);
		Device device = Device.Start();
		device.Play(strScript);
		device.Stop();
	}
}
