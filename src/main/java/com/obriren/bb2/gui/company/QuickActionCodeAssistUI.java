/*
 * Lists the quick-action codes a user can type into the main quick search box, with each code's
 * type, module, description and personal keyboard shortcut, in a single shared window. The
 * constructor first loads the user's shortcuts from the server into two static maps, then parses
 * the bundled ActionCode.xml into the static actionCodes list and the code-to-description map,
 * reading shortcuts from the first map as it goes. Double-clicking a row or clicking a hyperlinked
 * code cell runs "/" plus the code through the quick search box. clearCache empties all static
 * state and drops the singleton, so the next getInstance reloads from the server and the XML.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.OpCodeShortcutVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.ActionRenderer;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.homepage.HomePageBaseSearchPane;
import com.obriren.bb2.gui.swing.picker.PickerUI;
import com.obriren.bb2.gui.swing.textfield.QuickActionTextField;
import com.obriren.bb2.gui.swing.textfield.QuickActionUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QuickActionCodeAssistUI extends ClientUI {

	/**
	 * Holds one entry per code element in ActionCode.xml, in document order; it is shared by every
	 * user of this class, emptied at the start of each XML load and by clearCache.
	 */
	public static ArrayList<ActionCode> actionCodes = new ArrayList<ActionCode>();

	public static HashMap<String, String> map = new HashMap<String, String>(); // code -> description

	/**
	 * Maps operate code to the current user's shortcut, with hotKeyCodeMap as the reverse; loading
	 * from the server only adds or overwrites entries, and only clearCache empties them.
	 */
	public static HashMap<String, String> codeHotKeyMap = new HashMap<String, String>();

	public static HashMap<String, String> hotKeyCodeMap = new HashMap<String, String>();

	OperateCodeTable table = new OperateCodeTable();

	private static QuickActionCodeAssistUI ui;

	static {
		// Registers the clearCache method by name with the main UI's cache registry, so cached
		// codes and the window can be dropped from outside this class.
		MainUIActionManager.registerCache(QuickActionCodeAssistUI.class, "clearCache");
	}

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|edit,close");

	private QuickActionCodeAssistUI() {
		// The server shortcuts must be loaded before the XML, because each code's shortcut is
		// looked up in codeHotKeyMap while parsing; in the other order, every shortcut would come
		// out as "".
		loadHotKeyFromServer();
		loadActionCodeMapFromXML();
		// build our user interface
		setLayout(new BorderLayout());
		add(new JScrollPane(table));
		add(buttonPane, BorderLayout.SOUTH);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		buttonPane.setBorder(null);
		buttonPane.getUpdateButton().setText(CompanySettingsUtil.getString("QuickActionCodeAssistUI.UpdateShortcuts"));
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				updateShortcuts();
			}
		});

		// The table is given the shared static list itself, not a copy.
		table.installTableData(actionCodes);
		table.setEditable(false);
		table.addElementDoubleClickedActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The last element of the selection model is taken as the row that was
				// double-clicked.
				BB2Node node = (BB2Node) table.getDataBox().getSelectionModel().lastElement();
				ActionCode code = (ActionCode) node.getUserObject();
				QuickActionTextField txt = MainUI.getInstance().getMainTreePane().getQuickSearchBox().getTextField();
				try {
					txt.doAction("/" + code.getId());
				} catch (Exception ex) {
					ClientUtil.showException(ex);
				}

			}
		});

		setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.OperateCode"));
		ClientUtil.setupWindow(this);
	}

	/**
	 * Builds the window only on first use or after clearCache has set ui back to null; a rebuild
	 * reloads both the server shortcuts and the XML.
	 */
	public static QuickActionCodeAssistUI getInstance() {
		if (ui == null) {
			ui = new QuickActionCodeAssistUI();
		}
		return ui;
	}

	// opens the shortcut editor on a copy of the action codes
	private void updateShortcuts() {
		QuickActionCodeAssistUpdateUI ui = new QuickActionCodeAssistUpdateUI(copyActionCodes());
		ui.setVisible();
	}

	/**
	 * Asks the server for the logged-in user's shortcut records and puts each one into both maps;
	 * if two codes share a shortcut, hotKeyCodeMap keeps the one read last. A server error is
	 * shown, and the maps keep what they held before.
	 */
	public static void loadHotKeyFromServer() {
		try {
			String userName = SecurityServerActionManager.getInstance().getUserBySelf().getUserName();
			Collection<OpCodeShortcutVO> opcodeShortcuts = CompanySettingServerActionManager.getInstance().getOpCodeShortcutByUserName(userName);
			Iterator<OpCodeShortcutVO> it = opcodeShortcuts.iterator();
			while (it.hasNext()) {
				OpCodeShortcutVO vo = it.next();
				codeHotKeyMap.put(vo.getOpCodeShortcutPK().getOperateCode(), vo.getShortcut());
				hotKeyCodeMap.put(vo.getShortcut(), vo.getOpCodeShortcutPK().getOperateCode());
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	}

	// loads the action codes from the bundled ActionCode.xml
	public static void loadActionCodeMapFromXML() {
		actionCodes.clear();
		try {
			InputStream is = QuickActionTextField.class.getResource("ActionCode.xml").openStream();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Turns off external general and parameter entities, so that parsing the bundled file
			// does not load content from outside it.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(is);
			// getElementsByTagName matches at any depth, so a module or code element is picked up
			// wherever it sits below its codeType.
			NodeList nodes = doc.getElementsByTagName("codeType");
			int length = nodes.getLength();
			for (int i = 0; i < length; i++) {
				Element node = (Element) nodes.item(i);
				String type = node.getAttribute("id");
				String typeStr = CompanySettingsUtil.getString("QuickActionCodeAssistUIType." + type);
				NodeList moduleList = node.getElementsByTagName("module");
				int modueleLen = moduleList.getLength();
				for (int k = 0; k < modueleLen; k++) {
					Element moduleNode = (Element) moduleList.item(k);
					String module = moduleNode.getAttribute("name");
					// The module name "2BizBox" is shown as it is; any other name is translated
					// through the "MainTreeHelper." key.
					if (!module.equals("2BizBox")) {
						module = BB2Translator.getString("MainTreeHelper." + module);
					}
					NodeList list = moduleNode.getElementsByTagName("code");
					int len = list.getLength();
					for (int j = 0; j < len; j++) {

						Element child = (Element) list.item(j);
						String id = child.getAttribute("id");
						String className = child.getAttribute("className");
						String description = child.getAttribute("description");
						// A code with no description attribute gets one built from its class name
						// and its raw, untranslated type id (see getDescription).
						if (description == null || description.isEmpty()) {
							description = getDescription(className, type);
						}
						// Writes the resolved description back onto the element, which changes
						// only the parsed document held in memory.
						child.setAttribute("description", description);
						// Codes the user has no shortcut for get "" rather than null, so the table
						// and the duplicate check can compare strings directly.
						String shortcut = codeHotKeyMap.get(id);
						if (shortcut == null) {
							shortcut = "";
						}
						ActionCode actionCode = new ActionCode(id, description, shortcut);
						actionCode.setType(typeStr);
						actionCode.setModule(module);
						actionCodes.add(actionCode);
						map.put(id, description);
					}
				}

			}

			is.close();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}

	}

	/**
	 * Serialises the document to the named file with a default Transformer; it returns true on
	 * success, and on any exception prints the stack trace and returns false.
	 */
	public static boolean doc2XmlFile(Document document, String filename) {
		boolean flag = true;
		try {
			/** 将document中的内容写入文件中 */
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory.newTransformer();
			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(new File(filename));
			transformer.transform(source, result);
		} catch (Exception ex) {
			flag = false;
			ex.printStackTrace();
		}
		return flag;
	}

	/**
	 * Builds a fallback description from the code's type: the MRP label, the lookup-code label,
	 * the search button text of the named search pane for Add and Search, and "" for Update and
	 * Detail. Mrp, Add, Update and Code are matched ignoring case, but Search and Detail are
	 * matched exactly, so "search" falls through to the last branch. That branch instantiates the
	 * pane and uses the title of a QuickActionUI built around it.
	 */
	private static String getDescription(String className, String type)
			throws Exception {
		String title = "";

		if ("Mrp".equalsIgnoreCase(type)) {
			title = GeneralUtil.getString("MainTreeHelper.MRP");
		} else if ("Add".equalsIgnoreCase(type)) {
			HomePageBaseSearchPane addPane = (HomePageBaseSearchPane) Class
					.forName(className).newInstance();
			title = addPane.getSearchButton().getText();
		} else if ("Update".equalsIgnoreCase(type)) {

		} else if ("Code".equalsIgnoreCase(type)) {
			title = GeneralUtil.getString("QuickActionCodeAssistUI.LookupCode");
		} else if ("Search".equals(type)) {
			HomePageBaseSearchPane panel = (HomePageBaseSearchPane) Class
					.forName(className).newInstance();
			title = panel.getSearchButton().getText();
		} else if ("Detail".equals(type)) {

		} else {
			HomePageBaseSearchPane panel = (HomePageBaseSearchPane) Class
					.forName(className).newInstance();
			QuickActionUI dlg = new QuickActionUI(panel);
			title = dlg.getTitle();
		}
		// Strips the blue HTML wrapper some titles carry, e.g. "<html><font
		// color=blue>Find</font></html>" becomes "Find".
		title = title.replaceAll("<html><font color=blue>", "");
		title = title.replaceAll("</font></html>", "");
		return title;

	}

	/**
	 * Holds one table row; every field starts as "", so a row built with the no-argument
	 * constructor never returns null.
	 */
	public static class ActionCode {

		private String id = "";

		private String description = "";

		private String shortcut = "";
		private String type = "";
		private String module = "";

		public ActionCode() {
		}

		public ActionCode(String id, String description, String shortcut) {
			this.id = id;
			this.description = description;
			this.shortcut = shortcut;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getShortcut() {
			return shortcut;
		}

		public void setShortcut(String shortcut) {
			this.shortcut = shortcut;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getModule() {
			return module;
		}

		public void setModule(String module) {
			this.module = module;
		}
	}

	/**
	 * Renders every code cell as a hyperlink; clicking one runs "/" plus the cell's text through
	 * the quick search box, the same as double-clicking a row.
	 */
	public static class ActionCodeRenderer extends CenteredHyperRenderer implements ActionRenderer {
		public boolean isHyperLinkable(JTable table, int row, int column) {
			return true;
		}

		public void actionPerformed(Component parent, Object value) {
			if (value == null) {
				return;
			}
			String code = value.toString();
			QuickActionTextField txt = MainUI.getInstance().getMainTreePane().getQuickSearchBox().getTextField();
			try {
				txt.doAction("/" + code);
			} catch (Exception e) {
				ClientUtil.showException(e);
			}
		}
	}

	/**
	 * Empties the shared list and all three maps and drops the singleton, so the next getInstance
	 * builds a new window and reloads everything.
	 */
	public static void clearCache() {
		actionCodes.clear();
		map.clear();
		codeHotKeyMap.clear();
		hotKeyCodeMap.clear();
		ui = null;
	}

	/**
	 * Copies each field into a new ActionCode, so that shortcut edits in the update dialog do not
	 * touch the shared list until they are saved and reloaded.
	 */
	private ArrayList<ActionCode> copyActionCodes() {
		ArrayList<ActionCode> copyActionCodes = new ArrayList<ActionCode>();
		Iterator<ActionCode> it = actionCodes.iterator();
		while (it.hasNext()) {
			ActionCode code = it.next();
			ActionCode newCode = new ActionCode();
			newCode.setDescription(code.getDescription());
			newCode.setId(code.getId());
			newCode.setModule(code.getModule());
			newCode.setShortcut(code.getShortcut());
			newCode.setType(code.getType());

			copyActionCodes.add(newCode);

		}

		return copyActionCodes;
	}

	/**
	 * Opens an operate-code picker and reads its selection once setVisible returns; the id is
	 * returned only when the selection is an ActionCode, and any other result, including null,
	 * gives null.
	 */
	public static String pickOperateCode(Component parent) {
		PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new OperateCodeTarget(), false);
		ui.setVisible(true);
		Object o = ui.getSelectedObject();
		if (o instanceof ActionCode) {
			return ((ActionCode) o).getId();
		}
		return null;
	}
}
