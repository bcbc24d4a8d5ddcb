/*
 * Builds a Swing form that attaches a picture file to a given part. The browse button's handler
 * picks a file, rejects extensions other than jpeg, jpg, gif and png, and reads the image to fill
 * the file-type, width and height display fields. add requires both a file and an image; it builds
 * a PartPictureVO from the part key and the displayed dimensions, loads the file bytes into an
 * agent and uploads it. getFollowingUI clicks the parent part window's refresh button and returns
 * null.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartPictureVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddPartPicPane extends AddActionPane {
	JLabel lbPartNumber = new JLabel();
	DisplayTextField txtPartNumber = new DisplayTextField();
	JLabel lbType = new JLabel();
	DisplayTextField txtType = new DisplayTextField();
	JLabel lbWidth = new JLabel();
	DisplayTextField txtWidth = new DisplayTextField();
	JLabel lbHeight = new JLabel();
	DisplayTextField txtHeight = new DisplayTextField();
	JLabel lbExtension = new JLabel();
	DisplayTextField txtExtension = new DisplayTextField();

	JLabel lbPic = new JLabel();
	JTextField txtPic = new JTextField(15);
	OpenFileButton btnPic = new OpenFileButton();
	JPanel picPane = new JPanel(new BorderLayout());
	JCheckBox cbMainPicture = new JCheckBox(EngineeringUtil.getString("AddPartPicPane.MainPicture")); //$NON-NLS-1$

	PartPK pk;
	PartUI partUI;

	/**
	 * The browse handler sets these together, and add needs both. A failed read clears file even
	 * if image still holds an earlier picture, so add refuses.
	 */
	ImageIcon image;
	File file = null;

	public AddPartPicPane(PartUI partUI, PartPK pk) {
		super();
		this.pk = pk;
		this.partUI = partUI;
		init();

		txtPartNumber.setText(pk.getPartNumber());
		txtType.setText(pk.getPartType());
	}

	private void init() {
		lbPartNumber.setText(EngineeringUtil
				.getString("AddPartUI.PartNumber")); //$NON-NLS-1$
		lbType.setText(EngineeringUtil.getString("AddPartUI.PartType")); //$NON-NLS-1$
		lbWidth.setText(EngineeringUtil.getString("AddPartPicPane.Width")); //$NON-NLS-1$
		lbHeight.setText(EngineeringUtil.getString("AddPartPicPane.Height")); //$NON-NLS-1$
		lbExtension.setText(EngineeringUtil
				.getString("AddPartPicPane.FileType")); //$NON-NLS-1$
		lbPic.setText(EngineeringUtil.getString("AddPartPicPane.Picture")); //$NON-NLS-1$

		this.setLayout(new TableLayout());
		this.add(lbPartNumber);
		this.add(txtPartNumber);
        this.add(lbType);
        this.add(txtType);
        this.add(lbExtension);
        this.add(txtExtension);
        this.add(lbWidth);
        this.add(txtWidth);
        this.add(lbHeight);
        this.add(txtHeight);
		this.add(lbPic);
		this.add(picPane);
		
		this.add(new JLabel("")); //$NON-NLS-1$
		this.add(cbMainPicture);
		
		picPane.add(txtPic);
		picPane.add(btnPic, BorderLayout.EAST);
		ClientUtil.setRequisiteLabel(lbPic);

		btnPic.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// A null result clears file, so add refuses even if an earlier pick is still
				// displayed.
				file = FileChooserManager.getSelectedImageFile(btnPic);
				if(file!=null){
					String extension = ClientUtil.getFileExtension(file);
					// Only these four extensions are accepted; anything else shows a message and
					// discards the choice.
					if(!"jpeg".equals(extension) && !"jpg".equals(extension) && !"gif".equals(extension)&& !"png".equals(extension)){
						ClientUtil.showMessage(AddPartPicPane.this, EngineeringUtil.getString("AddPartPicPane.SelectImage"));
						file = null;
					}
				}
				if (file != null) {
					try {
						// Any exception while reading or measuring clears file and is shown to the
						// user.
						image = new ImageIcon(ImageIO.read(file));
						txtExtension.setText(ClientUtil.getFileExtension(file));
						txtWidth.setText(ClientUtil.getNumberString(Integer.valueOf(image.getIconWidth())));
						txtHeight.setText(ClientUtil.getNumberString(Integer.valueOf(image.getIconHeight())));
						txtPic.setText(file.getAbsolutePath());
					} catch (Exception e1) {
						file = null;
						ClientUtil.showException(AddPartPicPane.this, e1);
					}
				}
			}

		});

	}

	public boolean add() throws Exception {
		if (file != null && image != null) {
			PartPictureVO vo = new PartPictureVO();
			vo.setPartNumber(pk.getPartNumber());
			vo.setPartType(pk.getPartType());
			// The displayed dimensions may contain grouping commas, which are stripped before
			// parsing; for example, "1,024" becomes 1024. Values above the Short range throw out
			// of add.
			vo.setWidth(new Short(txtWidth.getText().replaceAll(",", ""))); //$NON-NLS-1$ //$NON-NLS-2$
			vo.setHeight(new Short(txtHeight.getText().replaceAll(",", ""))); //$NON-NLS-1$ //$NON-NLS-2$
			vo.setExtension(txtExtension.getText());
			vo.setMainPicture(cbMainPicture.isSelected());

			MiscDocAgent agent = PartActionManager.createAgent(vo);
			FileInputStream fin = new FileInputStream(file);
			// The file's bytes become the agent's document, with the length taken from the buffer.
			byte[] stream = new byte[fin.available()];
			fin.read(stream);
			agent.setDocument(stream);
			agent.setDocLength(stream.length);
			fin.close();

			EngServerActionManager.getInstance().uploadPartPicture(agent);
			return true;
		} else {
			CommonUI.showMessage(this, EngineeringUtil.getString("AddPartPicPane.MissingPictureFile")); //$NON-NLS-1$
			txtPic.requestFocus();
			return false;
		}
	}

	/**
	 * Adds 10 pixels to the layout's preferred height.
	 */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.height += 10;
		return size;
	}

	public ClientUI getFollowingUI() throws Exception {
		// Refreshes the parent part window; returning null means no further view opens.
		partUI.windowButtonPane.getRefreshButton().doClick();
		return null;
	}

}
