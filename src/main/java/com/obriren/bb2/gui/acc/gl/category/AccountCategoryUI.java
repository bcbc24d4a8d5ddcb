/*
 * Shows the account categories of one report type in a tree table and lets the user reorder, add,
 * edit and delete them, and check their formulas. Data arrives through setVO, which empties the
 * tree, installs the category VOs and restores a remembered or pending selection. retrieveVO
 * fetches them from the server for the current report type. Moving rows or changing a row's
 * visibleInReport property only changes the local tree and enables the save button. saveSort then
 * writes each element's position under its parent back to the server in one batch. Most actions
 * branch on uiVo's report type, so setVO must run before they are used.
 */
package com.obriren.bb2.gui.acc.gl.category;

import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.main.MainTabCloseListener;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.EditButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreeNode;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.TWaverUtil;
import twaver.tree.ElementNode;

public class AccountCategoryUI extends ClientUI implements DetailUI, PrintableDetailUI {
	
	/**
	 * The lookup pane built from this spec is hidden again in init, and the print button is hidden
	 * too.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh@false,lookup|close"); 
	
	/**
	 * Each element in this table's data box carries an AccountsChartCategoryVO as its user object,
	 * and every method here casts it back to that type.
	 */
	public AccountCategoryTreeTable treeTable = new AccountCategoryTreeTable(); 
	
	private AddButton btnAddSub = new AddButton();
	private AddButton btnAddRoot = new AddButton();
	private DeleteButton btnDelete = new DeleteButton();
	private EditButton btnEdit = new EditButton();
	
	private BB2UIButton btnUp = new BB2UIButton();
	private BB2UIButton btnDown = new BB2UIButton(); 
	/**
	 * Its enabled state also works as the dirty flag: enabled means there are unsaved order or
	 * visibility changes, and tab closing, deleteCategory and refreshData all test it.
	 */
	private BB2UIButton btnSave = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryUI.Savechange"));  
	private BB2UIButton btnCheck = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryUI.CheckFormula"),null);  
	private BB2UIButton btnImport = new BB2UIButton(AccountingUtil.getString("BalanceSheetAccountCategoryUI.Import"),IconStore.IMPORT_ICON);  
	
	/**
	 * The collection last passed in through setVO; getCategoryIDAndNameByID looks category names
	 * up in it.
	 */
	public Collection<AccountsChartCategoryVO> data = null; 
	protected AccountCategoryUIVO uiVo = null;
	
	/**
	 * Static, so it is shared by every instance. refreshData stores the selected ID here, setVO
	 * reselects that element, and closing the tab with nothing unsaved clears it.
	 */
	private static Object oldSelectedElementID = null;
	
	JPanel pane = new JPanel();
	/**
	 * Whether clicking the save button also clicks the refresh button after the batch update.
	 */
	boolean refreshAfterSave = true;
	JPanel centerPane = new JPanel(new BorderLayout());
	/**
	 * A category to select on the next setVO call, set through setResult; setVO clears it once it
	 * has been used.
	 */
	AccountsChartCategoryVO result = null;
	private boolean importListenerAdded = false;
	
	/**
	 * Leaves refreshAfterSave at true; both constructors must call init before setupWindow so the
	 * layout exists first.
	 */
	public AccountCategoryUI(){
		super();
		init();
		ClientUtil.setupWindow(this);
	}
	
	public AccountCategoryUI(boolean refreshAfterSave) {
		super();
		this.refreshAfterSave = refreshAfterSave;
		init();
		ClientUtil.setupWindow(this); 
	} 
	
	/**
	 * Builds the layout and registers the tab-close and element-property listeners; it runs once,
	 * from a constructor.
	 */
	private void init(){
		setTitle(AccountingUtil.getString("AccountCategoryUI.Title"));
		
		add(buttonPane, BorderLayout.SOUTH); 
		buttonPane.getLookUpPane().setVisible(false); 
		
		if (buttonPane.getPrintButton() != null) {
			buttonPane.getPrintButton().setVisible(false);
		}
		
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		
		centerPane.add(new JScrollPane(treeTable), BorderLayout.CENTER);
		centerPane.add(createOperationPane(), BorderLayout.SOUTH);
		
		add(centerPane, BorderLayout.CENTER);
		
		this.setTabCloseListener(new MainTabCloseListener(){

			@Override
			public boolean tabClosing() { 
				// With unsaved changes, Yes saves without refreshing and closes, No drops them and
				// closes, and Cancel or dismissing the dialog keeps the tab open.
				if(btnSave.isEnabled()){
					int option = CommonUI.showWarningConfirm(AccountCategoryUI.this, AccountingUtil.getString("BalanceSheetAccountCategoryUI.Save"), JOptionPane.YES_NO_CANCEL_OPTION);
					if (option == JOptionPane.YES_OPTION) {
						saveSort(false);
						return true;
					} else if (option == JOptionPane.NO_OPTION) {
						return true;
					} else {
						return false;
					}
				}else{
					 oldSelectedElementID = null;
					 return true;
				}
			}

			@Override
			public void tabClosed() { 
			}
			
		});
		
		treeTable.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener(){
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) { 
				// Only property names ending in visibleInReport, or equal to bb2.index, mark the
				// tree as changed; other element property changes leave the save button as it is.
				String propertyName = TWaverUtil.getPropertyName(evt); 
				if(propertyName.endsWith("visibleInReport") || propertyName.equals("bb2.index")) {
					btnSave.setEnabled(true);
				}
			}
		});
	}
	
	/**
	 * Fills the shared pane field from left to right: up, down, save, then glue that pushes the
	 * add, edit and delete buttons to the right. setVO may later replace all of this content for
	 * PRE types.
	 */
	private JPanel createOperationPane(){
		BoxLayout paneLayout = new BoxLayout(pane,BoxLayout.X_AXIS);
		pane.setLayout(paneLayout);
		
		pane.add(btnUp);
		pane.add(btnDown);
		pane.add(btnSave);
		
		btnUp.setIcon(IconStore.UP_ICON);
		btnUp.setToolTipText(AccountingUtil.getString("BalanceSheetAccountCategoryUI.MoveUp"));
		
		btnDown.setIcon(IconStore.DOWN_ICON);
		btnDown.setToolTipText(AccountingUtil.getString("BalanceSheetAccountCategoryUI.MoveDown"));
		
		btnSave.setIcon(IconStore.SAVE_ICON);
		btnSave.setEnabled(false);
		
		btnSave.addActionListener(new ActionListener(){ 
			@Override
			public void actionPerformed(ActionEvent e) {
				// The button is disabled after saveSort returns, including when saveSort has shown
				// a server error.
				saveSort(refreshAfterSave);
				btnSave.setEnabled(false); 
			}
			
		});
		
		pane.add(Box.createGlue());
		
		btnUp.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) { 
				move(true);
			}
			
		});
		
		btnDown.addActionListener(new ActionListener(){ 
			@Override
			public void actionPerformed(ActionEvent e) { 
				move(false);
			}
			
		});   
		
		btnAddRoot.setText(AccountingUtil.getString("BalanceSheetAccountCategoryUI.AddRootCategory"));
		pane.add(btnAddRoot);
		btnAddRoot.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				addRootCategory();
			}
		});
		btnAddSub.setText(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.AddSubCategory"));
		pane.add(btnAddSub);
		btnAddSub.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addSubCategory();
			}
		});
		pane.add(btnEdit);
		btnEdit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editCategory();
			}
		});
		pane.add(btnDelete);
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (CommonUI.showYesNoConfirm(AccountCategoryUI.this, AccountingUtil.getString("BalanceSheetAccountCategoryUI.SureDelete"))) {
					deleteCategory();
				}
			}
		});
		btnCheck.addActionListener(new ActionListener(){
			
			@Override
			public void actionPerformed(ActionEvent e) {
				checkCategory();
				
			}
			
		});
		
		// Exactly one selected element enables the single-item actions, and the add-sub label
		// names the selected category's getIi value. Zero or several selected elements disable
		// them and restore the generic label. btnAddRoot is never disabled here.
		treeTable.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener(){
			@Override
			public void selectionChanged(DataBoxSelectionEvent dataBoxSelectionEvent) {
				boolean haveOneSelect = treeTable.getDataBox().getSelectionModel().size() == 1;
				btnUp.setEnabled(haveOneSelect);
				btnDown.setEnabled(haveOneSelect);
				
				btnDelete.setEnabled(haveOneSelect);
				btnEdit.setEnabled(haveOneSelect);
				btnAddSub.setEnabled(haveOneSelect);
				
				if(haveOneSelect){
					Element selectedElement = treeTable.getDataBox().getSelectionModel().lastElement();
					AccountsChartCategoryVO selectedVO = (AccountsChartCategoryVO) selectedElement.getUserObject(); 
					btnAddSub.setText(AccountingUtil.getString("BalanceSheetAccountCategoryUI.AddCategoryunder", selectedVO.getIi().toString()));
				}else{
					btnAddSub.setEnabled(false);
					btnAddSub.setText(AccountingUtil.getString("BalanceSheetAccountCategoryItemEditDialog.AddSubCategory"));
				}
			} 
		});
		
		// These are the states before the first selection event. Up and down are not disabled
		// here, so move() checks the selection itself.
		btnDelete.setEnabled(false);
		btnEdit.setEnabled(false);
		btnAddSub.setEnabled(false);
		
		return pane;
	}

	/**
	 * Moves the selected element one place among its siblings in the local data box only. Nothing
	 * reaches the server until saveSort runs, which the enabled save button allows.
	 */
	private void move(boolean up) {
		if(treeTable.getDataBox().getSelectionModel().size() == 1){
			Element selectedElement = treeTable.getDataBox().getLastSelectedElement();
			if(up) { 
				treeTable.getDataBox().moveToUp(selectedElement); 
			}else{
				treeTable.getDataBox().moveToDown(selectedElement);
			}
			btnSave.setEnabled(true);
		}else{
			CommonUI.showMessage(this, AccountingUtil.getString("BalanceSheetAccountCategoryUI.NoSelection")); 
		} 
	}
	
	private void deleteCategory(){
		// A pending reorder is saved first, without refreshing, so the reload after the deletion
		// does not drop it.
		if(btnSave.isEnabled()){
			saveSort(false);
		}
		
		if(treeTable.getDataBox().getSelectionModel().size() == 1){
			Element selectedElement = treeTable.getDataBox().getSelectionModel().lastElement();
			AccountsChartCategoryVO selectedVO = (AccountsChartCategoryVO) selectedElement.getUserObject();
			
			if(selectedVO.isPredefined()){ 
				CommonUI.showMessage(this, AccountingUtil.getString("BalanceSheetAccountCategoryUI.CannotDeletePredefinedCategory"));
			}else{
				try {
					// Only BS, PL and TAX (in any case) send a delete. Any other type sends
					// nothing, yet still falls through to the clear and refresh below.
					if (uiVo.getCategoryReportType().equalsIgnoreCase("BS")) {
						AccountingServerActionManager.getInstance().deleteAccountsChartCategoryForBalanceSheet(selectedVO.getIi());
					} else if (uiVo.getCategoryReportType().equalsIgnoreCase("PL")) {
						AccountingServerActionManager.getInstance().deleteAccountsChartCategoryForProfitLoss(selectedVO.getIi());
					} else if (uiVo.getCategoryReportType().equalsIgnoreCase("TAX")) {
						AccountingServerActionManager.getInstance().deleteAccountsChartCategoryForTaxDetail(selectedVO.getIi());
					}
					// The tree is emptied before the refresh button is clicked, so the elements
					// are rebuilt from what the refresh loads.
					treeTable.getDataBox().clear();
					buttonPane.getRefreshButton().doClick();
				} catch (ServerActionException ex) {
					ClientUtil.showException(this, ex);
				}
			}
		}else{
			CommonUI.showMessage(this, AccountingUtil.getString("BalanceSheetAccountCategoryUI.NoSelection")); 
		}
	}
	
	/**
	 * Sets two boolean client properties on every element, true when the ordinary or the
	 * year-balance formula names an account the server does not know. updateUI redraws the row,
	 * and the property keys must be used exactly as spelled here.
	 */
	private void checkCategory(){ 
		Iterator it = treeTable.getDataBox().iterator();
		while(it.hasNext()){
			Element element = (Element) it.next();
			AccountsChartCategoryVO vo = (AccountsChartCategoryVO)element.getUserObject();
			String formula = vo.getFormula();
			String yearBalanceForMula = vo.getYearBalanceFormula();
			boolean b = checkFormula(formula); 
			element.putClientProperty("FormuaError", !b);
			b = checkFormula(yearBalanceForMula);
			element.putClientProperty("YearBalanceFormuaError", !b);
			element.updateUI();
		}
	}
	
	// Every account number written as <number> in the formula must exist
	private boolean checkFormula(String formula){ 
		try {
			// The pattern matches one or more digits between angle brackets, for example <1001>.
			String regex = "<\\d+>";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(formula);
			while(m.find()){
				String group = m.group();
				// For "<1001>+<2002>" the first match "<1001>" becomes "1001", and the first
				// account that does not exist returns false. Any exception, including one from a
				// null formula, is shown, and the formula then counts as valid.
				String accountNumber = group.substring(1,group.length()-1);
				
				if(!AccountingServerActionManager.getInstance().isAccountsExist(accountNumber)){
					return false;
				}
				
			}
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		
		return true;
	}
	
	/**
	 * The parameter shadows the field of the same name, so callers choose whether to refresh each
	 * time. Every element's VO gets its zero-based position among its parent's children; for
	 * example, the third child gets index 2. All VOs are then sent in one batch call for the
	 * report type.
	 */
	private void saveSort(boolean refreshAfterSave){
		Vector<AccountsChartCategoryVO> vos = new Vector<AccountsChartCategoryVO>();
		Iterator it = treeTable.getDataBox().iterator();
		while(it.hasNext()){
			Element element = (Element) it.next();
			AccountsChartCategoryVO vo = (AccountsChartCategoryVO)element.getUserObject();
			ElementNode treeNode = treeTable.getTree().getTreeNodeByElement(element);
			TreeNode parentTreeNode = treeNode.getParent(); 
			int index = parentTreeNode.getIndex(treeNode);
			vo.setIndex(index); 
			vos.addElement(vo);
		}
		
		try {
			if (uiVo.getCategoryReportType().equalsIgnoreCase("BS")) {
				AccountingServerActionManager.getInstance().batchUpdateAccountsChartCategorysForBalanceSheet(vos);
			} else if (uiVo.getCategoryReportType().equalsIgnoreCase("PL")) {
				AccountingServerActionManager.getInstance().batchUpdateAccountsChartCategorysForProfitLoss(vos);
			} else if (uiVo.getCategoryReportType().equalsIgnoreCase("TAX")) {
				AccountingServerActionManager.getInstance().batchUpdateAccountsChartCategorysForTaxDetail(vos);
			}
			// Tab closing and deleteCategory pass false, so no reload happens before the tab
			// closes or before the delete's own refresh.
			if(refreshAfterSave){
				buttonPane.getRefreshButton().doClick();
			}
		} catch (ServerActionException ex) {
			ClientUtil.showException(this, ex);
		} 
	}
	
	/**
	 * The three dialog calls differ only in their two boolean arguments; each also passes the
	 * current report type.
	 */
	protected void addRootCategory(){
		new AccountCategoryItemEditDialog(this, true, true, uiVo.getCategoryReportType()).setVisible(true); 
	}
	
	protected void addSubCategory() {
		new AccountCategoryItemEditDialog(this, true, false, uiVo.getCategoryReportType()).setVisible(true); 
	}
	
	/**
	 * With no single selection the click does nothing and shows no message, unlike move and
	 * deleteCategory.
	 */
	protected void editCategory(){
		if(treeTable.getDataBox().getSelectionModel().size() == 1){
			new AccountCategoryItemEditDialog(this, false, false, uiVo.getCategoryReportType()).setVisible(true); 
		}
	}
		
	/**
	 * A null parent means the root elements are used. A parent with no children gives 0. Otherwise
	 * the result is the largest child index, for example 3 for children indexed 0, 3 and 1, and an
	 * empty root list also gives 0.
	 */
	public int getMaxIndexUnder(AccountsChartCategoryVO parentVO){ 
		 
		Iterator it = null;
		if(parentVO != null){
			Element element = (Element) treeTable.getDataBox().getElementByID(parentVO.getIi());
			if(element.isEmpty()){return 0;}
			it = element.children();
		}else{ 
			it = treeTable.getDataBox().getRootElements().iterator();
		}
		Integer index = null;
		while(it.hasNext()){  
			Element child = (Element) it.next();
			AccountsChartCategoryVO vo = (AccountsChartCategoryVO) child.getUserObject(); 
			if(index == null){
				index = vo.getIndex();
			}else{
				// After the first child, a null index counts as 0.
				index = Math.max(index, vo.getIndex()==null ? 0 : vo.getIndex());
			}
		}
		return index == null ? 0 : index;
	}
	
	public void setVO(AccountCategoryUIVO uiVo){ 
		// Clearing first keeps a second call from adding the same categories twice. When data is
		// null, the tree stays empty.
		treeTable.getDataBox().clear(); 
		
		this.uiVo = uiVo; 
		this.data = uiVo.getData();
		
		if (data != null) {  
			treeTable.installData(data);
			if(oldSelectedElementID != null){
				Element element = treeTable.getDataBox().getElementByID(oldSelectedElementID);
				if(element != null){
					element.setSelected(true);
				}
			}
		} 
		
		// Types ending in "PRE" are read-only predefined sets: every edit button is swapped out
		// for import alone. The import listener is added only once, so calling again with a
		// "PRE" type does not make one click run the import more than once.
		if(uiVo.getCategoryReportType().endsWith("PRE")){
			pane.removeAll();
			pane.setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));
			pane.add(btnImport);
			pane.repaint();
			if(!importListenerAdded){
			importListenerAdded = true;
			btnImport.addActionListener(new ActionListener(){ 

				@Override
				public void actionPerformed(ActionEvent e) {
					try {
						importCategory();
					} catch (Exception ex) {
						ClientUtil.showException(ex);
					}
				}
			});
			}
		}
		
		// This runs after the stored selection is restored, so a pending result replaces it as the
		// selection.
		if(getResult() != null){
			Element selectElement = treeTable.getDataBox().getElementByID(getResult().getIi());
			treeTable.getDataBox().getSelectionModel().setSelection(selectElement);
			setResult(null);
		}
	}
	
	/**
	 * An empty tree shows a no-data message. Only the TAXPRE type imports, after a Yes
	 * confirmation; other PRE types do nothing.
	 */
	private void importCategory() throws Exception{
		if(treeTable.getDataBox().isEmpty()){
			CommonUI.showNoData(this);
			return;
		}
		
		if(uiVo.getCategoryReportType().equals("TAXPRE")){
			int option = CommonUI.showWarningConfirm(this, AccountingUtil.getString("AccountCategoryUI.Suretoimport"), JOptionPane.YES_NO_OPTION);
			if (option == JOptionPane.YES_OPTION) {
				AccountingServerActionManager.getInstance().importTaxDetailCategoryFromPredefine();
				CommonUI.showSuccess(this);
			} 
		}
	}
	
	/**
	 * Both print hooks return null, which matches the print button that init hides.
	 */
	@Override
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	@Override
	public TemplateGenerator getConcretGenerator() {
		return null;
	}

	/**
	 * The key is ignored. Every category of the current type is fetched, with an empty name filter
	 * and the range 0 to Integer.MAX_VALUE. Any other type yields a VO with null data, and setVO
	 * then leaves the tree empty.
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		Collection<AccountsChartCategoryVO> datas = null;
		if (uiVo.getCategoryReportType().equalsIgnoreCase("BS")) {
			datas = AccountingServerActionManager.getInstance().findAccountsChartCategoryForBalanceSheetByCategoryName("", 0, Integer.MAX_VALUE);
		} else if (uiVo.getCategoryReportType().equalsIgnoreCase("PL")) {
			datas = AccountingServerActionManager.getInstance().findAccountsChartCategoryForProfitLossByCategoryName("", 0, Integer.MAX_VALUE);
		} else if (uiVo.getCategoryReportType().equalsIgnoreCase("TAX")) {
			datas = AccountingServerActionManager.getInstance().findAccountsChartCategoryForTaxDetailByCategoryName("", 0, Integer.MAX_VALUE);
		}
		
		return new AccountCategoryUIVO(uiVo.getCategoryReportType(), datas);
	}

	@Override
	public Object getLookUpPK(String text) {
		return null;
	}
	
	// Rebuilds the formula text, appending the category name after each category id
	public String getCategoryIDAndNameByID(String formula){
		// Example with names from data: "12+(34)-5" splits into "12", "(34)" and "5", and the
		// brackets around 34 are dropped. Each numeric id that matches a category gets "(name)"
		// appended. The operator is then recovered by cutting the raw piece off tempFormula and
		// copying the next character, giving "12(Cash)+34(Bank)-5".
		String result = "";
		if(formula == null || "".equals(formula)){
			return result;
		}
		String tempFormula = formula;
		String[] ids = formula.split("\\+|\\-");  
		
		for(int i = 0; i < ids.length ; i++){
			String text = ids[i];
			if(text.startsWith("(") && text.endsWith(")")){
				text = text.substring(1,text.length()-1);
			}
			result += text;
			if(this.data != null){
				for(Object o : this.data){
					AccountsChartCategoryVO vo = (AccountsChartCategoryVO)o;
					if(ClientUtil.isDoubleDigit(text, false) && vo.getIi().longValue() == Long.valueOf(text).longValue()){
						result += "("+vo.getCategoryName()+")";
						break;
					}
				}
			}
			if(i!=ids.length-1){
				tempFormula = tempFormula.substring(ids[i].length());
				result += tempFormula.charAt(0);
				tempFormula = tempFormula.substring(1);
			}
		}
		
		// split drops trailing empty strings, so a trailing operator has to be added back here.
		if(formula.endsWith("+") || formula.endsWith("-")){
			result += formula.charAt(formula.length()-1);
		}
		return result;
	}

	/**
	 * The selected ID is stored before reloading so setVO can reselect it. With unsaved changes
	 * the save button is clicked instead, which refreshes only when refreshAfterSave is true.
	 */
	public void refreshData() {
		if(treeTable.getDataBox().getLastSelectedElement() != null)
		oldSelectedElementID = treeTable.getDataBox().getLastSelectedElement().getID();
		if(btnSave.isEnabled()){
			btnSave.doClick();
		}else{
			buttonPane.getRefreshButton().doClick();
		}
	}
	
	public void setSelectedCategory(Long id){
		this.treeTable.setSelectedCategory(id);
	}
	
	@Override
	public String getHelpKey() {
		if(uiVo.getCategoryReportType().equalsIgnoreCase("BS")){
			return "BalanceSheetAccountCategoryUI";
		}else if(uiVo.getCategoryReportType().equalsIgnoreCase("PL")){
			return "ProfitLossAccountCategoryUI";
		}else if(uiVo.getCategoryReportType().equalsIgnoreCase("TAX")){
			return "TaxPayableCategoryReportUI";
		}
		return "";
	}
	
	public ButtonPane getButtonPane(){
		return buttonPane;
	}
	
	public JButton getBtnSave(){
		return btnSave;
	}
 
	public AccountCategoryTreeTable getTreeTable() {
		return treeTable;
	}

	/**
	 * Takes effect on the next click of the save button.
	 */
	public void setRefreshAfterSave(boolean isRefreshAfterSave) {
		refreshAfterSave = isRefreshAfterSave;
	}

	/**
	 * Removes the padding border set in init, whatever the argument is.
	 */
	public void setBorder(boolean isOpaque) {
		centerPane.setBorder(null);
	} 
	
	public Element getElementByName(String name){
		return treeTable.getDataBox().getElementByName(name);
	}

	/**
	 * The pending selection that setVO consumes; see the result field.
	 */
	public AccountsChartCategoryVO getResult() {
		return result;
	}

	public void setResult(AccountsChartCategoryVO result) {
		this.result = result;
	}
	
}
