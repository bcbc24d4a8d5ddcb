/*
 * Provides one update-wizard step that edits a PrintTemplateVO's type id, template file and
 * comments. The constructor lays out the fields and fills them from the VO when one is given. It
 * also wires the file button to setFile, which reads the chosen file into the byte array.
 * beforeLeave copies the field values and those bytes back into the same VO. With a null VO the
 * fields start empty and nothing is written back.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.print.template.TemplatePrintGenerator;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;

public class UWPrintTemplatePane extends JPanel implements UpdateStep {

	PrintTemplateVO vo = null;
	private PrintTemplateTypeTextField txtId = new PrintTemplateTypeTextField();
	private DisplayTextField txtFile = new DisplayTextField();
	private JTextArea txtComments = new JTextArea();
	/**
	 * Template content, taken from the VO or from the last chosen file; it is kept apart from the
	 * file name shown in txtFile.
	 */
	private byte[] file = null;
	
	
	public UWPrintTemplatePane(PrintTemplateVO vo){
		
		this.setLayout(new TableLayout(5,5));
		this.add(new JLabel(CompanySettingsUtil.getString("PrintTemplateDetailUI.Id")));
		this.add(txtId);
		
		this.add(new JLabel(CompanySettingsUtil.getString("PrintTemplateDetailUI.TemplateFile")));
		JPanel filePane = new JPanel(new BorderLayout(5,0));
		filePane.add(txtFile);
		OpenFileButton btnFile = new OpenFileButton();
		filePane.add(btnFile,BorderLayout.EAST);
		this.add(filePane);
		
		this.add(new JLabel(CompanySettingsUtil.getString("PrintTemplateDetailUI.Comments")));
		this.add(new JScrollPane(txtComments));
		txtComments.setRows(3);
		
		if(vo != null){
			this.vo = vo;
			// txtId shows the localized type label, but its getText later hands back this raw id
			// for beforeLeave.
			txtId.setText(vo.getId());
			txtComments.setText(vo.getComments());
			txtFile.setText(vo.getFileName());
			file = vo.getFile();
		}
		
		btnFile.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				setFile();
			}
		});
	}
	
	/**
	 * When the chooser returns null, the earlier file name and bytes are left unchanged.
	 */
	private void setFile(){
		File f = FileChooserManager.getSelectedFile(this, new FileFilter[]{FileChooserManager.XLS_FILTER,FileChooserManager.ALL_FILTER});
		if(f != null){
			txtFile.setText(f.getName());
			file = TemplatePrintGenerator.getBytesFromFile(f);
		}
	}
	
	/**
	 * Writes into the VO passed to the constructor and always returns true, so leaving this step
	 * is never blocked.
	 */
	public boolean beforeLeave() {
		if(vo != null){
			vo.setId(txtId.getText());
			vo.setComments(txtComments.getText());
			vo.setFileName(txtFile.getText());
			vo.setFile(file);
		}
		return true;
	}

	public boolean beforeFinish() {
		return true;
	}

	public void afterActive() {
		
	}

	public void doHelp() {
		
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

}
