package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.NCRPictureVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Dialog body for adding a new NCR picture or editing an existing one; it writes into the passed
 * vo and refreshes the owning pane's table when the upload or update succeeds.
 */
public class NcrUIPictureEditUI extends AddActionPane 
{
	private DisplayTextField 	txtNcrNumber = new DisplayTextField(); 		//ncr number text field
	private DisplayTextField 	txtExtension = new DisplayTextField(); 		//extension text field
	private DisplayTextField 	txtFileName = new DisplayTextField(); 		//file name text field
	private DisplayTextField	txtLength = new DisplayTextField();			//file length text field
	private JTextArea 			txtComments = new JTextArea();				//comment text field
	private JTextField 			txtPicture = new JTextField();				//picture file name text field
	private boolean 			isEdit = false; 							//edit an existing picture or add a new one
	private NCRPictureVO		vo = null;									//NCR picture vo
	private NcrUIPicturePane	picturePane = null;							//transfer from NcrUIPicturePane
	private File 				imageFile = null; 							//image file
	
	/**
	 * class construction
	 */
	public NcrUIPictureEditUI(NCRPictureVO vo,boolean isEdit,
							NcrUIPicturePane picturePane) 
	{
		// isEdit must be set before init(), because init() reads it to decide whether the picture
		// label is marked as required.
		this.isEdit = isEdit;
		this.picturePane = picturePane;
		this.vo = vo;
		init();
		// vo must not be null here; the NCR number and comments are read from it right after
		// init().
		txtNcrNumber.setText(vo.getNcrNumber());
		txtComments.setText(vo.getComments());
		ClientUtil.setupWindow(this);
	}

	/**
	 * initialize ui components
	 */
	private void init() 
	{
		//data rows
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);
		JPanel				pane = new JPanel(new TableLayout(10, 10));		//sub fields panel
		JPanel 				txtPicturePane = new JPanel(new BorderLayout());//picture panel	
		BB2UIButton 		btnPicture = new BB2UIButton(IconStore.OPEN_ICON);//open new file button
		JLabel				lbPictrue = new JLabel(QualityUtil.getString("NcrUIPictureEditUI.Picture"));	//picture label
	
		setLayout(new BorderLayout());
		pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(pane, BorderLayout.CENTER);
		//ncr number
		pane.add(new JLabel(QualityUtil.getString("NcrUIPictureEditUI.NcrNumber")));
		pane.add(txtNcrNumber);
		//file name
		pane.add(new JLabel(QualityUtil.getString("NcrUIPictureEditUI.FileName")));
		pane.add(txtFileName);
		//extension
		pane.add(new JLabel(QualityUtil.getString("NcrUIPictureEditUI.Extension")));
		pane.add(txtExtension);
		//length
		pane.add(new JLabel(QualityUtil.getString("NcrUIPictureEditUI.Length")));
		pane.add(txtLength);
		//picture
		pane.add(lbPictrue);
		pane.add(txtPicturePane);
		//comments
		pane.add(new JLabel(ClientUtil.getRequisiteLabelString(QualityUtil.getString("NcrUIPictureEditUI.Coments"))));
		pane.add(new JScrollPane(txtComments));
		
		txtPicturePane.add(txtPicture, BorderLayout.CENTER);
		txtPicturePane.add(btnPicture, BorderLayout.EAST);
		// Adding needs a file, so the picture label is marked required; an edit may keep the
		// stored file and change only the comments.
		if(!isEdit)
		{
			ClientUtil.setRequisiteLabel(lbPictrue);
		}
		//add action listener
		btnPicture.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					pickPicture();
				}
			});
	}

	/**
	 * pick picture file 
	 */
	private void pickPicture() 
	{
		// A cancelled chooser gives null, and in that case the previously picked file and the
		// displayed fields stay unchanged.
		imageFile = FileChooserManager.getSelectedFile(this);
		if (imageFile != null) 
		{
			txtPicture.setText(imageFile.getAbsolutePath());
			txtFileName.setText(ClientUtil.getFileName(imageFile));
			txtExtension.setText(ClientUtil.getFileExtension(imageFile));
			txtLength.setText(Long.valueOf(imageFile.length()));
			txtLength.setHorizontalAlignment(txtExtension.getHorizontalAlignment());
		}
	}
	
	/**
	 * add picture object to database
	 */
	public boolean add() throws Exception 
	{
		// Trim the text fields first so that comments made only of blanks count as empty in the
		// check below.
		ClientUtil.trimWindowTextFields(this);
		if(ClientUtil.isNullString(QualityUtil.getString("NcrUIPictureEditUI.Coments"), txtComments, this)) return false;
		vo.setComments(txtComments.getText());
		// The agent is built after the comments are copied into vo, so it carries the new comments
		// even when no file is attached.
		MiscDocAgent		agent = NcrActionManager.createAgent(vo);		//push values to client persist agent
	
		//no file picked when adding a new picture
		if(!isEdit&&imageFile==null)
		{
			txtPicture.requestFocus();
			CommonUI.showInputRequied(this, QualityUtil.getString("NcrUIPictureEditUI.Picture"));
			return false;
		}
		//set image file and file information if there is file
		if(imageFile!=null)
		{
			try 
			{
				agent.setExtension(ClientUtil.getFileExtension(imageFile));
				agent.setDocLength(imageFile.length());
				agent.setDocName(ClientUtil.getFileName(imageFile));
				FileInputStream	fin = new FileInputStream(imageFile);
				// The buffer is sized from available(), and a single read() fills it, so the
				// stored bytes match the file only when the whole file is readable at once.
				byte[]			stream = new byte[fin.available()];
				fin.read(stream);
				agent.setDocument(stream);
				// The stream is closed only on the success path; if read() throws, it is left
				// open.
				fin.close();
			}
			catch(IOException e)
			{
				ClientUtil.showException(e);
				return false;
			}
		}
		// push values to server
		try 
		{
			// The server returns the refreshed picture list, which replaces the pane's table rows.
			picturePane.table.installTableData(QualityServerActionManager.getInstance()
				.uploadOrUpdateNCRPicture(agent));
		}
		catch(ServerActionException e) // show server error
		{
			// A server error is shown and false is returned, so the dialog stays open.
			ClientUtil.showException(this,e);
			return false;
		}
		
		return true;
	}

	/**
	 * no following UI
	 */
	public ClientUI getFollowingUI() throws Exception 
	{
		return null;
	}
}
