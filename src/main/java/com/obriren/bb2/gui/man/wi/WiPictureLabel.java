/*
 * Shows one work-instruction picture as a clickable thumbnail with an "itemNumber.extension"
 * caption, and adds itself to the given pane as soon as it is built. A click copies the picture's
 * keys into the shared MiscDocAgent and opens a SaveAndDeleteDialog. Open and Save first ask the
 * server whether a "WI_PICTURE" file exists for the agent, then download it on an
 * AbstractDetailThread: queryFromServer fetches and actionPerformed handles the result. Delete
 * asks for confirmation, deletes on the server and removes this panel from the pane. The agent is
 * only filled in mouseClicked, so downLoadFile and its button handlers expect a click to have
 * happened first.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.BB2File;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.WorkInstructionPictureVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.SaveAndDeleteDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class WiPictureLabel extends JPanel {
	
	/**
	 * Request object sent with every existence check, download and delete; its fields are
	 * rewritten from pic on each click.
	 */
	MiscDocAgent agent = new MiscDocAgent();
	/**
	 * Picture shown by this label; set to null once the picture is deleted.
	 */
	WorkInstructionPictureVO pic = null;
	/**
	 * Latest dialog opened by downLoadFile; the download threads dispose this field, not their
	 * dialog parameter.
	 */
	SaveAndDeleteDialog dialog = null;
	/**
	 * Container that holds this label; the constructor replaces this initial panel with the
	 * caller's pane, which is also where the label removes itself on delete.
	 */
	JPanel pane = new JPanel();
	
	/**
	 * Caption text, which is reused as the dialog title and as the default file name when saving.
	 */
	JLabel lbText = new JLabel();
	/**
	 * @param pdf picture
	 * @param pane pane
	 */
	public WiPictureLabel(WorkInstructionPictureVO pdf, JPanel pane) {
		super();		
		this.pane = pane;
		pic = pdf;
		setLayout(new BorderLayout());		
		setOpaque(false);
		JLabel lbIcon = new JLabel();
		lbIcon.setHorizontalTextPosition(SwingConstants.CENTER);
		lbIcon.setVerticalTextPosition(SwingConstants.CENTER);
		lbIcon.setHorizontalAlignment(SwingConstants.CENTER);
		lbIcon.setVerticalAlignment(SwingConstants.CENTER);
		lbIcon.setIcon(pdf.getPicture());
		// The icon is given a fixed 50x50 preferred size inside a black line border.
		lbIcon.setPreferredSize(new Dimension(50, 50));
		lbIcon.setBorder(BorderFactory.createLineBorder(Color.black));
		// The caption joins item number and extension, for example item 3 with extension "png"
		// gives "3.png".
		lbText.setText(new StringBuilder().append(pdf.getItemNumber()).append(".").append(pdf.getExtension()).toString());
		lbText.setHorizontalAlignment(SwingConstants.CENTER);
		lbText.setHorizontalTextPosition(SwingConstants.CENTER);
		add(lbIcon, BorderLayout.CENTER);
		add(lbText, BorderLayout.SOUTH);
		// Building the label is enough to place it in pane; revalidate makes the pane lay out the
		// new child.
		pane.add(this);
		pane.revalidate();
		
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		setToolTipText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.clickforlargepic"));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {	
				// Copying the keys on each click keeps the agent in step with pic; the sequence
				// number goes into the order number and getIi into the control number.
				agent.setPartNumber(pic.getPartNumber());
				agent.setPartType(pic.getPartType());
				agent.setPartFrom(pic.getPartFrom());
				agent.setSetId(pic.getSetId());
				agent.setOrderItemNumber(pic.getItemNumber());
				agent.setExtension(pic.getExtension());
				agent.setOrderNumber(pic.getSequenceNumber());
				// The client's local IP and hardware address travel with the request.
				agent.setLanIp(ClientUtil.getLocalIpAddress());
				agent.setMacAdd(ClientUtil.getHardwareAddress());
				agent.setControlNumber(pic.getIi());
				downLoadFile();
			}
			
		});
	}
	
	/**
	 * open a dialog which has delete, open and save button
	 */
	public void downLoadFile() {
		// A new dialog is built on every call and stored in the field, so the download threads
		// close this latest one.
		dialog = new SaveAndDeleteDialog(lbText.getText(), agent.getExtension());
		BB2UIButton btnDelete = dialog.getDeleteButton();
		btnDelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				deleteFile(dialog);
			}
		});
		BB2UIButton btnOpen = dialog.getOpenButton();
		btnOpen.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try {
					// If no file is found the message is shown and the dialog stays open; server
					// errors are reported instead of propagated.
					if (CompanySettingServerActionManager.getInstance().isFileExistent(agent, "WI_PICTURE")) {
						openFile(dialog);
					}else {
						ClientUtil.showMessage(dialog, ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.cannotfindfileinftp"));
					}
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}
		});
		BB2UIButton btnSave = dialog.getSaveButton();
		btnSave.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try {
					// Save uses the same existence check as Open before downloading.
					if (CompanySettingServerActionManager.getInstance().isFileExistent(agent, "WI_PICTURE")) {
						saveFile(dialog);
					}else {
						ClientUtil.showMessage(dialog, ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.cannotfindfileinftp"));
					}
				} catch (ServerActionException ex) {
					ClientUtil.showException(ex);
				}
			}
		});
		dialog.setVisible(true);
	}
	
	
	/**
	 * download the picture file and open it automatically
	 * @param dialog parent dialog
	 */
	public void openFile(SaveAndDeleteDialog dialog) {
		// The object returned by queryFromServer is expected as vo in actionPerformed, as a
		// BB2File.
		new AbstractDetailThread(dialog){
			public void actionPerformed(Object vo) throws java.lang.Exception {
				BB2File document = (BB2File) vo;
				// The dialog is disposed before the result is checked, so it closes whether or not
				// data arrived.
				WiPictureLabel.this.dialog.dispose();
				// A null result, which includes the server-error path below, or empty content only
				// shows the no-data notice.
				if (document == null || document.getContext() == null || document.getContext().length == 0) {
					CommonUI.showNoData(pane);
				}else{
					ClientUtil.createAndOpenFile(parent, document.getFilename(), agent.getExtension(), document.getContext());
				}
			}
			public Object queryFromServer() throws ServerActionException {
				try {	
					return ManServerActionManager.getInstance().downloadWorkInstructionPicture(agent);
				} catch (ServerActionException ex) {
					// Server errors are shown against pane and turned into null, so
					// actionPerformed then also reports no data.
					ClientUtil.showException(pane, ex);
					return null;
				}
			}
		}.execute();
	}
	
	/**
	 * delete the picture file
	 * @param dialog parent dialog
	 */
	public void deleteFile(SaveAndDeleteDialog dialog) {
		// Any answer other than OK leaves everything unchanged.
		boolean del = CommonUI.showWarningConfirm(this, ManufacturingUtil.getString("WiPictureUI.Areyousuretodelete"), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
		if (del) {			
			try {
				// An existing server file is deleted through the agent; otherwise the record is
				// deleted by pic.getIi() if that is set; if neither applies, nothing is deleted on
				// the server but the thumbnail is still removed.
				if (CompanySettingServerActionManager.getInstance().isFileExistent(agent, "WI_PICTURE")) {
					ManServerActionManager.getInstance().deleteWorkInstructionPicture(agent);
				}else if (pic.getIi() != null){
					ManServerActionManager.getInstance().deleteWorkInstructionPicture(pic.getIi());
				}
				// The picture is cleared and the panel is detached, then the pane is laid out and
				// repainted so the thumbnail disappears at once.
				pic = null;
				dialog.dispose();
				pane.remove(this);
				pane.revalidate();
				pane.invalidate();
				pane.repaint();
				pane.updateUI();
			} catch (ServerActionException e) {
				// On a server failure the dialog and the thumbnail stay in place.
				ClientUtil.showException(this, e);
			}
		}
	}

	/**
	 * save the picture file in the selected path from file system
	 * @param dialog parent dialog
	 */
	public void saveFile(SaveAndDeleteDialog dialog) {
		// Same download flow as openFile, but the bytes are written to a path the user picks.
		new AbstractDetailThread(dialog){
			public void actionPerformed(Object vo) throws java.lang.Exception {
				BB2File document = (BB2File) vo;
				WiPictureLabel.this.dialog.dispose();				
				if (document == null || document.getContext() == null || document.getContext().length == 0) {
					CommonUI.showNoData(pane);
				}else{
					byte[] data = document.getContext();
					String type = agent.getExtension();
					JFileChooser chooser = new JFileChooser();
					// The chooser starts at the caption, e.g. "3.png", relative to its current
					// directory.
					chooser.setSelectedFile(new File(lbText.getText()));
					// The filter follows the extension, compared case-insensitively; jpeg, jpg,
					// gif and png share the image filter, and other extensions get no filter.
					if (type.equalsIgnoreCase("pdf")) chooser.setFileFilter(FileChooserManager.PDF_FILTER);
					else if (type.equalsIgnoreCase("dwf")) chooser.setFileFilter(FileChooserManager.DWF_FILTER);
					else if (type.equalsIgnoreCase("dwg")) chooser.setFileFilter(FileChooserManager.DWG_FILTER);
					else if (type.equalsIgnoreCase("zip")) chooser.setFileFilter(FileChooserManager.ZIP_FILTER);
					else if (type.equalsIgnoreCase("xls")) chooser.setFileFilter(FileChooserManager.XLS_FILTER);
					else if (type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("gif") || type.equalsIgnoreCase("png")) chooser.setFileFilter(FileChooserManager.IMAGE_FILTER);
					int returnVal = chooser.showSaveDialog(pane);
					// Cancel or closing the chooser returns without writing anything.
					if(returnVal != JFileChooser.APPROVE_OPTION) {
					   return;
					}
					String fileName = chooser.getSelectedFile().getAbsolutePath();
					if (fileName == null) return;
					// The extension is appended when missing, compared in upper case: "C:\tmp\3"
					// with type "png" becomes "C:\tmp\3.png", while "3.PNG" is kept as is.
					if (!fileName.toUpperCase().endsWith(new StringBuilder(".").append(type.toUpperCase()).toString())) fileName += new StringBuilder(".").append(type).toString();
					try{
						// Any existing file at that path is overwritten with the whole downloaded
						// array; write errors are shown against pane.
						FileOutputStream output = new FileOutputStream(fileName);
						output.write(data);
						output.close();
						ClientUtil.showMessage(pane, QualityUtil.getString("OpenAndSaveDialog.downloadsuccess"));
					}catch(Exception ex){
						ClientUtil.showException(pane, ex);
					}
				}
		}
		
		// Errors are handled as in openFile: shown, then null, which leads to the no-data notice.
		public Object queryFromServer() throws ServerActionException {
			try {
				return ManServerActionManager.getInstance().downloadWorkInstructionPicture(agent);
			} catch (ServerActionException ex) {
				ClientUtil.showException(pane, ex);
				return null;
			}
		}
		}.execute();
	}
	
	
}
