/*
 * Runs the company setup wizard as a frame with a left-hand list of steps, a title banner, and a
 * central area. The central area shows the current step's page with Previous, Next, Complete and
 * Save-and-exit buttons. Each step is a list node whose user object is a page panel and whose
 * InitStep client property holds that page's step key. The list's mouse listeners are removed, so
 * steps change only through the buttons, which call changeNode, completeWizard or saveAndExit.
 * Moving forward validates and saves the current page, then records the new step on the server;
 * finishing marks the settings Finished, logs out and shows the login window.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.main.MainUIActionManager;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.FacadeWrapper;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import free.FreeLoginUI;
import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import twaver.AlarmSeverity;
import twaver.DataBoxSelectionAdapter;
import twaver.DataBoxSelectionEvent;
import twaver.Element;
import twaver.Generator;
import twaver.TUIManager;
import twaver.list.TList;
import twaver.tree.TTreeCellIcon;

/**
 * Wizard交互界面的实现类
 */
public class WizardUI extends JFrame {
	
	/**
	 * Background colours; WIZARD_BACKGROUND is applied to the frame, the main pane and the button
	 * pane so they read as one surface.
	 */
	public static final Color CENTER_BACKGROUND = new Color(200, 206, 207);
	public static final Color SCROLL_BACKGROUND = new Color(245, 238, 239);
	public static final Color WIZARD_BACKGROUND = new Color(238, 238, 238);
	
	/**
	 * Status icon paths, picked once at class load from the free-version check, so each edition
	 * gets its own image set.
	 */
	public static final String ICON_ERROR = VersionManager.isFreeVersion()? "/free/images/error_status.png": ClientUtil.getIconPath("error_check.png");
	public static final String ICON_OK = VersionManager.isFreeVersion()? "/free/images/ok_status.png":ClientUtil.getIconPath("closed_status.gif");

	/**
	 * Lazily created by getInstance and reused on every later call.
	 */
	private static WizardUI instance = null;
	
	/**
	 * Client property key under which each node stores its page's init step; changeNode sends that
	 * value to the server, and selectInitNode matches against it.
	 */
	public static String InitStep = "InitStep";
	
	/**
	 * Init step value written to the company settings by completeWizard once the wizard is done.
	 */
	public static String Finished = "Finished";
	
	private Color separateLineColor = new Color(78, 139, 44);
	
	private InitCompanyAddressPane initCompanyAddressPane = new InitCompanyAddressPane();
	private InitCompanyCurrencyPane initCurrencyPane = new InitCompanyCurrencyPane();

	private InitTimeZonePane initTimeZone= new InitTimeZonePane();
	
	private InitEmployeePane initEmployee = new InitEmployeePane();
	
	private InitChartOfAccountPane initchartOfAccountPane = new InitChartOfAccountPane();
	
	private InitAccountParameterPane initAccountParameterPane = new InitAccountParameterPane();
	
	private InitAccountCategoryPane initAccountCategory = new InitAccountCategoryPane();
	
	private InitBalancePane initBalancePane = new InitBalancePane();

	private InitPassword initPassword = new InitPassword();
	
	private InitFinishPane initFinish = new InitFinishPane();
	
	private Image backgroundImage = ClientUtil.getImage("init_wizard_left_list.png");

	/**
	 * Step list painted in three layers: the background image stretched to the list size, then the
	 * cells on top, then a one-pixel line in separateLineColor down the right edge.
	 */
	private TList list = new TList() {
		public void paint(java.awt.Graphics g){
			g.drawImage(backgroundImage, 0, 0, getWidth(), getHeight(), this);
			super.paint(g);
			g.setColor(separateLineColor);
			g.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
		};
	};
	
	JPanel mainPane = new JPanel(new BorderLayout());

	/**
	 * The factory's own OK button is hidden in the constructor; the custom Previous, Next,
	 * Complete and Save-and-exit buttons are added instead.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose");
	BB2UIButton btnPrevious = new BB2UIButton(CompanySettingsUtil.getString("WizardUI.Previous"), FreeUtil.getImageIcon("previous.png"));
	BB2UIButton btnNext = new BB2UIButton(CompanySettingsUtil.getString("WizardUI.Next"), FreeUtil.getImageIcon("next.png"));
	BB2UIButton btnClose = new BB2UIButton(CompanySettingsUtil.getString("WizardUI.SaveExit"), IconStore.SAVE_ICON);
	BB2UIButton btnOK = new BB2UIButton(CompanySettingsUtil.getString("WizardUI.Complete"), IconStore.OK_ICON);

	InitCompanyWeightUnitPane weightUnitPane = new InitCompanyWeightUnitPane(this);

	/**
	 * Pages keyed by their init step, filled by createNode; a page with an init step already
	 * present replaces the earlier entry.
	 */
	HashMap<String, WizardPage> initializePanes = new HashMap<String, WizardPage>();

	CompanyVO vo = null;

	JLabel txtTitle = new JLabel();
	
	Font titleFont = FreeUtil.getFont25Plain();
	Font listFont = FreeUtil.getFont14Plain();
	
	BB2Node lastNode = null;
	
	/**
	 * Builds the list and banner, wires the buttons and window events, then loads the company
	 * settings and shows the first step.
	 */
	public WizardUI(){
		this.setTitle(CompanySettingsUtil.getString("WizardUI.Title"));
		setIconImage(MainUI.getInstance().getIconImage());
		this.setLayout(new BorderLayout());
		this.setFont(FreeUtil.getFont12Plain());
		createList();
		list.setClearSelectionOnMarginClicked(false);
		// Stripping every mouse and motion listener means clicking the list cannot change the
		// step; only the buttons navigate.
		MouseListener[] mouseListeners = list.getMouseListeners();
		for(MouseListener mouseListener: mouseListeners){
			list.removeMouseListener(mouseListener);
		}
		MouseMotionListener[] mouseMotionListeners = list.getMouseMotionListeners();
		for(MouseMotionListener mouseListener: mouseMotionListeners){
			list.removeMouseMotionListener(mouseListener);
		}
		
		createTopBanner();
		add(list, "West");
		add(mainPane, "Center");
		
		setBackground(WIZARD_BACKGROUND);
		mainPane.setBackground(WIZARD_BACKGROUND);
		
		mainPane.add(buttonPane, "South");
		buttonPane.getRightLeftButtonPane().add(btnPrevious);
		buttonPane.getRightLeftButtonPane().add(btnNext);
		buttonPane.getRightButtonPane().add(btnOK);
		buttonPane.getRightButtonPane().add(btnClose);
		buttonPane.setBackground(WIZARD_BACKGROUND);
		// The button pane's built-in OK button is hidden so only btnOK finishes the wizard.
		buttonPane.getOkButton().setVisible(false);
		
		btnOK.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try{
					completeWizard();
				}catch(Exception ex){
					ClientUtil.showException(ex);
				}
					
			}
		});
		
		btnNext.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try{
					changeNode(true);
				}catch(Exception ex){
					ClientUtil.showException(ex);
				}
					
			}
		});
		
		btnPrevious.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try{
					changeNode(false);
				}catch(Exception ex){
					ClientUtil.showException(ex);
				}
					
			}
		});
		
		btnClose.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				saveAndExit();
			}
		});
		
		this.addWindowListener(new WindowListener(){

			public void windowActivated(WindowEvent e) {
			}

			// A dispose call, such as the one in completeWizard, triggers this; because
			// completeWizard sets complete first, saveAndExit then saves the page without exiting
			// the client again.
			public void windowClosed(WindowEvent e) {
				saveAndExit();
			}

			public void windowClosing(WindowEvent e) {

			}

			public void windowDeactivated(WindowEvent e) {

			}

			public void windowDeiconified(WindowEvent e) {

			}

			public void windowIconified(WindowEvent e) {

			}

			public void windowOpened(WindowEvent e) {

			}
			
		});
		
		// With DO_NOTHING_ON_CLOSE set below, the window's close control does nothing by itself;
		// it is routed through btnClose so closing behaves exactly like Save and exit.
		addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e) {
				btnClose.doClick();
			}
		});

		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setSize(MainUI.getInstance().getSize());
		
		// These buttons are hidden here, after createList already ran selectNode; initStep below
		// runs selectNode again and sets the right visibility for the selected step.
		btnOK.setVisible(false);
		btnNext.setVisible(false);
		// The address pane gets the settings just fetched; if the fetch or any step throws, the
		// error is shown and the frame is still set up.
		try{
			vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			
			initCurrencyPane.initUIData();
			initCompanyAddressPane.setVO(vo);
			initStep();
		}catch(Exception e){
			ClientUtil.showException(e);
		}
		ClientUtil.setupWindow(this);
		
	}
	
	/**
	 * Returns the one shared wizard, creating it on the first call; that first call also builds
	 * all pages and contacts the server.
	 */
	public static WizardUI getInstance(){
		if(instance == null)
			instance = new WizardUI();
		return instance;
	}
	
	/**
	 * Adds the north banner holding the page title label; its preferred size equals the banner
	 * image's pixel size.
	 */
	private void createTopBanner(){
		final Image backgroundImage = ClientUtil.getImage("init_wizard_top_banner.png");
		final JPanel bannerPane = new JPanel(new BorderLayout()) {
			public void paint(Graphics g) {
				Graphics2D g2d = (Graphics2D) g;
				g2d.drawImage(backgroundImage, 0, 0, getWidth(), getHeight(), this);
				super.paint(g);
				g.setColor(separateLineColor);
				g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
			}
		};
		bannerPane.setOpaque(false);
		
		// Image dimensions are read with a null observer, so the size is taken from the image as
		// it is already loaded.
		bannerPane.setPreferredSize(new Dimension(backgroundImage.getWidth(null), backgroundImage.getHeight(null)));
		add(bannerPane, "North");
		
		try {
			txtTitle.setFont(FreeUtil.getFont30Plain());
		} catch (Exception e) {
			e.printStackTrace();
		}
		txtTitle.setBorder(BorderFactory.createEmptyBorder(5, 80, 0, 0));
		txtTitle.setFont(titleFont);
		txtTitle.setForeground(Color.white);
		bannerPane.add(txtTitle, BorderLayout.CENTER);
		bannerPane.setBorder(new Border(){
			private Color underlineColor = new Color(78, 139, 44);
			public void paintBorder(Component c, Graphics g, int x, int y,
					int width, int height) {
				g.setColor(underlineColor);
				g.drawLine(x, y - 1, x + width, y - 1);
			}
			public Insets getBorderInsets(Component c) {
				return new Insets(0, 0, 1, 0);
			}
			public boolean isBorderOpaque() {
				return true;
			}
		});
	}

	/**
	 * Adds one node per step in wizard order, welcome first and finish last, styles the list, and
	 * installs the icon generator and the selection guard.
	 */
	private void createList(){
		BB2Node node = null;
		try{
			// Only the welcome node is kept, so it can be marked selected after all nodes are
			// built.
			node = createNode(CompanySettingsUtil.getString("WizardUI.WelCome"), null, new InitWelcomePane());//欢迎
			createNode(CompanySettingsUtil.getString("InitCompanyAddressPane.InitName"), null, initCompanyAddressPane);//公司地址
			createNode(CompanySettingsUtil.getString("InitCurrencyPane.InitName"), null, initCurrencyPane);//公司币别
			createNode(CompanySettingsUtil.getString("InitTimeZone.InitName"), null, initTimeZone);//区域国际化
			createNode(CompanySettingsUtil.getString("InitEmployee.InitName"), null, initEmployee);//公司人员
			createNode(CompanySettingsUtil.getString("InitChartOfAccountPane.InitName"), null, initchartOfAccountPane);//科目体系
			createNode(CompanySettingsUtil.getString("InitAccountParameterPane.InitName"), null, initAccountParameterPane);//科目编码
			createNode(CompanySettingsUtil.getString("InitAccountCategory.InitName"), null, initAccountCategory);//科目算账方法
			createNode(CompanySettingsUtil.getString("InitBalancePane.InitName"), null, initBalancePane);//科目期初余额
			createNode(CompanySettingsUtil.getString("InitPassword.InitName"), null, initPassword);//密码修改
			createNode(CompanySettingsUtil.getString("InitFinish.InitName"), null, initFinish);//完成
		}catch(Exception e){
			ClientUtil.showException(e);
		}
		// Node is still null here if the welcome page itself failed to build.
		node.setSelected(true);
		list.setOpaque(false);
		list.setSelectionForeground(Color.white);
		list.setSelectionBackground(new Color(71, 71, 71, 50));
		list.setFixedCellHeight(25);
		list.setBackground(new Color(0, 0, 0, 0));
		list.setBorder(BorderFactory.createEmptyBorder(20, 30, 20, 10));
		list.setPreferredSize(new Dimension(backgroundImage.getWidth(null), backgroundImage.getHeight(null)));
		list.setFont(listFont);
		list.setForeground(new Color(71, 71, 71));
		// Icons per row: the selected step shows the goto arrow, any other step shows the error
		// icon when TWaver's body colour generator returns a colour for it, and the plain bullet
		// otherwise.
		list.setElementIconGenerator(new twaver.Generator() {
			public Object generate(Object object) {
				final Element node = (Element) object;
				final TTreeCellIcon icon = new TTreeCellIcon(node) {
					protected Icon getElementIcon() {

						if(node.isSelected()){
							return FreeUtil.getImageIcon("goto.png");
						}else{
							Color color = (Color) TUIManager.getElementBodyColorGenerator().generate(element);
							if(color != null){
								return FreeUtil.getImageIcon("error_status.png");
							}else{
								return FreeUtil.getImageIcon("Manufacturing_Tool_list_unselected.png");
							}
						}
					}
				};
				return icon;
			}
		});
		// While flag is false, that is outside changeNode, the listener clears any selection
		// change.
		list.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionAdapter(){
			public void selectionChanged(DataBoxSelectionEvent e) {
				if(!flag)
					list.getDataBox().getSelectionModel().clearSelection();
			}
		});
		
		try{
			initStep();
		}catch(Exception e){
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Entry point for placing the wizard on a step; it currently always starts at the first node.
	 */
	private void initStep() throws Exception{
		selectFirstNode();
	}
	
	/**
	 * Selects each node whose InitStep property equals the given step, ignoring case, and
	 * deselects every other node; nodes without the property are deselected. It then refreshes the
	 * page via selectNode.
	 */
	private void selectInitNode(String initStep) throws Exception{
		List list;
		list = this.list.getDataBox().getAllElementsReverse();
		Iterator<BB2Node> it = list.iterator();
		BB2Node node = null;
		while(it.hasNext()){
			node = it.next();
			
			if(node.getClientProperty(InitStep) != null && 
			   initStep.equalsIgnoreCase(node.getClientProperty(InitStep).toString())){
				node.setSelected(true);
			}else{
				node.setSelected(false);
			}		
		}
		selectNode();
	}
	
	/**
	 * Selects only element 0 of getAllElementsReverse, the order the code treats as wizard order,
	 * and clears all others before showing that page.
	 */
	private void selectFirstNode() throws Exception{
		List list;
		list = this.list.getDataBox().getAllElementsReverse();
		Iterator<BB2Node> it = list.iterator();
		BB2Node node = null;
		int i = 0;
		while(it.hasNext()){
			node = it.next();
			if(i == 0){
				node.setSelected(true);
			}else{
				node.setSelected(false);
			}	
			i++;
		}
		selectNode();
	}
	
	/**
	 * Handles Save and exit: with errors on the current page the user chooses between exiting
	 * without saving and staying to fix them; without errors the page is saved and, unless the
	 * wizard was completed, the client exits.
	 */
	private void saveAndExit(){
		List<BB2Node> list = this.list.getDataBox().getAllElements();
		// The last selected element is taken as the current step.
		BB2Node lastNode = (BB2Node)this.list.getDataBox().getSelectionModel().lastElement();	//last selected
		int size = list.size();
		// With no current step there is nothing to save, so the wizard just returns to the first
		// step.
		if(lastNode == null) {
			try{
				selectFirstNode();
			}catch(Exception e){
				ClientUtil.showException(e);
			}
		}else{
			Object object = lastNode.getUserObject();
			if (object instanceof WizardPage) {
				final WizardPage initPane = (WizardPage)object;
				String initStep = initPane.getInitStep();
				// The account parameter and balance pages are told the move is an exit before
				// their errors are checked.
				if(initAccountParameterPane.getInitStep().equals(initStep)){
					initAccountParameterPane.setIsExit(true);
				}
				if(initBalancePane.getInitStep().equals(initStep)){
					initBalancePane.setIsExit(true);
				}
				Vector<String> error = initPane.checkError();
				if (error!= null && error.size()>0) {
					int option = CommonUI.showWarningConfirm(this, 
							CompanySettingsUtil.getString("WizardUI.ErrorSetupMessage"), JOptionPane.YES_NO_OPTION);
					// YES disposes the frame, runs the client's exit routine and then ends the JVM
					// with status 0, discarding the page's unsaved input.
					if(option  == JOptionPane.YES_OPTION){
						this.dispose();
						MainUIActionManager.exitClient();
						System.exit(0);
					}else{
						if(initPane instanceof JPanel){
							JPanel pane = (JPanel)initPane;
							WizardGeneralPane generalPane = getWizardGeneralPane(pane);
							if(generalPane != null)
							generalPane.checkError(pane);
						}
					}
					
				}else{
					// The return value of saveUIData is not checked here, so the exit steps below
					// run even if the save fails.
					initPane.saveUIData();
					if(!complete){
						this.dispose();
						MainUIActionManager.exitClient();
					}
				}
			}
		}
	}
	
	
	
	/**
	 * True only while changeNode runs; it lets the selection listener tell a button-driven move
	 * from any other selection change.
	 */
	private boolean flag = false;
	/**
	 * Moves one step: for next the list is getAllElementsReverse (wizard order), for previous it
	 * is getAllElements (opposite order), so in both cases index + 1 is the target. With 11 steps,
	 * Next from index 3 selects index 4 in wizard order. Back from the third step is index 8 in
	 * getAllElements and selects index 9, the second step.
	 */
	private void changeNode(boolean next) throws Exception{//next为true移动到下一项，否则移动到上一项
		flag = true;
		List<BB2Node> list = null;
		if(next){
			list = this.list.getDataBox().getAllElementsReverse();
		}else{
			list = this.list.getDataBox().getAllElements();
		}
		
		BB2Node lastNode = (BB2Node)this.list.getDataBox().getSelectionModel().lastElement();	//last selected
		int size = list.size();

		if(lastNode == null) selectFirstNode();
		else	{
			Object object = lastNode.getUserObject();
			if (object instanceof WizardPage) {
				final WizardPage initPane = (WizardPage)object;
				((JPanel)initPane).setOpaque(false);
				// On a backward move the matching page is told the move is not forward before it
				// is validated.
				if(!next){
					String initStep = initPane.getInitStep();
					if(initCompanyAddressPane.getInitStep().equals(initStep)){
						initCompanyAddressPane.setIsNext(next);
					}
					if(initCurrencyPane.getInitStep().equals(initStep)){
						initCurrencyPane.setIsNext(next);
					}

					if(initEmployee.getInitStep().equals(initStep)){
						initEmployee.setIsNext(next);
					}
					if(initPassword.getInitStep().equals(initStep)){
						initPassword.setIsNext(next);
					}
					if(initAccountCategory.getInitStep().equals(initStep)){
						initAccountCategory.setIsNext(next);
					}
					if(initAccountParameterPane.getInitStep().equals(initStep)){
						initAccountParameterPane.setIsNext(next);
					}
				}
				// Errors block only forward moves; warnings ask for confirmation on forward moves;
				// a backward move, or a forward move with neither, saves and moves straight away.
				Vector<String> error = initPane.checkError();
				Vector<String> waring = initPane.checkWaring();
				if (next && error!= null && error.size()>0) {
					if(initPane instanceof JPanel){
						JPanel pane = (JPanel)initPane;
						WizardGeneralPane generalPane = getWizardGeneralPane(pane);
						if(generalPane != null)
						generalPane.checkError(pane);
					}
					
				}else if(next && waring != null && waring.size()>0){
					// On YES the page is saved and the move proceeds as in the plain branch below;
					// on NO the warnings are shown on the page and the step stays.
					int option = JOptionPane.showConfirmDialog(this, CompanySettingsUtil.getString("WizardUI.ConfirmContinueMessage"), 
							EngineeringUtil.getString("UWPartManufacturerPane.ConfirmDialog"), JOptionPane.YES_NO_OPTION);
					if(option == JOptionPane.YES_OPTION){
						if (initPane.saveUIData()) {
							// At the last index a forward move finishes the wizard; a backward
							// move at its last index, the first step, does nothing.
							int index = list.indexOf(lastNode);
							if (index == size - 1){
								if(next)
									completeWizard();
							}else {
								lastNode.setSelected(false);
								BB2Node beforeNode = list.get(index);
								BB2Node node = list.get(++index);
								node.setSelected(true);
								updateAlarmState(beforeNode);
								selectNode();
								CompanySettingServerActionManager.clearCache();
								// The server cache is cleared, then the new step's InitStep is
								// stored, so reopening the wizard sees the saved progress; vo is
								// replaced by the returned settings.
								vo = CompanySettingServerActionManager.getInstance().updateInitStep((String)node.getClientProperty(InitStep));
							}
						}
					}else{
						if(initPane instanceof JPanel){
							JPanel pane = (JPanel)initPane;
							WizardGeneralPane generalPane = getWizardGeneralPane(pane);
							if(generalPane != null)
								generalPane.checkError(pane);
						}
					}
				}	else {
					// If saveUIData returns false the selection is unchanged and the page stays.
					if (initPane.saveUIData()) {
						int index = list.indexOf(lastNode);
						if (index == size - 1){//已经到最后一个，完成向导
							if(next)
								completeWizard();
						}else {
							lastNode.setSelected(false);
							BB2Node beforeNode = list.get(index);
							BB2Node node = list.get(++index);
							node.setSelected(true);
							updateAlarmState(beforeNode);
							selectNode();
							CompanySettingServerActionManager.clearCache();
							// Same progress update as the warning branch: cache cleared, new step
							// recorded, vo refreshed.
							vo = CompanySettingServerActionManager.getInstance().updateInitStep((String)node.getClientProperty(InitStep));
						}
					}
				}
			}
		}
		flag = false;
	}
	
	/**
	 * Walks up the parent chain through JPanels until it reaches a WizardGeneralPane; it returns
	 * null on reaching a null parent or any container that is not a JPanel.
	 */
	public WizardGeneralPane getWizardGeneralPane(Component component) throws HeadlessException{
		if(component == null)
			return null;
		if(component instanceof WizardGeneralPane)
			return (WizardGeneralPane)component;
		else if(component instanceof JPanel){
			JPanel pane = (JPanel)component;
			return getWizardGeneralPane(pane.getParent());
		}else{
			return null;
		}
	}
	
	/**
	 * Syncs the buttons and the centre area with the current selection: Complete replaces Next on
	 * the last step, and Previous is hidden on the first.
	 */
	private void selectNode() throws Exception{
		BB2Node node = (BB2Node)list.getDataBox().getSelectionModel().lastElement();
		List<BB2Node> list = this.list.getDataBox().getAllElementsReverse();
		BB2Node lastNode = list.get(list.size() - 1);
		if(node == lastNode){
			btnOK.setVisible(true);
			btnNext.setVisible(false);
		}else{
			btnOK.setVisible(false);
			btnNext.setVisible(true);
		}
		
		if(list.indexOf(node) == 0)
			btnPrevious.setVisible(false);
		else
			btnPrevious.setVisible(true);
		
		// The button state above is set even when this returns early with no selection or a node
		// that has children.
		if (node == null || node.childrenSize() > 0)
			return;

		// removeAll also drops buttonPane, which is why it is added back below.
		mainPane.removeAll();
		mainPane.setBackground(WIZARD_BACKGROUND);
		
		JPanel panel = (JPanel)node.getUserObject();

		WizardGeneralPane subpane = new WizardGeneralPane(panel, node.getName());
		if(panel instanceof WizardPage){
			WizardPage initPane = (WizardPage)panel;
			// initUIData runs on every visit, so the page reloads its data each time it is shown,
			// not only at creation.
			initPane.initUIData();
			subpane.getErrorPane().setVisible(initPane.showErrorMessage());
		}
		mainPane.add(subpane);
		// The subpane goes into the default CENTER slot; revalidate makes the swapped layout take
		// effect.
		mainPane.add(buttonPane, BorderLayout.SOUTH);

		mainPane.revalidate();

		updateAlarmState(node);
		setPageTitle(node.getName());
	}

	/**
	 * Creates a step node holding the panel, adds it to the list, and for WizardPage panels
	 * records the init step, registers the page and loads its data. Its initial error marker is
	 * set from the page's check.
	 */
	private BB2Node createNode(String name, BB2Node parent, JPanel panel) throws Exception{
		BB2Node node = new BB2Node();
		node.setName(name);
		node.setParent(parent);
		node.setUserObject(panel);
		list.getDataBox().addElement(node);
		if(panel instanceof WizardPage){
			WizardPage initPanel = (WizardPage)panel;
			// changeNode reads this property and sends it to the server when this step becomes
			// current.
			node.putClientProperty(InitStep, initPanel.getInitStep());
			
			initializePanes.put(initPanel.getInitStep(), initPanel);
			
			initPanel.initUIData();
		}
		updateAlarmState(node);
		return node;
	}

	private boolean complete = false;
	/**
	 * On confirmation sets complete first, so the windowClosed handler fired by dispose does not
	 * exit the client. It then re-reads the settings from the server, marks them Finished and
	 * saves them.
	 */
	private void completeWizard() throws Exception{
		int option = CommonUI.showWarningConfirm(this, 
				CompanySettingsUtil.getString("WizardUI.SetupCompleteMessage"), JOptionPane.YES_NO_OPTION);
		if(option  == JOptionPane.YES_OPTION){
			complete = true;
			CompanySettingServerActionManager.clearCache();
			vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			vo.setInitStep(Finished);
			// The settings are fetched fresh after clearCache so only the init step changes
			// against the server's current values.
			vo = CompanySettingServerActionManager.getInstance().updateCompanySettings(vo);
			this.dispose();
			FreeLoginUI ui = FreeLoginUI.getInstance();
			ui.setTitle("2BizBox");
			// A WINDOW_CLOSED event with the login window as its source is dispatched to the main
			// window before the session is logged out and the login window shown.
			WindowEvent closeEvent = new WindowEvent(ui, WindowEvent.WINDOW_CLOSED);
			MainUI.getInstance().dispatchEvent(closeEvent);
			FacadeWrapper.getInstance().logout();
			ui.setVisible(true);
		}
		
	}

	/**
	 * Sets the node's acknowledged MAJOR alarm count to 1 when its page reports errors and to 0
	 * otherwise; nodes without a WizardPage are left unchanged.
	 */
	private void updateAlarmState(BB2Node node){
		if (node.getUserObject() instanceof WizardPage) {
			final WizardPage initPane = (WizardPage)node.getUserObject();
			if (initPane.checkError() != null && !initPane.checkError().isEmpty())
				node.getAlarmState().setAcknowledgedAlarmCount(AlarmSeverity.MAJOR,1);
			else
				node.getAlarmState().setAcknowledgedAlarmCount(AlarmSeverity.MAJOR,0);
		}
	}

	/**
	 * Shows the step name in the banner label.
	 */
	public void setPageTitle(String title){
		txtTitle.setText(title);
	}
	
	/**
	 * Builds a label for a required field, styled by ClientUtil.setRequisiteLabel.
	 */
	public static JLabel createRequisiteLabel(String text) {
		JLabel label = new JLabel(text);
		ClientUtil.setRequisiteLabel(label);
		return label;
	}
}
