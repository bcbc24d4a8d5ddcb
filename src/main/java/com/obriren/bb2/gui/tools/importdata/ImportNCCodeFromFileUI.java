/*
 * Reads non-conformance codes from a spreadsheet, taking the code from cell column 0 and its local
 * description from column 1. It validates each code and sends the list to the server's temporary
 * store with importTempNccode. The table shows two "bb2." client-property columns, code and local
 * description. A nested cell renderer shows the "en" entry from a HashSet of description objects.
 */
package com.obriren.bb2.gui.tools.importdata;

import com.obriren.bb2.common.NonConformanceCodeDescriptionPK;
import com.obriren.bb2.common.NonConformanceCodeDescriptionVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jxl.Sheet;

import twaver.ElementAttribute;

public class ImportNCCodeFromFileUI extends AbstractImportDataFromFileUI{


	@Override
	public String checkFormat(BB2Node node) {
		String error="";
		NonConformanceCodeVO vo=(NonConformanceCodeVO)node.getUserObject();
		String code=vo.getCode();
		String description=vo.getLocalDescription();
		// An empty code and a wrong format give different messages, and both can be followed by
		// the description message. For example, code "" with no description gives "The Code Can't
		// be Empty\nDescription needed".
		if("".equals(code)){
			error="The Code Can't be Empty";
		}else{
			// Pattern.matches must match the whole string, so the code has to be exactly one ASCII
			// letter or exactly two digits. For example, "A" and "07" pass, while "AB", "7" and
			// "A1" fail.
			if(!Pattern.matches("[a-zA-Z]", code) && !Pattern.matches("[0-9]{2}", code)){
				error="Iligal format, should be one Letter or two digigt";
			}
		}
		if(description==null ||"".equals(description)){
			error+="\nDescription needed";
			return error;
		}

		return error;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public ArrayList<ElementAttribute> getElementAttributes() {
			ArrayList<ElementAttribute> attributes = new ArrayList();
			String temp;
			temp = "bb2.";
			attributes.add(HyperElementTable.createClientProperty((temp + "code"),QualityUtil.getString("NonConformanceCodeVO.Code"),true));
			// Only the description column passes the extra fourth true flag.
			attributes.add(HyperElementTable.createClientProperty((temp + "localDescription"),QualityUtil.getString("NonConformanceCodeVO.localDescription"),true,true));
			return attributes;
		}



	@Override
	public Object getRowDataFromFile(Sheet sheet, int row){
		NonConformanceCodeVO vo =new NonConformanceCodeVO();
		// Column 1 is treated as the Chinese description, and the same text becomes the VO's local
		// description.
		String code=sheet.getCell(0, row).getContents();
		String cn=sheet.getCell(1, row).getContents();
		vo.setCode(code);
		HashSet<NonConformanceCodeDescriptionVO> descriptions=new HashSet<NonConformanceCodeDescriptionVO>();
		//for cn
		NonConformanceCodeDescriptionVO cnDescriptionVO =new NonConformanceCodeDescriptionVO();
		cnDescriptionVO.setDescription(cn);
		cnDescriptionVO.setPk(new NonConformanceCodeDescriptionPK(code, "cn"));
		descriptions.add(cnDescriptionVO);
		vo.setLocalDescription(cn);
		return vo;
	}



	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public boolean importData(ArrayList objs) throws ServerActionException {
		// Sends the whole list in one call and reports success unconditionally; a failure arrives
		// only as a ServerActionException.
		CompanySettingServerActionManager.getInstance().importTempNccode(objs);
		return true;
	}


	/**
	 * A table cell renderer that replaces the default text with the English description when the
	 * cell value is a HashSet of NonConformanceCodeDescriptionVO objects.
	 */
	public static class NCCodeDescriptionRenderer extends DefaultTableCellRenderer {

		/**
		 * Shows the English description of a set of code descriptions.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			// Calling super first applies the selection and focus styling and the default text.
			// That text stays when the value is not a HashSet or has no "en" entry.
			super.getTableCellRendererComponent(table, value, isSelected,hasFocus,row,column);
			if(value instanceof HashSet){
				// HashSet order is unspecified, so if several entries have language "en", the
				// shown one is whichever the iterator reaches first. Elements of other types are
				// skipped.
				for(Iterator it=((HashSet)value).iterator();it.hasNext();){
					Object o=it.next();
					if(o instanceof NonConformanceCodeDescriptionVO){
						NonConformanceCodeDescriptionVO vo =(NonConformanceCodeDescriptionVO)o;
						if(vo.getPk().getLanguage().equals("en")){
							this.setText(vo.getDescription());
							break;
						}
					}
				}
			}
			return this;
		}


	}

}
