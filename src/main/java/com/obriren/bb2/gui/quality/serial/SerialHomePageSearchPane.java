/*
 * Serial-number search form on the home page with seven inputs: serial, part number, part type,
 * work, purchase and sales order, and reference. These are given to the base pane as matching
 * arrays of labels and components, plus the search button text. getSearchResultUI() returns a list
 * UI whose paged query and total count both pass the same seven values, read by position, to the
 * quality server, so the count describes the same rows the pages return. The values are read again
 * on each call rather than copied when the list is made.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.part.PartTypeWithAllComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class SerialHomePageSearchPane extends HomePageMultiRowSearchPane {

	public SerialHomePageSearchPane() {
		super(new String[] { QualityUtil.getString("SerialHomePageSearchPane.SerialNumber"), 
				QualityUtil.getString("SerialHomePageSearchPane.PartNumber"), 
				QualityUtil.getString("SerialHomePageSearchPane.PartType"), 
				QualityUtil.getString("SerialHomePageSearchPane.WONumber"),
				QualityUtil.getString("SerialHomePageSearchPane.PONumber"), 
				QualityUtil.getString("SerialHomePageSearchPane.SONumber"), 
				QualityUtil.getString("SerialHomePageSearchPane.RefNumber") }, new JComponent[] {
				new JTextField(), new PartNumberBrowsePane(), new PartTypeWithAllComboBox(), new JTextField(),
				new JTextField(), new JTextField(), new JTextField() }, QualityUtil.getString("SerialHomePageSearchPane.Search"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		SerialNumberListUI ui = new SerialNumberListUI() {

			// The getValue indexes follow the array order in the constructor, 0 for serial through
			// 6 for reference. Reordering the arrays means renumbering these getters.
			private String getSerialNumber() {
				return (String) getValue(0);
			}

			private String getPartNumber() {
				return (String) getValue(1);
			}

			private String getPartTyper() {
				return (String) getValue(2);
			}

			private String getWONumber() {
				return (String) getValue(3);
			}

			private String getPONumber() {
				return (String) getValue(4);
			}

			private String getSONumber() {
				return (String) getValue(5);
			}

			private String getRefNumber() {
				return (String) getValue(6);
			}

			// Fetches one page of matches, passing the seven filters followed by firstIndex and
			// maxLength.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return QualityServerActionManager.getInstance().findSerialNumbersBySerialNumber(getSerialNumber(),
						getPartNumber(), getPartTyper(), getWONumber(), getPONumber(), getSONumber(), getRefNumber(),
						firstIndex, maxLength);
			}

			// Takes the same filters in the same order as queryFromServer, without the paging
			// arguments. Keep the two calls in step when a filter is added.
			public int getTotalCount() throws ServerActionException {
				return QualityServerActionManager.getInstance().getSerialNumbersCountBySerialNumber(getSerialNumber(), 
						getPartNumber(),
						getPartTyper(), getWONumber(), getPONumber(), getSONumber(), getRefNumber());
			}

			public String getHeaderTitle() {
				return QualityUtil.getString("SerialHomePageSearchPane.Search");
			}
		};
		return ui;
	}

}
