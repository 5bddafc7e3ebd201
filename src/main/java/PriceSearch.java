import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

/**
 * PriceSearch is the MIDlet that starts the program: it opens the name, price
 * and setting stores and shows the stored product names.
 *
 */
public class PriceSearch extends MIDlet implements CommandListener {
	private NameStore nameStore = null;
	private ProductStore productStore = null;
	private SettingStore settingStore = null;

	/**
	 * Opens the stores and shows the names, sorted, in a list with an Exit command.
	 */
	protected void startApp() {
		List list = new List("Products", List.IMPLICIT);
		try {
			nameStore = new NameStore("names");
			productStore = new ProductStore("products");
			settingStore = new SettingStore("settings");
			Vector names = nameStore.loadSorted();
			for (int i = 0; i < names.size(); i++) {
				list.append(((NameRecord) names.elementAt(i)).getName(), null);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		list.addCommand(new Command("Exit", Command.EXIT, 1));
		list.setCommandListener(this);
		Display.getDisplay(this).setCurrent(list);
	}

	protected void pauseApp() {
	}

	/**
	 * Closes the stores that were opened.
	 */
	protected void destroyApp(boolean unconditional) {
		if (nameStore != null) nameStore.close();
		if (productStore != null) productStore.close();
		if (settingStore != null) settingStore.close();
	}

	public void commandAction(Command c, Displayable d) {
		if (c.getCommandType() == Command.EXIT) {
			destroyApp(true);
			notifyDestroyed();
		}
	}
} // class PriceSearch
