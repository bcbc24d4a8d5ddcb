/*
 * Shows one salesman as a tabbed detail screen with general and home-information tabs above a
 * button bar. setVO copies a SalesmanVO into both tab panes and the lookup box. retrieveVO reloads
 * from the server by primary key, and typed lookups go through getLookUpPK and then
 * retrieveVO(key). The edit and add buttons open the salesman wizard or the add dialog as new
 * main-window tabs.
 */
package com.obriren.bb2.gui.sales.salesman;

import com.obriren.bb2.common.SalesmanVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.SalesServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SalesmanUI extends ClientUI implements DetailUI {
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel mainPane = new JPanel();

	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,refresh,edit,add,lookup|close");

	JTabbedPane tab = new JTabbedPane();

	BorderLayout mainPaneLayout = new BorderLayout();

	SalesmanUIGeneralPane generalPane = new SalesmanUIGeneralPane();
	SalesmanUIHomeInfoPane homeInfoPane = new SalesmanUIHomeInfoPane();
	/**
	 * Null until setVO; the edit button and both retrieveVO methods read its id, so they need a VO
	 * to have been set first.
	 */
	SalesmanVO vo = null;

	public SalesmanUI() {
		try {
			init();
			ClientUtil.setHighlightComponent(generalPane.txtID);
			ClientUtil.setupWindow(this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns a fresh copy from the server without storing it in vo or refreshing the panes.
	 */
	public Object retrieveVO()throws ServerActionException {
		return SalesServerActionManager.getInstance().getSalesmanByPk(
				vo.getSalesmanId());
	}

	/**
	 * A null VO is stored but leaves every field as it was. The title is the first name followed
	 * by the localized properties text built around a space plus the last name.
	 */
	public void setVO(SalesmanVO vo) {
		this.vo = vo;
		if (vo != null) {
			windowButtonPane.getLookUpPane().setLookupText(vo.getSalesmanId() + "");
			setTitle(vo.getFirstName() + SalesUtil.getString("SalesmanUI.0Properties",
					" " + vo.getLastName()));

			generalPane.txtID.setText(vo.getSalesmanId() + "");
			generalPane.txtLastName.setText(vo.getLastName());
			generalPane.txtFirstName.setText(vo.getFirstName());
			generalPane.txtWorkAddress.setText(vo.getWorkAddress());
			generalPane.txtDepartment.setText(vo.getDepartment());
			generalPane.txtComUnit.setText(vo.getCompanyUnitId());
			generalPane.txtPhone.setText(vo.getPhone());
			generalPane.txtExtension.setText(vo.getExtension());
			generalPane.txtEmail.setText(vo.getEmail());
			generalPane.btnEmail.setEmail(vo.getEmail());
			generalPane.txtStartDate.setText(ClientUtil.getDateLocalString(vo
					.getStartDate()));
			generalPane.txtUserName.setText(vo.getUserName());
			generalPane.txtStatus.setText(vo.getStatus());
			generalPane.txtSecurityLevel.setText(vo.getSecurityLevel());

			homeInfoPane.txtHomeAddress.setText(vo.getHomeAddress());
			homeInfoPane.txtAddress1.setText(vo.getAddress1());
			homeInfoPane.txtAddress2.setText(vo.getAddress2());
			homeInfoPane.txtCity.setText(vo.getCity());
			homeInfoPane.txtState.setText(vo.getState());
			homeInfoPane.txtZip.setText(vo.getZip());
			homeInfoPane.txtCountry.setText(vo.getCountry());
			homeInfoPane.txtHomePhone.setText(vo.getHomePhone());

			homeInfoPane.txtEmergencyContact.setText(vo.getEmergencyContact());
			homeInfoPane.txtSpouseName.setText(vo.getWifeName());
			homeInfoPane.txtComment.setText(vo.getComments());

			// Status and security level are stacked as HTML over both picture labels, which show
			// the same image.
			String pictureTitle = "<html><center>" + vo.getStatus() + "<br>"
					+ vo.getSecurityLevel();
			generalPane.lbPicture.setPicture(pictureTitle, vo.getPicture());
			homeInfoPane.lbPicture.setPicture(pictureTitle, vo.getPicture());
		}
	}

	private void init() {
		this.setLayout(borderLayout1);
		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(10);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		this.setTitle(SalesUtil.getString("SalesmanUI.Title"));

		mainPane.add(tab, "Center");

		tab.add(generalPane, SalesUtil.getString("SalesmanUI.General"));
		tab.add(homeInfoPane, SalesUtil.getString("SalesmanUI.HomeInformation"));

		add(windowButtonPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);

		// Reads the id of the current vo when clicked, so the wizard edits whichever record is
		// shown at that moment.
		windowButtonPane.getUpdateButton().addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						ClientUI ui = SalesmanActionManager
								.createUpdateUI(SalesmanUI.this, vo
										.getSalesmanId());
						MainUI.getInstance().showTab(ui);
					}
				});
		windowButtonPane.getAddButton().
			addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					ClientUI ui = AddUI.createAddDialog(new SalesmanAddPane(), SalesUtil.getString("SalesmanHomePage.AddSalesmanTitle"));
					MainUI.getInstance().showTab(ui);
					
				}
			});

	}

	/**
	 * A null key reloads the shown record. Otherwise the lookup box text must pass isInteger, and
	 * the key is parsed into the id. A found record replaces vo and is returned, but the panes are
	 * not refilled here; a missing record or invalid text returns null and keeps the old vo.
	 */
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		SalesmanVO temp;
		if(key == null){
			temp = SalesServerActionManager.getInstance().getSalesmanByPk(vo.getSalesmanId());
		}else{
			if(!ClientUtil.isInteger(SalesUtil.getString("SalesmanUI.SalesmanID"),windowButtonPane.getLookUpPane().getTextField(),this))
				return null;
			temp = SalesServerActionManager.getInstance().getSalesmanByPk(new Integer(ClientUtil.getStringNumber(key.toString())));
		}
		if(temp != null){
			vo = temp;
			return vo;
		} else
			return null;
	}

	/**
	 * Passes the typed lookup text on unchanged as the key, so parsing happens in retrieveVO.
	 */
	@Override
	public Object getLookUpPK(String text) {
		return text;
	}

}
