package free;

import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.help.HelpUtil;
import com.obriren.bb2.gui.swing.textfield.QuickActionTextField;
import com.obriren.bb2.gui.swing.textfield.QuickActionUI;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The operate codes (quick action codes) of the client, read once from ActionCode.xml beside
 * QuickActionTextField: each code names the class of the window or search pane it opens.
 */
public class OperateCodeManager {
	private static Logger logger = Logger.getLogger(OperateCodeManager.class);

	/** Code to what it stands for, in the case of the file. */
	public static HashMap<String, OperateCode> operateCodeMap = new HashMap<String, OperateCode>();

	private static OperateCodeManager instance = null;

	static {
		// The codes are loaded when the class is first used, not by getInstance, so the static
		// lookups work without an instance.
		loadOperateCodes();
	}

	private OperateCodeManager() {
	}

	public static synchronized OperateCodeManager getInstance() {
		if (instance == null) {
			instance = new OperateCodeManager();
		}
		return instance;
	}

	/**
	 * Reads the code elements (id, className, description) of the code file; a missing file
	 * leaves the map empty.
	 */
	private static void loadOperateCodes() {
		// The file is looked up relative to QuickActionTextField's package, not this class's.
		URL url = QuickActionTextField.class.getResource("ActionCode.xml");
		if (url == null) {
			logger.warn("ActionCode.xml not found, no operate codes");
			return;
		}
		try {
			InputStream is = url.openStream();
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// External entities are turned off, so parsing reads nothing outside the file
				// itself.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.parse(is);
				NodeList list = doc.getElementsByTagName("code");
				for (int i = 0; i < list.getLength(); i++) {
					Element child = (Element) list.item(i);
					String id = child.getAttribute("id");
					// A code without an id could never be looked up, so it is skipped. DOM's
					// getAttribute gives an empty string, not null, for a missing attribute.
					if (id == null || id.trim().isEmpty()) {
						continue;
					}
					String className = child.getAttribute("className");
					String description = child.getAttribute("description");
					if (description == null || description.isEmpty()) {
						// Without a description, the simple class name is used, or the id when
						// there is no class: "a.b.SalesUI" gives "SalesUI".
						description = className == null || className.isEmpty() ? id : className.substring(className.lastIndexOf('.') + 1);
					}
					// Ids are stored trimmed, and a later element with the same id replaces the
					// earlier one.
					operateCodeMap.put(id.trim(), new OperateCode(className, description));
				}
			} finally {
				// The stream is closed even when parsing fails. A failure keeps the codes put into
				// the map so far.
				is.close();
			}
		} catch (Exception ex) {
			logger.error("Cannot read the operate codes", ex);
		}
	}

	private static OperateCode getOperateCode(String code) {
		if (code == null) {
			return null;
		}
		String key = code.trim();
		// A leading slash, as typed in the search field, is dropped. The exact key is tried before
		// its upper case, so "/ab" finds a code stored as "AB".
		if (key.startsWith("/")) {
			key = key.substring(1).trim();
		}
		OperateCode operateCode = operateCodeMap.get(key);
		return operateCode != null ? operateCode : operateCodeMap.get(key.toUpperCase());
	}

	/**
	 * A new instance of the window or pane the code opens; null for an unknown code, a code
	 * without a class, or a class that cannot be made.
	 */
	public static Object getObjectFromCode(String code) {
		OperateCode operateCode = getOperateCode(code);
		if (operateCode == null || operateCode.getClassName() == null || operateCode.getClassName().trim().isEmpty()) {
			return null;
		}
		try {
			// Each call makes a new instance through the class's no-argument constructor. A
			// missing class or constructor is logged and gives null.
			return Class.forName(operateCode.getClassName().trim()).getDeclaredConstructor().newInstance();
		} catch (Exception ex) {
			logger.error("Cannot make " + operateCode.getClassName() + " of the code " + code, ex);
			return null;
		}
	}

	/**
	 * Opens what the code stands for: a window in the main window's tabs, a search or add pane in
	 * a quick action window.
	 */
	public void doAction(String code) throws Exception {
		// An unknown code and a known code whose class cannot be opened fail with different
		// messages.
		if (getOperateCode(code) == null) {
			throw new Exception(GeneralUtil.getString("OperateCodeManager.UnknownCode", code));
		}
		Object object = getObjectFromCode(code);
		// ClientUI is tested before JPanel, so a class that is both opens as a tab.
		if (object instanceof ClientUI) {
			((ClientUI) object).setVisible();
		} else if (object instanceof JPanel) {
			new QuickActionUI((JPanel) object).setVisible();
		} else {
			throw new Exception(GeneralUtil.getString("OperateCodeManager.CannotOpen", code));
		}
	}

	/**
	 * Opens the help site of the company's setup in the browser.
	 */
	public static void goToWebsite() {
		HelpUtil.showHelpHomepage(MainUI.getInstance());
	}
}
