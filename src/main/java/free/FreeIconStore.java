/*
 * Loads every image once, when the class is first used, into public static final constants that
 * the whole interface shares. Each constant is fetched by file name through FreeUtil, in
 * declaration order. All of them are ImageIcons except the frame icon.
 */
package free;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * The icons of the free version, loaded from /free/images/ (blank placeholders when an image is
 * not shipped).
 */
public class FreeIconStore {
	/**
	 * A plain Image rather than an ImageIcon, loaded with getImage as FreeHeader loads its
	 * backgrounds.
	 */
	public static final Image BB2_FRAME_ICON = FreeUtil.getImage("logo.png");

	public static final ImageIcon ACTIVE_ICON = FreeUtil.getImageIcon("active.png");
	public static final ImageIcon ADD_ICON = FreeUtil.getImageIcon("add.png");
	public static final ImageIcon APPROVE_ICON = FreeUtil.getImageIcon("approve.png");
	/**
	 * This constant loads find.png, while SEARCH_ICON below loads search.png.
	 */
	public static final ImageIcon BB2UIBUTTON_ICON = FreeUtil.getImageIcon("find.png");
	public static final ImageIcon BROWSE_ICON = FreeUtil.getImageIcon("browse.png");
	public static final ImageIcon CANCEL_ICON = FreeUtil.getImageIcon("cancel.png");
	public static final ImageIcon COPY_ICON = FreeUtil.getImageIcon("copy.png");
	public static final ImageIcon DELETE_ICON = FreeUtil.getImageIcon("delete.png");
	public static final ImageIcon DELETEALL_ICON = FreeUtil.getImageIcon("delete_all.png");
	public static final ImageIcon DOWNLOAD_ICON = FreeUtil.getImageIcon("download.png");
	public static final ImageIcon DOWN_ARROW_ICON = FreeUtil.getImageIcon("down_arrow.png");
	public static final ImageIcon EMAIL_ICON = FreeUtil.getImageIcon("email.png");
	/**
	 * FreeHeader shows EXPAND_ICON on its shrink label while its pane is collapsed, and HIDE_ICON
	 * below while it is open.
	 */
	public static final ImageIcon EXPAND_ICON = FreeUtil.getImageIcon("expand.png");
	public static final ImageIcon GOTO_ICON = FreeUtil.getImageIcon("goto.png");
	public static final ImageIcon GROUP_ICON = FreeUtil.getImageIcon("group.png");
	public static final ImageIcon HIDE_ICON = FreeUtil.getImageIcon("hide.png");
	public static final ImageIcon LEFT_ICON = FreeUtil.getImageIcon("left.png");
	public static final ImageIcon LOCK_ICON = FreeUtil.getImageIcon("lock.png");
	public static final ImageIcon NOTICE_CENTER_ICON = FreeUtil.getImageIcon("notice_center.png");
	public static final ImageIcon OK_ICON = FreeUtil.getImageIcon("ok.png");
	public static final ImageIcon OPEN_ICON = FreeUtil.getImageIcon("open.png");
	public static final ImageIcon PDF_ICON = FreeUtil.getImageIcon("pdf.png");
	public static final ImageIcon PICK_ICON = FreeUtil.getImageIcon("pick.png");
	public static final ImageIcon PICTURE_ICON = FreeUtil.getImageIcon("picture.png");
	public static final ImageIcon PRINT_ICON = FreeUtil.getImageIcon("print.png");
	public static final ImageIcon REFRESH_ICON = FreeUtil.getImageIcon("refresh.png");
	public static final ImageIcon RIGHT_ICON = FreeUtil.getImageIcon("right.png");
	/**
	 * The constant is named SAVA_ICON but loads save.png; code refers to it by that name.
	 */
	public static final ImageIcon SAVA_ICON = FreeUtil.getImageIcon("save.png");
	public static final ImageIcon SEARCH_ICON = FreeUtil.getImageIcon("search.png");
	public static final ImageIcon SUB_PAGE_ICON = FreeUtil.getImageIcon("sub_page.png");
	public static final ImageIcon TEXT_ICON = FreeUtil.getImageIcon("text.png");
	public static final ImageIcon UNLOCK_ICON = FreeUtil.getImageIcon("unlock.png");
	public static final ImageIcon UPDATE_ICON = FreeUtil.getImageIcon("update.png");
	public static final ImageIcon XLS_ICON = FreeUtil.getImageIcon("xls.png");

	/**
	 * Icons of the main window: closing a tab and the modules of the outlook pane.
	 */
	public static final ImageIcon CLOSE_TAB_ICON = FreeUtil.getImageIcon("close_tab.png");
	/**
	 * Loaded like the others above; the comment above covers it together with CLOSE_TAB_ICON.
	 */
	public static final ImageIcon MODULE_ICON = FreeUtil.getImageIcon("module.png");
}
