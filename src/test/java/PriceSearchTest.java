/*
 * Writes names into the host's record store while PriceSearch runs, restarts the MIDlet so
 * startApp reads them, then checks the list order and that Exit ends the MIDlet.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.List;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts PriceSearch in MicroEmulator's headless host, on its in-memory record stores.
 */
public class PriceSearchTest {

	@Test
	public void startShowsTheStoredNamesSortedAndExitEndsIt() throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "PriceSearch" });
		PriceSearch midlet = (PriceSearch) MIDletBridge.getCurrentMIDlet();
		MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);

		// The host's stores start empty: store names, then pause and start the MIDlet again.
		NameStore names = new NameStore("names");
		for (String name : new String[] { "milk", "bread", "Apple" }) names.addName(name, new NameRecord(name));
		// startApp reads the names each time it runs, so names added after launch appear only
		// after a pause and a new start.
		access.pauseApp();
		access.startApp();

		Display display = Display.getDisplay(midlet);
		// Waits up to 50 polls of 100 ms, about five seconds, for a non-empty List to become the
		// current screen.
		for (int i = 0; i < 50 && !(display.getCurrent() instanceof List && ((List) display.getCurrent()).size() > 0); i++) {
			Thread.sleep(100);
		}
		List list = (List) display.getCurrent();
		assertEquals(3, list.size());
		assertEquals("Apple", list.getString(0));
		assertEquals("bread", list.getString(1));
		assertEquals("milk", list.getString(2));

		midlet.commandAction(new Command("Exit", Command.EXIT, 1), list);
		// After Exit runs destroyApp and notifyDestroyed, the bridge holds no context for the
		// MIDlet.
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
