/*
 * Lets a user load contract price data from two Excel sheets, one of part items and one of
 * customers, review and edit it in one tab per contract, and upload it to the server. Each sheet
 * is read row by row: a row with text in column 0 names a contract and opens or reuses that
 * contract's tab, and the rows after it become item or customer nodes in that tab's tables. Edits
 * in the tables fire listeners that look the part or customer up again and recheck format and
 * duplicates. On OK, importData refreshes every table against the server and uploads only while
 * the shared canUpdate flag stays true; checkFormat, checkPartMfgNumber and refreshNodeData all
 * lower it.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.BB2Util;
import com.obriren.bb2.common.ContractPriceCustomerPK;
import com.obriren.bb2.common.ContractPriceCustomerVO;
import com.obriren.bb2.common.ContractPriceItemPK;
import com.obriren.bb2.common.ContractPriceItemVO;
import com.obriren.bb2.common.ContractPriceVO;
import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.ImportContractPriceData;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.addr.cv.CVAddressActionManager;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.eng.EngineeringConst;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.ControlledDecimalRenderer;
import com.obriren.bb2.gui.swing.DefaultHyperRenderer;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NumberRenderer;
import com.obriren.bb2.gui.swing.OKWithoutCloseButton;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.PartNumberEditor;
import com.obriren.bb2.gui.swing.PartTypeEditor;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.editor.CVAddressEditor;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.MfgPartEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class ImportContractPriceFromFileUI extends ClientUI
{

	/**
	 * Client property key for the comma-separated MFG part numbers the server knows for a row's
	 * part; checkPartMfgNumber compares the entered value against it.
	 */
	private static String ALL_MPN = "ALLMPN";
	/**
	 * Client property key holding a row's error text; an empty string means the row passed its
	 * last check.
	 */
	private static String ERROR = "error";
	/**
	 * Localized text written into the DUPLICATE property of rows that checkDuplicate finds
	 * repeated.
	 */
	private String duplicate = GeneralUtil.getString("AbstractImportDataFromFileUI.Duplicate");
	private static String DUPLICATE = "duplicate";
	
	private JTabbedPane tab = new JTabbedPane();
	
	private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	private JPanel mainPane = new JPanel(new BorderLayout(5, 5));
	private OKWithoutCloseButton btnOK = new OKWithoutCloseButton();
	private CancelButton btnCancel = new CancelButton();
	private JPanel northPane = new JPanel(new TableLayout());
	
	private OpenFileButton btnImportPartItem = new OpenFileButton();
	
	private OpenFileButton btnImportCustomItem = new OpenFileButton();
	
	private JTextField txtPartItemFile = new DisplayTextField();
	private JTextField txtCustomItemFile = new DisplayTextField();
	
	/**
	 * Maps a tab title of the form "contractNumber,contractName" to that contract's inner tabbed
	 * pane, so later rows for the same contract, even from the other file, land in the same tab.
	 */
	private HashMap<String,JTabbedPane> map = new HashMap<String,JTabbedPane>();
	/**
	 * Contract number from the most recent contract row seen while parsing; every following item
	 * or customer row is stamped with it until the next contract row.
	 */
	private String lastContracPriceNumber = "";
	/**
	 * Reentrancy guard shared by the listeners of all tables: the listeners change node data
	 * themselves, which fires more property events, and this flag makes those nested events return
	 * at once.
	 */
	private boolean isUpdate = false;
	/**
	 * Overall validity of the loaded data; importData sets it true and the check methods only ever
	 * lower it, so one bad row anywhere blocks the upload.
	 */
	private boolean canUpdate = false;
	

	public ImportContractPriceFromFileUI()
	{
		init();		
	}
	private void init()
	{
		setLayout(new BorderLayout());
		add(mainPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		
		mainPane.add(northPane, BorderLayout.NORTH);
		mainPane.add(tab);
		mainPane.add(buttonPane, BorderLayout.SOUTH);
		buttonPane.add(btnOK);
		buttonPane.add(btnCancel);
		
		// -2.0 = preferred size, -1.0 = fill
		northPane.setLayout(new TableLayoutEx(new double[]{-2.0,-1.0,-2.0},new double[]{-2.0,-2.0},5,5));
		// Row 0 holds the part item file name and its chooser button, row 1 the customer file name
		// and its button.
		northPane.add(new JLabel(CompanySettingsUtil.getString("ImportContractPriceFromFileUI.ImportPartItem")),"0,0");
		northPane.add(txtPartItemFile,"1,0");
		northPane.add(btnImportPartItem,"2,0");
		northPane.add(new JLabel(CompanySettingsUtil.getString("ImportContractPriceFromFileUI.ImportCustom")),"0,1");
		northPane.add(txtCustomItemFile,"1,1");
		northPane.add(btnImportCustomItem,"2,1");
		
		btnOK.setText(BB2Translator.getString("OKButton.2Upload"));
		btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					importData();
				}
				catch (Exception e1)
				{
					ClientUtil.showException(e1);
				}
			}
		});
		
		btnImportPartItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					importPartItem();
				}
				catch (Exception e1)
				{
					ClientUtil.showException(e1);
				}
			}
		});
		
		btnImportCustomItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				try
				{
					importCustom();
				}
				catch (Exception e1)
				{
					ClientUtil.showException(e1);
				}
			}
		});

	}
	
	/**
	 * Reads the first sheet of the chosen file: column 0 is the contract number, columns 1 to 5
	 * are part number, part type, price, discount and comments. The first non-empty data row must
	 * name a contract, because item rows are added to the table picked by the latest contract row.
	 */
	private void importPartItem() throws Exception
	{
		File file = FileChooserManager.getSelectedFile(this, FileChooserManager.XLS_FILTER);
		if (file != null)
		{
			// Empties the item table of every existing tab first; the tabs themselves remain, so
			// contracts loaded from the customer file keep their customer rows.
			clearData(true);
			txtPartItemFile.setText(file.getName());
			Workbook workbook = Workbook.getWorkbook(file);
			Sheet sheet = workbook.getSheet(0);
			int rows = sheet.getRows();

			HyperElementTable table = null;
			for (int i = 1; i < rows; i++) // 第0行为列名，从第i=1行开始
			{
				if (isEmptyRow(sheet, i))
					continue;
				Object rowData = getItemDataFromFile(sheet, i);
				if (rowData == null)
				{
					throw new Exception("Data Error");
				}
				else if (rowData instanceof String)
				{
					// A contract row: the contract must exist on the server, otherwise the whole
					// read stops with an error naming the number.
					lastContracPriceNumber = rowData.toString();
					ContractPriceVO vo = SalesServerActionManager.getInstance().getContractPriceById(lastContracPriceNumber);
					if (vo == null)
						throw new Exception(CompanySettingsUtil.getString("ImportContractPriceFromFileUI.NoContractPrice")+" "+lastContracPriceNumber);
					
					createTabbedPane(lastContracPriceNumber+","+vo.getContractName());
					JTabbedPane tabbedPane = map.get(lastContracPriceNumber+","+vo.getContractName());
					table = getTableFromTabbedPane(tabbedPane,true);
					// Clears this tab's items so a contract that appears twice in the file keeps
					// only the rows under its last occurrence.
					table.getDataBox().clear();
				}
				else
				{
					BB2Node node = new BB2Node();
					node.setUserObject(rowData);
					
					// Only format is checked here; part existence and MFG numbers are checked
					// against the server later in refreshNodeData.
					String error = checkFormat(node);
					node.putClientProperty(ERROR,error);
					
					table.getDataBox().addElement(node);

				}
			}
		}
	}
	
	/**
	 * Same row scheme as importPartItem, but column 1 holds a customer id and rows go to the tab's
	 * customer table, which is not cleared when the same contract appears again in the file.
	 */
	private void importCustom() throws Exception
	{
		File file = FileChooserManager.getSelectedFile(this, FileChooserManager.XLS_FILTER);
		if (file != null)
		{
			clearData(false);
			txtCustomItemFile.setText(file.getName());
			Workbook workbook = Workbook.getWorkbook(file);
			Sheet sheet = workbook.getSheet(0);
			int rows = sheet.getRows();

			HyperElementTable table = null;
			for (int i = 1; i < rows; i++) // 第0行为列名，从第i=1行开始
			{
				if (isEmptyRow(sheet, i))
					continue;
				Object rowData = getCustomDataFromFile(sheet, i);
				if (rowData == null)
				{
					throw new Exception("Data Error");
				}
				else if (rowData instanceof String)
				{
					lastContracPriceNumber = rowData.toString();
					ContractPriceVO vo = SalesServerActionManager.getInstance().getContractPriceById(lastContracPriceNumber);
					if (vo == null)
						throw new Exception(CompanySettingsUtil.getString("ImportContractPriceFromFileUI.NoContractPrice")+" "+lastContracPriceNumber);
					
					createTabbedPane(lastContracPriceNumber+","+vo.getContractName());
					JTabbedPane tabbedPane = map.get(lastContracPriceNumber+","+vo.getContractName());
					table = getTableFromTabbedPane(tabbedPane,false);
				}
				else
				{
					BB2Node node = new BB2Node();
					node.setUserObject(rowData);
					
					String error = checkFormat(node);
					node.putClientProperty(ERROR,error);
					
					table.getDataBox().addElement(node);

				}
			}
		}
	}

	/**
	 * Wraps any failure while reading a cell into one localized message giving the zero-based row
	 * and column, so the user sees which cell is bad rather than a raw library error.
	 */
	private String getCellContents(Sheet sheet,int column,int row) throws Exception
	{
		try
		{
			Cell cell = sheet.getCell(column, row);
			if(cell==null)
				throw new Exception(CompanySettingsUtil.getString("ImportContractPriceFromFileUI.EmptyCellin",new String[]{row+"",column+""}));		
			String content = cell.getContents();
			return content;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new Exception(CompanySettingsUtil.getString("ImportContractPriceFromFileUI.EmptyCellin",new String[]{row+"",column+""}));
			
		}
		
	}
	
	/**
	 * Returns the contract number as a String when column 0 has text, otherwise a
	 * ContractPriceItemVO built from columns 1 to 5. Column 0 is not trimmed here, so a cell
	 * holding only spaces counts as a contract number and then fails the server lookup.
	 */
	private Object getItemDataFromFile(Sheet sheet, int row) throws Exception
	{
		Cell contractCell = sheet.getCell(0, row);
		String contractPrice = contractCell.getContents();
		if (contractPrice == null || contractPrice.isEmpty())
		{
			ContractPriceItemVO itemVO = new ContractPriceItemVO();
			ContractPriceItemPK pk = new ContractPriceItemPK();
			pk.setContractNumber(lastContracPriceNumber);
			
			String partNumber = getCellContents(sheet,1,row);
			String partType = getCellContents(sheet,2,row);
			// If the normalized text is not a valid number, the BigDecimal constructor throws and
			// the import stops at this row.
			BigDecimal price = new BigDecimal(ClientUtil.getStringNumber(getCellContents(sheet,3,row)));
			BigDecimal discount = new BigDecimal(ClientUtil.getStringNumber(getCellContents(sheet,4,row)));
			String comments = getCellContents(sheet,5,row);
			
			pk.setPartNumber(partNumber);
			if (partType == null || partType.isEmpty())
			{
				// A blank type cell defaults to "P/A"; for example the row ",X-100,,12.5,10,"
				// becomes part X-100 of type P/A at price 12.5 with 10 percent discount.
				partType = "P/A";
			}
			pk.setPartType(partType);
			pk.setPartFrom("INVENTORY");
			itemVO.setPk(pk);
			itemVO.setListPrice(price);
			itemVO.setDiscount(discount);
			itemVO.setComments(comments);
			
			return itemVO;
		}
		else
		{
			return contractPrice;
		}

	}
	
	/**
	 * Same split as getItemDataFromFile; a customer row only carries the id, and the name, city
	 * and other columns are filled later from the server by refreshNodeData.
	 */
	private Object getCustomDataFromFile(Sheet sheet, int row) throws Exception
	{
		Cell contractCell = sheet.getCell(0, row);
		String contractPrice = contractCell.getContents();
		if (contractPrice == null || contractPrice.isEmpty())
		{
			ContractPriceCustomerVO itemVO = new ContractPriceCustomerVO();
			ContractPriceCustomerPK pk = new ContractPriceCustomerPK();
			pk.setContractNumber(lastContracPriceNumber);
			
			String customerId = getCellContents(sheet,1,row);
			pk.setId(customerId);
			
			CustomerVendorAddressInfoVO infoVO = new CustomerVendorAddressInfoVO();
			infoVO.setId(customerId);
			
			itemVO.setPk(pk);
			itemVO.setCustomerInfo(infoVO);	
			return itemVO;
		}
		else
		{
			return contractPrice;
		}

	}
	
	/**
	 * Checks every row of one table against the server in a single batch call and returns false if
	 * any row is unknown, fails its checks or is duplicated. Part rows also get their description
	 * and allowed MFG numbers copied in; customer rows get their address info.
	 */
	private boolean refreshNodeData(HyperElementTable table,String contractNumber,boolean partItem)  throws Exception
	{
		boolean result = true;
		
		Iterator it = table.getAllObject().iterator();
		
		if (partItem)
		{
			HashSet<PartPK> pks = new HashSet<PartPK>(); 
			while (it.hasNext())
			{
				ContractPriceItemVO vo = (ContractPriceItemVO)it.next();
				PartPK pk = new PartPK(vo.getPk().getPartNumber(),vo.getPk().getPartType());
				pks.add(pk);
			}
			// One server round trip for all distinct part keys; rows whose key is missing from the
			// result are treated as parts not in the system.
			HashMap<PartPK,ContractPriceItemVO> map = CompanySettingServerActionManager.getInstance().findContractPriceItemByPartNumberList(contractNumber,pks);
			
			it = table.getDataBox().getAllElementsReverse().iterator();
			while (it.hasNext())
			{
				BB2Node node = (BB2Node)it.next();
				ContractPriceItemVO vo = (ContractPriceItemVO)node.getUserObject();
				PartPK pk = new PartPK(vo.getPk().getPartNumber(),vo.getPk().getPartType());
				ContractPriceItemVO otherVO = map.get(pk);
				if(otherVO!=null)
				{
					vo.setDescription(otherVO.getDescription());
					node.putClientProperty(ALL_MPN,otherVO.getMfgPartNumber());
					// The error text must be a non-null empty string before checkPartMfgNumber
					// runs, since it reads and appends to it.
					node.putClientProperty(ERROR,""); // need clear error first.
					if (otherVO.getMfgPartNumber()!= null && !otherVO.getMfgPartNumber().isEmpty())
					{
						checkPartMfgNumber(node);
					}
					else
					{
						// When the server has no MFG numbers for the part, any entered value is
						// discarded instead of being checked.
						vo.setMfgPartNumber("");
					}
					// A format error replaces the whole error text, including any MFG message; a
					// failed MFG check still blocks the upload because checkPartMfgNumber lowers
					// canUpdate directly rather than through result.
					String error = checkFormat(node);
					if(BB2Util.isNotEmptyString(error))
					{
						node.putClientProperty(ERROR,error);
						result = false;
					}
				}
				else
				{
					node.putClientProperty(ERROR,GeneralUtil.getString("AbstractImportDataFromTemporaryUI.PartNotexistingintheSystem"));
					result =  false;
				}
				node.updateUI();
			}				
		}
		else
		{
			HashSet<String> ids = new HashSet<String>(); 
			while (it.hasNext())
			{
				ContractPriceCustomerVO vo = (ContractPriceCustomerVO)it.next();
				ids.add(vo.getPk().getId());
			}
			HashMap<String,ContractPriceCustomerVO> map = CompanySettingServerActionManager.getInstance().findContractPriceCustomerByCustomList(contractNumber,ids);
			
			it = table.getDataBox().getAllElementsReverse().iterator();
			while (it.hasNext())
			{
				BB2Node node = (BB2Node)it.next();
				ContractPriceCustomerVO vo = (ContractPriceCustomerVO)node.getUserObject();
				String id = vo.getPk().getId();
				ContractPriceCustomerVO otherVO = map.get(id);
				if(otherVO!=null)
				{
					vo.setCustomerInfo(otherVO.getCustomerInfo());
					node.putClientProperty(ERROR,"");
				}
				else
				{
					node.putClientProperty(ERROR,CompanySettingsUtil.getString("AbstractImportDataFromTemporaryUI.IDnotexistingintheSystem"));
					result =  false;
				}
				node.updateUI();
			}				
		}
		// Duplicates are checked after the lookups, and both checks must pass for true.
		boolean b = checkDuplicate(table);
		if(result && b) return true;
		return false; 
		
	}
	
	/**
	 * Walks every contract tab, refreshes its item and customer tables against the server and
	 * gathers one ImportContractPriceData per contract. The upload happens only if no row in any
	 * tab lowered canUpdate; on success the window is closed, otherwise a general data error is
	 * shown and the rows keep their error marks.
	 */
	private void importData() throws Exception
	{
		// Reset before the checks because checkFormat and checkPartMfgNumber can only set it
		// false; without the reset one earlier failure would block every later attempt.
		canUpdate = true; // first, set true;
		String contractNumber ="";
		ArrayList<ImportContractPriceData> datas = new ArrayList<ImportContractPriceData>();
				
		int count = tab.getComponentCount();
		for(int i=0;i<count;i++)
		{
			JTabbedPane child = (JTabbedPane) tab.getComponentAt(i);
			ImportContractPriceData data = new ImportContractPriceData();
			// The tab title is the "number,name" key from createTabbedPane. The part before the
			// first comma is what gets passed as the contract number.
			String title = tab.getTitleAt(i);
			contractNumber = title.substring(0, title.indexOf(','));
			data.setContractPrice(contractNumber); 
			
			boolean b;
			HyperElementTable itemTable = getTableFromTabbedPane(child,true);
			b = refreshNodeData(itemTable,contractNumber,true); // refresh node data first.
			if(!b)
				canUpdate =b;
			data.setItems(itemTable.getAllObject());
			
			HyperElementTable customTable = getTableFromTabbedPane(child,false);
			b =refreshNodeData(customTable,contractNumber,false);
			if(!b)
				canUpdate = b;
			data.setCustomers(customTable.getAllObject());

			datas.add(data);
		}
		if (canUpdate)
		{
			CompanySettingServerActionManager.getInstance().importContractPrice(datas);
			CommonUI.showMessage(this,CompanySettingsUtil.getString("ImportContractPriceFromFileUI.ImportContractPriceSuccuss") );
			dispose();
		}
		else
		{
			CommonUI.showMessage(this,CompanySettingsUtil.getString("ImportContractPriceFromFileUI.DataError") );
		}
		
	}
	
	/**
	 * Returns the first error found for an item row, or "" if none; customer rows always pass. The
	 * order is part type, then discount within 0 to 100 inclusive, then price of zero or more: a
	 * discount of 100 passes, 100.5 or -1 fails, and a price of 0 passes. Every failure also
	 * lowers canUpdate.
	 */
	public String checkFormat(BB2Node node)
	{
		Object o = node.getUserObject();
		if(o instanceof ContractPriceItemVO)
		{
			ContractPriceItemVO itemVO = (ContractPriceItemVO)o;
			String[] types = EngineeringConst.getPartTypes();
			boolean partTypeExist = false;
			for(String type : types)
			{				
				if( type.equals(itemVO.getPk().getPartType()))
				{
					partTypeExist = true;
					break;
				}				
			}
			if(!partTypeExist)
			{
				String error = CompanySettingsUtil.getString("ImportContractPriceFromFileUI.PartTypedosenotexist");
				canUpdate = false;
				return error;
			}
			
			if(itemVO.getDiscount().compareTo(new BigDecimal(100))>0 || itemVO.getDiscount().compareTo(BigDecimal.ZERO)<0)
			{
				canUpdate = false;
				return GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber");
			}
			
			if (itemVO.getListPrice().compareTo(BigDecimal.ZERO) >= 0)
			{
				return "";
			}
			else
			{
				canUpdate = false;
				return CompanySettingsUtil.getString("ImportContractPriceFromFileUI.InvalidPrice");
			}
		}
		return "";
	}
	
	/**
	 * Checks that each comma-separated MFG number entered for the row appears in the server's list
	 * in the ALL_MPN property. For example, "A1,B2" passes against "A1,B2,C3" and "A1,D4" fails.
	 * The split does not trim, so "A1, B2" fails because " B2" does not match "B2".
	 */
	private void checkPartMfgNumber(BB2Node node)
	{
		ContractPriceItemVO o = (ContractPriceItemVO)node.getUserObject();
		String mfgNumber = o.getMfgPartNumber();
		String mfgError = CompanySettingsUtil.getString("ImportContractPriceFromFileUI.MFGPartNumberError");
		if(mfgNumber !=null && !mfgNumber.isEmpty())
		{
			String all_mfg = (String) node.getClientProperty(ALL_MPN);
			
			String[] texts1 = mfgNumber.split(",");
			String[] texts2 = all_mfg.split(",");
			
			ArrayList<String> mfgs = new ArrayList<String>();
			ArrayList<String> all_mfgs = new ArrayList<String>();
			for(int i=0;i<texts1.length;i++)
			{
				mfgs.add(texts1[i]);
				
			}
			for(int i=0;i<texts2.length;i++)
			{
				all_mfgs.add(texts2[i]);
			}
			
			boolean result = all_mfgs.containsAll(mfgs); // mfgs must contain in all_mfgs.
			
			String text = (String)node.getClientProperty(ERROR);
			if(result)
			{
				// On success only the MFG message is removed, so other error text on the row
				// stays.
				if (text.contains(mfgError))
				{
					text = text.replace(mfgError, ""); 
				}				
			}
			else
			{
				// The message is appended once, on its own line, and never repeated on later
				// checks.
				if(!text.contains(mfgError))
					text = text+"\n"+mfgError;
				canUpdate = false;
			}
			node.putClientProperty(ERROR,text);
		}
		else
		{
			String text = (String)node.getClientProperty(ERROR);
			if (text.contains(mfgError))
			{
				text = text.replace(mfgError, "");
			}
			node.putClientProperty(ERROR,text);
		}
		
	}
	
	/**
	 * Builds the editable item table; part number and type share an editor chain so the MFG editor
	 * can see both keys of the row.
	 */
	private HyperElementTable createPartItemTable()
	{
		AbstractImportDataTable table = new AbstractImportDataTable()
		{
			@Override
			public ArrayList<ElementAttribute> getElementAttributes()
			{
				ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
				String prefix = "bb2.";
		
				ElementAttribute attribute;		
				
				attribute = HyperElementTable.createClientProperty(prefix+"pk.partNumber", SalesUtil.getString("ContractPriceItemVO.Part"), true);
				attribute.setEditorClass(PartNumberEditor.class.getName()+"@"+"pk.partType");
				attributes.add(attribute);
				
				attribute = HyperElementTable.createClientProperty(prefix+"pk.partType", SalesUtil.getString("ContractPriceItemVO.Type"), true,
						new CenteredRenderer());
				attribute.setEditorClass(PartTypeEditor.class.getName());
				attributes.add(attribute);
							
							
				attributes.add(HyperElementTable.createClientProperty(prefix+"description", SalesUtil.getString("ContractPriceItemVO.PartDescription"), false,true));
							
				attribute = HyperElementTable.createClientProperty(prefix+"mfgPartNumber", SalesUtil.getString("ContractPriceItemVO.MfgPartNumber"), true);
				attribute.setEditorClass(MfgPartEditor.class.getName()+"@"+"pk.partNumber,pk.partType");
				attributes.add(attribute);
				
				attributes.add(HyperElementTable.createClientProperty(prefix+"listPrice", SalesUtil.getString("ContractPriceItemVO.Price"), true,new ControlledDecimalRenderer()));				
				
				attributes.add(HyperElementTable.createClientProperty(prefix+"discount", SalesUtil.getString("ContractPriceItemVO.Discount"), true,new NumberRenderer()));
				
				attributes.add(HyperElementTable.createClientProperty(prefix+"comments", SalesUtil.getString("ContractPriceItemVO.Comments"), true,true));
				
				attributes.add(HyperElementTable.createClientProperty("delete", GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Delete"), false,new DeleteRenderer()));
				
				return attributes;
			}
		};
		table.setEditable(true);
		
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				// Skips events caused by this listener's own updates below, such as setting the
				// description or the error property.
				if(isUpdate)
					return;
				isUpdate = true;
				
				String name = TWaverUtil.getPropertyName(evt);				
				BB2Node node = (BB2Node)evt.getSource();			
				// A change to either key means a different part, so it is looked up again for its
				// description and MFG list, and duplicates are rechecked since two rows may now
				// match.
				if(name.equals("bb2.pk.partNumber")||name.equals("bb2.pk.partType"))
				{
					ContractPriceItemVO o = (ContractPriceItemVO)node.getUserObject();
					PartPK pk = new PartPK(o.getPk().getPartNumber(),o.getPk().getPartType());
					HashSet pks = new HashSet();
					pks.add(pk);
					try
					{
						HashMap<PartPK,ContractPriceItemVO> vos = CompanySettingServerActionManager.getInstance().findContractPriceItemByPartNumberList(o.getPk().getContractNumber(), pks);
						ContractPriceItemVO vo = vos.get(pk);
						if (vo == null)
						{
							node.putClientProperty(ERROR,GeneralUtil.getString("AbstractImportDataFromTemporaryUI.PartNotexistingintheSystem"));
							o.setDescription("");
							node.putClientProperty(ALL_MPN, "");
						}
						else
						{
							o.setDescription(vo.getDescription());
							node.putClientProperty(ALL_MPN, vo.getMfgPartNumber());
							node.putClientProperty(ERROR, ""); 
							if (vo.getMfgPartNumber() != null && !vo.getMfgPartNumber().isEmpty())
							{ // if has mfgPartNumber, check format
								checkPartMfgNumber(node);
							}
							else
							{
								// When the part has no MFG numbers on the server, any entered
								// value is cleared, as in refreshNodeData.
								o.setMfgPartNumber("");
							}
						}
						node.updateUI();
						checkDuplicate(table);
					}
					catch (ServerActionException e)
					{
						ClientUtil.showException(e);
					}
				}
				else if(name.equals("bb2.discount") ||name.equals("bb2.listPrice") ) // if discount or price is changed, check data
				{
					node.putClientProperty(ERROR,checkFormat(node));
					node.updateUI();
				}
				isUpdate = false;
			}			
		});		
		return table;
	}
	
	/**
	 * Builds the editable customer table; only the id column is meaningful input, the other
	 * columns show address info loaded for that id.
	 */
	private HyperElementTable createCustomTable()
	{
		AbstractImportDataTable table = new AbstractImportDataTable()
		{
			@Override
			public ArrayList<ElementAttribute> getElementAttributes()
			{
				ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
				String prefix = "bb2.";
		
				ElementAttribute attribute;
				
				attribute = HyperElementTable.createClientProperty(prefix+"pk.id", SalesUtil.getString("ContractPriceCustomerVO.CustomerID"), true);
				attribute.setEditorClass(CVAddressEditor.class.getName());
				attributes.add(attribute);
				
				attributes.add(HyperElementTable.createClientProperty(prefix+"customerInfo.name", SalesUtil.getString("ContractPriceCustomerVO.CustomerName")));
				
				attributes.add(HyperElementTable.createClientProperty(prefix+"customerInfo.city", SalesUtil.getString("ContractPriceCustomerVO.City")));
							
				attributes.add(HyperElementTable.createClientProperty(prefix+"customerInfo.state", SalesUtil.getString("ContractPriceCustomerVO.State")));
				
				attributes.add(HyperElementTable.createClientProperty(prefix+"customerInfo.country", SalesUtil.getString("ContractPriceCustomerVO.Country")));
				
				attributes.add(HyperElementTable.createClientProperty(prefix+"customerInfo.comments", SalesUtil.getString("ContractPriceCustomerVO.Comments")));
				
				attributes.add(HyperElementTable.createClientProperty("delete", GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Delete"), false,new DeleteRenderer()));
				
				return attributes;
			}
		};
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				String name = TWaverUtil.getPropertyName(evt);
				if(isUpdate)
					return;
				isUpdate = true;
				if (name.equals("bb2.pk.id"))
				{
					// The new id's address info replaces the row's customer info and its error is
					// cleared; whether the id exists is checked again at upload by
					// refreshNodeData.
					BB2Node node = (BB2Node) evt.getSource();
					String id = (String) evt.getNewValue(); // id changed
					CustomerVendorAddressInfoVO vo = CVAddressActionManager.getCustomerVendorAddressInfoVO(id);
					ContractPriceCustomerVO o = (ContractPriceCustomerVO)node.getUserObject();
					o.setCustomerInfo(vo);
					node.putClientProperty(ERROR,"");
					node.updateUI();
					checkDuplicate(table);
				}
				isUpdate = false;
			}
		});
		table.setEditable(true);
		return table;
	}
	
    /**
     * Renders a "Delete" link in each row; clicking it removes the selected row and rechecks
     * duplicates in the same table.
     */
    public static class DeleteRenderer extends DefaultHyperRenderer implements CustomRenderer
	{
		private HyperElementTable table;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			setText(getRendererHtmlText(GeneralUtil.getString("AbstractImportDataFromTemporaryUI.Delete"), isSelected));
			// Keeps the table it last painted for, which actionPerformed needs because a click
			// only supplies the parent component and value.
			if (table instanceof HyperElementTable)
				this.table = (HyperElementTable) table;
			return this;
		}

		@Override
		public boolean isHyperLinkable(JTable table, int row, int column)
		{
			return true;
		}

		public void actionPerformed(Component parent, Object value)
		{
			if (table != null)
			{
				table.deleteSelectedRow();
				// The owning window is found from the table, because this nested class is static
				// and has no reference to it.
				ImportContractPriceFromFileUI ui = (ImportContractPriceFromFileUI)ClientUtil.getClientUIForComponent(table);
				ui.checkDuplicate(table);
			}
		}
	}
	
	/**
	 * A row is empty when every column across the sheet's width is blank after trimming; such rows
	 * are skipped so gaps in the file are allowed.
	 */
	public static boolean isEmptyRow(Sheet sheet, int row)
	{
		int columnCount = sheet.getColumns();
		for (int i = 0; i < columnCount; i++)
		{
			String value = sheet.getCell(i, row).getContents();
			if (value != null && !value.trim().isEmpty())
			{
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns the inner pane for a "number,name" key, creating it with an items tab at index 0 and
	 * a customers tab at index 1; getTableFromTabbedPane relies on that order.
	 */
	private JTabbedPane createTabbedPane(String contractPriceNumber)
	{
		JTabbedPane tabbedPane = map.get(contractPriceNumber);
		if (tabbedPane == null)
		{
			tabbedPane = new JTabbedPane();
			tab.addTab(contractPriceNumber, tabbedPane);
			map.put(contractPriceNumber, tabbedPane);

			tabbedPane.addTab(SalesUtil.getString("ContractPriceUI.ContractItems"),new JScrollPane(createPartItemTable()));
			tabbedPane.addTab(SalesUtil.getString("ContractPriceUI.Customers"),new JScrollPane(createCustomTable()));
		}
		return tabbedPane;
	}
	
	/**
	 * true picks the item table at index 0 and false the customer table at index 1; each table is
	 * the single view of its scroll pane's viewport.
	 */
	private HyperElementTable getTableFromTabbedPane(JTabbedPane tab,boolean type)
	{
		JScrollPane jsp = null;
		if (type)
			jsp = (JScrollPane) tab.getComponentAt(0);
		else
			jsp = (JScrollPane) tab.getComponentAt(1);
		JViewport port = jsp.getViewport();
		return (HyperElementTable) (port.getComponent(0));
	}
	
	/**
	 * Marks every row whose user object equals another row's object and returns false if any
	 * exist; a null table counts as having no duplicates. Equality comes from the row objects'
	 * equals, so two rows compare by whatever that method uses.
	 */
	public boolean checkDuplicate(HyperElementTable table)
	{
		if(table == null)
			return true;
		boolean result = true;
		ArrayList list = table.getAllObjectToList();
		
		Iterator<BB2Node> it = table.getDataBox().getAllElementsReverse().iterator();
		while(it.hasNext())
		{
			BB2Node node =it.next(); 
			Object o = node.getUserObject();
			// Equal objects at different positions give different first and last indexes, so every
			// copy of a repeated row is marked, not just the later ones.
			if(list.indexOf(o)!=list.lastIndexOf(o))
			{			
				node.putClientProperty(DUPLICATE,duplicate);
				result = false;
			}
			else
			{
				node.putClientProperty(DUPLICATE,"");
				it.remove();
			}
		}

		return result;
	}
	
	/**
	 * Empties either the item tables or the customer tables of all loaded contracts before a new
	 * file of that kind is read, leaving the other kind untouched.
	 */
	private void clearData(boolean forItem)
	{
		HyperElementTable table;
		Iterator it = map.keySet().iterator();
		while(it.hasNext())
		{
			String key = (String)it.next();
			JTabbedPane tabbedPane = map.get(key);		
			table = getTableFromTabbedPane(tabbedPane,forItem);
			table.getDataBox().clear();		
		}
	}
}
