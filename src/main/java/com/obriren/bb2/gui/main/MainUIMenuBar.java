/*
 * Builds the main window's menu bar with System, Tool, Company and Help menus, in that order from
 * left to right. The constructor first assembles the items and menus, then attaches listeners.
 * Each listener opens a dialog, opens a tab in the MainUI singleton, or calls an action manager.
 * The System menu's active company unit submenu is rebuilt every time that menu is selected. Its
 * radio items carry unit ids, and picking one asks the security server to switch the user's unit
 * and then clears the user cache.
 */
package com.obriren.bb2.gui.main;

import com.obriren.bb2.common.CompanyUnitVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.MyBB2ConfigUI;
import com.obriren.bb2.gui.company.unit.CompanyUnitActionManager;
import com.obriren.bb2.gui.help.HelpUtil;
import com.obriren.bb2.gui.hr.address.AddressHomePageSearchPane;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.security.SecurityUtil;
import com.obriren.bb2.gui.security.user.AddUserUI;
import com.obriren.bb2.gui.security.user.UserActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.SolidBorder;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import twaver.TWaverUtil;

public class MainUIMenuBar extends JMenuBar {
	private JMenu menuSystem = new JMenu(BB2Translator.getString("MainUIMenuBar.System"));
	
	private JMenu menuTool = new JMenu(BB2Translator.getString("MainUIMenuBar.Tool"));
	
	private JMenu menuCompany = new JMenu(BB2Translator.getString("MainUIMenuBar.Company_Info"));
	
	private JMenu menuHelp = new JMenu(BB2Translator.getString("MainUIMenuBar.Help"));
	
	private JMenuItem addUser = new JMenuItem(BB2Translator.getString("AddUser.AddUser"));
	
	private JMenuItem itemChangePassword = new JMenuItem(BB2Translator.getString("ChangePassword.ChangePassword"));
	
	/**
	 * A JMenu rather than a JMenuItem so it can hold the radio items that
	 * reloadCompanyUnitMenuItems fills.
	 */
	private JMenu itemActiveCompanyUnit = new JMenu(BB2Translator.getString("MainUIMenuBar.ActiveCompanyUnit"));
	
	private JMenuItem itemSystemExit = new JMenuItem(BB2Translator.getString("MainUIMenuBar.Exit"));
	
	private JMenuItem itemToolPreference = new JMenuItem(BB2Translator.getString("MainUIMenuBar.Preferences"));
	
	private JMenuItem itemToolMessage = new JMenuItem(BB2Translator.getString("MainUIMenuBar.SendMessage"));
	
	private JMenuItem itemToolReportBug = new JMenuItem(BB2Translator.getString("MainUIMenuBar.Reportproblems"));

	private JMenuItem itemConfig = new JMenuItem(BB2Translator.getString("MainUIMenuBar.ConfigMyBizBox"));
	
	private JMenuItem itemCalculation = new JMenuItem(BB2Translator.getString("MainUIMenuBar.Calculator"));
	
	private JMenuItem itemCompanyAddressBook = new JMenuItem(BB2Translator.getString("MainTreeHelper.Company_AddressBook")+"...");
	
	private JMenuItem itemHelpHome = new JMenuItem(BB2Translator.getString("MainUIMenuBar.HelpHome"));
	
	private JMenuItem itemHelpAbout = new JMenuItem(BB2Translator.getString("MainUIMenuBar.About"));
	
	/**
	 * init only places items into menus and menus into the bar. initAction then sets the help and
	 * address book icons and attaches every listener.
	 */
	public MainUIMenuBar() {
		init();
		initAction();
	}
	
	/**
	 * Always sets the mnemonic and icon, but adds a Ctrl accelerator only when keyCode is nonzero;
	 * false makes it fire on key press rather than release. For example, KeyEvent.VK_P would give
	 * Ctrl+P. Both callers in init pass 0, so neither item gets an accelerator.
	 */
	public void setItemProperty(JMenuItem item, char mnemonic, int keyCode, Icon icon){
		item.setMnemonic(mnemonic);
		if(keyCode != 0){
			item.setAccelerator(KeyStroke.getKeyStroke(keyCode, InputEvent.CTRL_MASK,false));
		}
		item.setIcon(icon);
	}
	
	private void initAction(){
		itemSystemExit.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MainUIActionManager.exitClient();
			}
		});
		
		addUser.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The add-user form is wrapped by AddUI.createAddDialog and shown as a tab in the
				// main window rather than as a separate window.
				ClientUI ui = AddUI.createAddDialog(new AddUserUI(), SecurityUtil.getString("AddUserUI.AddNewUser"));
				MainUI.getInstance().showTab(ui);
			}
		});
		
		itemChangePassword.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				ChangePasswordUI ui = new ChangePasswordUI();
				ui.setVisible(true);
			}
		});
		
		itemToolPreference.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				// The preferences dialog is owned by the main window and uses the logo image
				// loaded from that classpath path as its window icon.
				PreferencesUI ui = new PreferencesUI(MainUI.getInstance());
				ui.setIconImage(TWaverUtil.getImage("/free/images/logo.png"));
				ui.setVisible(true);
			}
		});
		
		itemHelpHome.setIcon(IconStore.HELP_ICON);
		itemHelpHome.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				HelpUtil.showHelpHomepage(MainUIMenuBar.this);
			}
		});
		
		itemHelpAbout.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AboutUI ui = new AboutUI(MainUI.getInstance());
				ui.setVisible(true);
			}
		});
		
		itemToolMessage.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				MainUIActionManager.showMessageCenter();
			}
		});
		
		itemToolReportBug.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				ReportBugUI ui = new ReportBugUI(MainUI.getInstance());
				MainUI.getInstance().showTab(ui);
			}
		});
		
		itemCompanyAddressBook.setIcon(IconStore.BOOK_ICON);
		itemCompanyAddressBook.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				// If building the address book search result throws ServerActionException, no tab
				// opens and the error is shown relative to the main window.
				try{
					MainUI.getInstance().showTab(new AddressHomePageSearchPane().getSearchResultUI());
				}catch(ServerActionException e){
					ClientUtil.showException(MainUI.getInstance(), e);
				}
			}
		});
		
		itemConfig.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent arg0) {
				MyBB2ConfigUI ui = new MyBB2ConfigUI();
				MainUI.getInstance().showTab(ui);
			}
		});
		
		itemCalculation.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				Calculation cal = new Calculation();
				cal.display();
			}
		});
		
		// Only menuSelected acts, so the company unit submenu is reloaded each time System opens
		// and reflects the current units. The reload is skipped until MainUI has an instance.
		menuSystem.addMenuListener(new MenuListener(){
			public void menuCanceled(MenuEvent e) {
			}
			public void menuDeselected(MenuEvent e) {
			}
			public void menuSelected(MenuEvent e) {
				if(MainUI.isInstanced()){
					MainUIMenuBar.this.reloadCompanyUnitMenuItems();
				}
			}
		});
	}
	
	private void reloadCompanyUnitMenuItems(){
		// Clearing first keeps repeated openings from stacking duplicate entries. If the unit
		// collection is null or empty, the submenu stays empty.
		itemActiveCompanyUnit.removeAll();
		Collection<CompanyUnitVO> units = CompanyUnitActionManager.getAllCompanyUnits();
		if(units != null && !units.isEmpty()){
			ButtonGroup group = new ButtonGroup();
			// A single listener serves every radio item; it learns which unit was chosen from the
			// action command, which holds the unit id.
			ActionListener l = new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					String companyUnitId = e.getActionCommand();
					try {
						// If the reset throws, clearCache is never reached, so the cache is
						// cleared only after a successful switch. The error is shown without a
						// parent component.
						SecurityServerActionManager.getInstance().resetUserCompanyUnitId(companyUnitId);
						// should clear user cache.
						UserActionManager.clearCache();
					}catch (ServerActionException se) {
						ClientUtil.showException(se);
					}
				}
			};
			// The active unit is matched case-insensitively, so an active value of "hq" selects
			// the item for unit "HQ". If nothing matches, no item starts selected; the ButtonGroup
			// then keeps at most one selected after a click.
			String activeCompanyUnit = UserActionManager.getCompanyUnitBySelf();
			for(CompanyUnitVO unit : units){
				// The label joins id and name, so unit "U1" named "Sales" shows as "U1 - Sales".
				JRadioButtonMenuItem item = new JRadioButtonMenuItem(unit.getId()+" - "+unit.getName(), unit.getId().equalsIgnoreCase(activeCompanyUnit));
				group.add(item);
				item.setActionCommand(unit.getId());
				item.addActionListener(l);
				itemActiveCompanyUnit.add(item);
			}
		}
	}

	private void init(){
		setBorder(SolidBorder.INSTANCE);
		
		menuSystem.add(addUser);
		menuSystem.add(itemChangePassword);
		menuSystem.add(itemActiveCompanyUnit);
		// The separator sets Exit apart from the user and company unit entries above it.
		menuSystem.add(new JSeparator());
		menuSystem.add(itemSystemExit);
		
		// Passing 0 as keyCode gives these two items a mnemonic and icon but no accelerator.
		setItemProperty(itemToolPreference, 'P',0, IconStore.PREFERENCES_ICON);
		setItemProperty(itemToolReportBug, 'R',0, IconStore.EMAIL_ICON);
		itemToolMessage.setMnemonic('M');
		
		itemConfig.setMnemonic('B');
		itemCalculation.setMnemonic('C');
		
		menuTool.add(itemToolPreference);
		menuTool.add(itemToolMessage);
		menuTool.add(itemToolReportBug);
		menuTool.add(itemConfig);
		menuTool.add(itemCalculation);
		
		menuHelp.add(itemHelpHome);
		menuHelp.add(itemHelpAbout);
		
		menuCompany.add(itemCompanyAddressBook);
		
		add(menuSystem);
		add(menuTool);
		add(menuCompany);
		add(menuHelp);
	}
	
	/**
	 * Returns the same Send Message item that stays in the Tool menu, so changes made by callers
	 * show in the menu.
	 */
	public JMenuItem getMenuItemToolMessage(){ return itemToolMessage; }
	
}
