/*
 * A network text element that holds a title and a notice and mirrors them into a
 * GroupNodeAttachment created in its constructor. The title and notice setters push each change to
 * the attachment, and visibility and editability are forwarded to it as well. While the attachment
 * is editable, selection draws a 2-pixel black border around it, and deselection removes the
 * border and passes the edited notice back through the attachment.
 */
package com.obriren.bb2.gui.company.homepage;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;

import twaver.Text;

public class GroupNode extends Text implements HomepageElement{
	String title = "";
	String notice = "";
	GroupNodeAttachment attachment = null;
	HomepageEditNetwork network = null;
	
	public GroupNode(){
		
		setIcon("");
		setImage("");
		
		setName("");
		setDisplayName("");
		
		
		attachment = new GroupNodeAttachment(this);
	}
	public GroupNodeAttachment getAttachment(){
		return attachment;
	}
	
	/**
	 * The setters and selection handling call the attachment directly, so it must not be set to
	 * null.
	 */
	public void setAttachment(GroupNodeAttachment attachment){
		this.attachment = attachment;
	}
	public String getNotice() {
		return notice;
	}
	public void setNotice(String notice) {
		this.notice = notice;
		attachment.updateNoticeFromNode();
	}
	public void setEditable(boolean editable){
		attachment.setEditable(editable);
	}
	public void setVisible(boolean b){
		super.setVisible(b);
		attachment.setVisible(b);
	}
	public void setSelected(boolean b){
		super.setSelected(b);
		if(attachment.isEditable()){
			if(b){
				attachment.setBorder(BorderFactory.createLineBorder(Color.black,2));
			}else{
				attachment.setBorder(null);
				attachment.updateNodeNotice();
			}
			attachment.repaint();
		}
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
		attachment.updateTitleFromNode();
	}
	@Override
	public void openURL(Component parent) throws Exception {
	}
	@Override
	public void updateElement(boolean editable, boolean focused) {
		
	}
	
	public GroupNodeAttachmentContentLabel getFocusContentLable(){
		return attachment.getFocusContentLable();
	}
	public HomepageEditNetwork getNetwork() {
		return network;
	}
	public void setNetwork(HomepageEditNetwork network) {
		this.network = network;
	}
}
