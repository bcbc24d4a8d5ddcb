/*
 * Read-only tabbed pane showing one work instruction sequence: tools, estimated and average times,
 * work center, description, status labels and pictures. setSeq stores the sequence, fills the
 * fields and asks the server for the work center description. The add button runs addPicture,
 * which reads a chosen file into the shared MiscDocAgent and uploads it on a background thread.
 * The returned picture is then shown and added to the sequence's picture set. The browse button
 * beside the work center number opens the work center, or its group when no work center matches.
 * setSeq must run before addPicture, because addPicture reads vo.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.WorkCenterVO;
import com.obriren.bb2.common.WorkInstructionPictureVO;
import com.obriren.bb2.common.WorkInstructionSequenceVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.man.workcenter.WorkCenterGroupActionManager;
import com.obriren.bb2.gui.man.workcenter.WorkCenterUI;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

@SuppressWarnings("serial")
public class WorkInstructionSeqItemPane extends JTabbedPane {

	/**
	 * One agent is reused for every upload, and addPicture overwrites its fields before each one.
	 */
	MiscDocAgent agent = new MiscDocAgent();
	
	JTextField txtWCDescription = new DisplayTextField();
	JTextField txtWCNumber=new DisplayTextField();
	JTextField txtEstHours=new DisplayTextField();
	JTextField txtAvgSetup=new DisplayTextField();
	JTextField txtAvgHours=new DisplayTextField();
	JTextField txtEstSetUp=new DisplayTextField();
	JTextField txtToolMaster=new DisplayTextField();
	JTextField txtToolList=new DisplayTextField();
	JTextArea txtContent = new JTextArea();
	JLabel lbStatus = new JLabel();
	JLabel lbSpecialProcess = new JLabel();
	JLabel lbOutsourcing = new JLabel();
	/**
	 * Null until setSeq runs, while addPicture and getNextItemNumber dereference it.
	 */
	WorkInstructionSequenceVO vo = null;
	AddButton btnAddPicture = new AddButton();
	/**
	 * Holds the picture labels followed by the add button. Adding the button again moves it to the
	 * end, because Swing removes a component from its current parent before adding it.
	 */
	JPanel picPane = new JPanel(new FlowLayout(
			FlowLayout.CENTER, 5, 0));
	
	public WorkInstructionSeqItemPane(){
		init();

		WindowUtil.setBackground(this);
	}
	private void init() {
		JPanel mainPanel = ClientUtil.createGeneralPane("");
		JPanel bodyPanel = new JPanel();
		// Twelve columns of alternating label and field and four rows, with the last row holding
		// the picture strip.
		bodyPanel.setLayout(new TableLayoutEx(new double[] {
				-2,-1,-2,-1,-2,-1,-2,-1,-2,-1,-2,-1},
				new double[] {-2,-2,-2,-1}, 15, 5));
		mainPanel.add(bodyPanel);
		super.add(mainPanel);

		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.ToolMaster")), "0,0");
		bodyPanel.add(txtToolMaster, "1,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.ToolList")), "2,0");
		bodyPanel.add(txtToolList, "3,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.EstSetup")), "4,0");
		bodyPanel.add(txtEstSetUp, "5,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.EstHours")), "6,0");
		bodyPanel.add(txtEstHours, "7,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AvgSetup")), "8,0");
		bodyPanel.add(txtAvgSetup, "9,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AvgHours")), "10,0");
		bodyPanel.add(txtAvgHours, "11,0");
	
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.WorkCenter")), "0,1");
		BrowserButton btnWC = new BrowserButton();
		btnWC.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) { btnWC_actionPerformed(e); }
		});
		
		JPanel workCenterPanel = new JPanel();
		workCenterPanel.setLayout(new BorderLayout());
		workCenterPanel.add(txtWCNumber, BorderLayout.CENTER);
		workCenterPanel.add(btnWC, BorderLayout.EAST);
		// Constraints of the form "c1,r1,c2,r2" span cells, so the number field and its browse
		// button cover columns 1 and 2.
		bodyPanel.add(workCenterPanel, "1,1,2,1");
		bodyPanel.add(txtWCDescription, "3,1,8,1");
		bodyPanel.add(lbStatus, "9,1,9,2,l,t");
		bodyPanel.add(lbSpecialProcess, "10,1,10,2,l,t");
		lbOutsourcing.setText("lbOutsourcing");
		bodyPanel.add(lbOutsourcing, "11,1,10,2,l,t");
		bodyPanel.add(new JScrollPane(txtContent), "0,2,8,2");
		
		txtContent.setEditable(false);
		picPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		picPane.add(btnAddPicture);
		btnAddPicture.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AddFile"));
		btnAddPicture.setIcon(IconStore.OPEN_ICON);
		btnAddPicture
				.addActionListener(new ActionListener(){
					public void actionPerformed(ActionEvent e) { addPicture(); }
				});
	
		bodyPanel.add(picPane, "0,3,11,3");
		
	}
	
	// next picture number: highest existing numeric item number plus one, zero-padded to three digits
	private String getNextItemNumber(){
		
		String result = "001";
		
		if (vo.getWorkInstructionPictures() != null) {
			int max = 0;
			Iterator it = vo.getWorkInstructionPictures().iterator();
			while (it.hasNext()) {
				WorkInstructionPictureVO pic = (WorkInstructionPictureVO) it.next();
				if (pic != null) {
					try {
						// Integer.valueOf throws NumberFormatException for null or non-numeric
						// item numbers, so those pictures are skipped without stopping the scan.
						int value = Integer.valueOf(pic.getItemNumber());
						max = Math.max(max, value);
					} catch (NumberFormatException nx) {
					}
				}
			}
			// With no pictures in the set, max stays 0 and the result is "1". A null set keeps the
			// default "001".
			result = (max + 1) + "";
		}
		
		// Left-pads to three digits: "2" becomes "002", "11" becomes "011", and "1000" stays as it
		// is.
		for (;result.length()<3;) result = "0" + result;
		
		return result;
	}
	
	private void showPictureInPane(WorkInstructionPictureVO pic) {
		if (pic != null) {
			new WiPictureLabel(pic, picPane);
		}
	}
	
	/**
	 * Asks for a file, then a picture number defaulting to getNextItemNumber, fills the agent with
	 * the file bytes, part key, size and icon, and uploads it.
	 */
	private void addPicture() {
		File file = FileChooserManager.getSelectedFile(this, new FileFilter[] {
				FileChooserManager.ALL_FILTER,
				FileChooserManager.IMAGE_FILTER });
		if (file != null) {
			
			String defaultValue = getNextItemNumber();
			
			String itemNumber = 
				CommonUI.getInputText(this, "Picture Number", defaultValue);
			// Cancelling the prompt, or leaving it empty, abandons the upload.
			if (itemNumber == null || "".equals(itemNumber)) return;
			
			try {
				ImageIcon image = new ImageIcon(file.toURI().toURL());
				int i = 50;
				// The 50x50 thumbnail is stored only when the file type counts as a picture.
				ImageIcon thumbnail = ClientUtil.getThumbnail(image.getImage(), 50, 50, null);
				if (image != null) {
					// The whole file is read into memory and sent as the document body, with its
					// length recorded in docLength.
					FileInputStream fin = new FileInputStream(file);
					byte[] arr = new byte[fin.available()];
					fin.read(arr);
					fin.close();
					agent.setDocName(file.getName());
					agent.setDocLength(arr.length);
					agent.setDocument(arr);
					agent.setPartNumber(vo.getPk().getPartNumber());
					agent.setPartType(vo.getPk().getPartType());
					agent.setPartFrom(vo.getPk().getPartFrom());
					agent.setSetId(vo.getPk().getSetId());
					agent.setWidth((short) image.getIconWidth());
					agent.setHeight((short) image.getIconHeight());
					agent.setOrderItemNumber(itemNumber);
					String type = ClientUtil.getFileExtension(file);
					agent.setExtension(type);
					agent.setOrderNumber(vo.getPk().getSequenceNumber());
					// Files that are not pictures get the system icon from FileChooserManager
					// instead of the scaled image.
					if (ClientUtil.isPic(type)) {
						agent.setPicture(thumbnail);
					} else {
						thumbnail = (ImageIcon)FileChooserManager.getIcon(file);
						agent.setPicture(thumbnail);
					}
					agent.setLanIp(ClientUtil.getLocalIpAddress());
					agent.setMacAdd(ClientUtil.getHardwareAddress());
					new AbstractDetailThread(this) {
						@Override
						public void actionPerformed(Object vo) throws Exception {
							WorkInstructionPictureVO pic = (WorkInstructionPictureVO) vo;
							showPictureInPane(pic);
							// The picture set is created on first use, so that the next
							// getNextItemNumber counts this upload.
							if (WorkInstructionSeqItemPane.this.vo.getWorkInstructionPictures() == null)
								WorkInstructionSeqItemPane.this.vo.setWorkInstructionPictures(new HashSet());
							WorkInstructionSeqItemPane.this.vo.getWorkInstructionPictures().add(pic);
							// Moves the add button back behind the new picture.
							picPane.add(btnAddPicture);
						}
						@Override
						public Object queryFromServer() throws ServerActionException {
							return ManServerActionManager.getInstance()
									.uploadWorkInstructionPicture(agent);
						}
					}.execute();
				}
			} catch (Exception ex) {
				ClientUtil.showException(this, ex);
			}
		}
	}
	
	/**
	 * A null argument clears the stored sequence but leaves the fields showing their previous
	 * text.
	 */
	public void setSeq(WorkInstructionSequenceVO vo){
		this.vo =vo;
		if(vo!=null){
			txtAvgHours.setText(getTimeString(vo.getAvgHoursH(),vo.getAvgHoursM(),vo.getAvgHoursS()));
			txtAvgSetup.setText(getTimeString(vo.getAvgSetupH(),vo.getAvgSetupM(),vo.getAvgSetupS()));
			txtContent.setText(vo.getDescription());
			txtEstHours.setText(getTimeString(vo.getEstHoursH(),vo.getEstHoursM(),vo.getEstHoursS()));
			txtEstSetUp.setText(getTimeString(vo.getEstSetupH(),vo.getEstSetupM(),vo.getEstSetupS()));
			
			txtToolList.setText(vo.getToolNumber());
			txtToolMaster.setText(vo.getToolNumber());
			
			// Cleared first so the description of an earlier work center does not remain when the
			// lookup returns null or fails.
			txtWCDescription.setText("");
			txtWCNumber.setText(vo.getWorkCenter());
			
			try {
				// This lookup runs on the calling thread, and a failure is reported without
				// stopping the rest of the fill.
				WorkCenterVO o = ManServerActionManager.getInstance().getWorkCenterById(vo.getWorkCenter());
				if (o != null) txtWCDescription.setText(o.getDescription());
			} catch (ServerActionException se) {
				se.printStackTrace();
				CommonUI.showException(this, se);
			}
			
			// Resource keys are built from the value with spaces removed, so a status of "On Hold"
			// looks up "GeneralStatusComboBox.OnHold".
			lbStatus.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Status",
					BB2Translator.getString("GeneralStatusComboBox."+vo.getStatus().trim().replaceAll(" ",""))));
			lbSpecialProcess.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Specialprocess",
					PurchasingUtil.getString("MrpHomePage."+vo.getSpecialProcess().trim().replaceAll(" ", ""))));
			lbOutsourcing.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Outsourcing",
					PurchasingUtil.getString("MrpHomePage."+vo.getOutSourcing().trim().replaceAll(" ", ""))));
		
			// show the existing pictures, followed by the add button
			if (vo.getWorkInstructionPictures() != null) {
				Iterator it = vo.getWorkInstructionPictures().iterator();
				while (it.hasNext()) {
					WorkInstructionPictureVO pic = (WorkInstructionPictureVO) it.next();
					showPictureInPane(pic);
				}
				// When the set is null the button stays where init placed it.
				picPane.add(btnAddPicture);
			}
		}
	}
	/**
	 * An empty number does nothing. A number that matches no work center is treated as a work
	 * center group.
	 */
	void btnWC_actionPerformed(ActionEvent e) { 
		try {
			String wc = txtWCNumber.getText();
			if (wc == null || wc.equals("") == true) return;
			WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(wc);
			if (vo == null) {
				WorkCenterGroupActionManager.showWorkCenterGroup(this, wc);
			} else {
				WorkCenterUI ui = new WorkCenterUI();
				ui.setVO(vo);
				MainUI.getInstance().showTab(ui);
			}
		} catch(Exception ex) {
			ClientUtil.showException(ex);
		} 
	}	
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// The preferred width is pinned to 100 and the layout's height is kept, so long text or
		// many pictures do not widen this pane's preferred size.
		size.width = 100;
		return size;
	}
	/**
	 * Joins the positive parts with their unit labels: 1, 0, 30 gives "1" + hour + "30" + second.
	 * When no part is positive, h is shown with the hour label, so 0, 0, 0 gives "0" + hour.
	 */
	public static String getTimeString(int h, int m, int s) {
		String text = "";

		if (h > 0)
			text += h
					+ ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour");
		if (m > 0)
			text += m
					+ ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes");
		if (s > 0)
			text += s
					+ ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second");

		if ("".equals(text))
			text = h + ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour");

		return text;
	}
}
