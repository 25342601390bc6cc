/*
 * Stores version 1.0.9 on the device, publishes 1.0.10 on the server, and checks the login flow
 * leaves 1.0.10 stored, which a plain text comparison would refuse, since "1.0.10" sorts before
 * "1.0.9".
 */
package com.ralvevia.ElfDefense;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Device;
import standin.Server;

/** A device at version 1.0.9 takes the published 1.0.10: version parts compare as numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Game_TitlePatchVersionTest
{
	@Test
	public void ATwoDigitPartIsANewerVersion() throws Exception
	{
		File version = new File(RuntimeEnvironment.getApplication().getFilesDir(), "CurrentVersion.dat");
		// The file the patch check reads as the installed version.
		Files.write(version.toPath(), "1.0.9".getBytes());
		Server.Start().RunCommand(new String[] { "patch", "1.0.10", "text_en.ds", "1434", "Facebook", "rests." });

		Device device = Game_TitleTest.ToLoginButtons();
		// ToLoginButtons returns only after the patch check completes, so the file already holds
		// its final value.
		assertEquals("1.0.10", new String(Files.readAllBytes(version.toPath())));
		device.Stop();
	}
}
