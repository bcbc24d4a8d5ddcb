package free;

import com.obriren.bb2.gui.main.LoginUI;

/**
 * The login window of the free version (Main with the argument "free"): the login window with
 * the free version's frame icon.
 */
public class FreeLoginUI extends LoginUI {
	private static FreeLoginUI instance = null;

	protected FreeLoginUI() {
		super();
		setIconImage(FreeIconStore.BB2_FRAME_ICON);
	}

	/**
	 * Built on the first call and returned unchanged after that.
	 */
	public static FreeLoginUI getInstance() {
		if (instance == null) {
			instance = new FreeLoginUI();
		}
		return instance;
	}
}
