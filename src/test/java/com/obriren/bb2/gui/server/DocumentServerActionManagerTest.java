/*
 * Runs part-document and miscellaneous-document storage end to end, against the running
 * application server and an embedded Apache FtpServer that serves a fresh temporary folder. The
 * class setup starts both; each FTP-backed test then first points the document-server setting of
 * part type "M" at that FTP port, so the order is server up, setting written, then transfers.
 * Uploads go through DocumentUtil, and the helpers poll the upload log or the progress bar rather
 * than treat the call's return as the end of the transfer. Downloads are plain HTTP GETs that
 * carry the password in a "pd" request header. The static ftp, ftpPort and ftpHome are shared by
 * every test, which stay apart only through part numbers made unique from the clock.
 */
package com.obriren.bb2.gui.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obriren.bb2.TestServer;
import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.AllPartDocumentsVO;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.DocumentInfoAgent;
import com.obriren.bb2.common.DocumentServerVO;
import com.obriren.bb2.common.LogPartDocumentVO;
import com.obriren.bb2.common.MiscDocumentSettingVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.BIZReason;
import com.obriren.bb2.common.LogMiscDocumentVO;
import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.PartPictureVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JProgressBar;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpStatistics;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The document center (gui/doc) against the running server, with its files stored on a real FTP
 * server (Apache FtpServer on a free port of 127.0.0.1): part documents go up and down through
 * DocumentUtil's transfers, are listed, logged and deleted through DocumentServerActionManager;
 * the miscellaneous documents' settings and log through CompanySettingServerActionManager.
 */
public class DocumentServerActionManagerTest {

	/**
	 * Started once for the whole class and stopped after the last test, so all tests share one FTP
	 * server and one folder.
	 */
	private static FtpServer ftp;
	/**
	 * Filled only after the server has started, because the listener asks for port 0 and the real
	 * port is known only once it is bound.
	 */
	private static int ftpPort;
	/**
	 * The FTP user's home folder; tests look into it directly to see which files the server wrote
	 * or removed.
	 */
	private static File ftpHome;

	@BeforeClass
	public static void start() throws Exception {
		// The application server must be up before any setting is written or any document is sent.
		TestServer.start();
		ftpHome = Files.createTempDirectory("bb2-ftp").toFile();
		BaseUser user = new BaseUser();
		user.setName("bb2");
		user.setPassword("bb2");
		user.setHomeDirectory(ftpHome.getPath());
		// WritePermission lets the FTP user store and delete files, which the upload and delete
		// paths need.
		user.setAuthorities(Collections.<Authority> singletonList(new WritePermission()));
		// The user manager keeps its users in memory here, so the one saved user exists only for
		// this run.
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		users.save(user);
		FtpServerFactory factory = new FtpServerFactory();
		factory.setUserManager(users);
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		// Port 0 lets the system pick a free port, so parallel or repeated runs do not collide on
		// a fixed one.
		listener.setPort(0);
		factory.addListener("default", listener.createListener());
		ftp = factory.createServer();
		ftp.start();
		// Read back after start so the document settings can point at the port actually bound.
		ftpPort = factory.getListener("default").getPort();
	}

	@AfterClass
	public static void stop() {
		ftp.stop();
	}

	private static String unique(String prefix) {
		// System.nanoTime in base 36, upper-cased, appended to the prefix, e.g. "DOC" plus a run
		// of digits and capitals; it keeps parts of different tests and runs from sharing a
		// number.
		return prefix + Long.toString(System.nanoTime(), 36).toUpperCase();
	}

	/**
	 * The document server of part type "M" on the test's FTP server, as DocumentServerSettingAddPane
	 * adds it (or changes it when a setting of that type is there).
	 */
	private static void documentServerOnFtp() throws Exception {
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		DocumentServerVO vo = new DocumentServerVO();
		vo.setDocumentType("M");
		vo.setServerIp("127.0.0.1");
		vo.setServerPort(Integer.toString(ftpPort));
		vo.setUserName("bb2");
		vo.setUserPassword("bb2");
		vo.setFtpPath("/");
		vo.setSaveToFtp(true);
		// The setting of type "M" may already exist from an earlier test or run, so it is updated
		// in that case and added otherwise; adding it twice would not be the path the settings
		// pane takes.
		if (settings.isDocumentServerExist("M")) {
			settings.updateDocumentServerSettings(vo);
		} else {
			settings.addDocumentServerSettings(vo);
		}
	}

	/**
	 * Uploads a file as UploadDocumentUI does (DocumentUtil.uploadDocument) and waits until the
	 * server has logged it.
	 */
	private static AllPartDocumentsPK upload(String partNumber, String revision, byte[] content) throws Exception {
		// The content is written to a temporary file first because uploadDocument reads from a
		// FileInputStream, as the upload window does.
		File file = File.createTempFile("bb2-doc", ".txt");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(content);
		}
		// The count of UPLOAD log rows for the part before the upload is the baseline the wait
		// loop compares against.
		int logged = uploadsLogged(partNumber);
		DocumentUtil.uploadDocument(new BB2Document(partNumber, revision, "en", "M"), "txt", new FileInputStream(file),
				new JProgressBar(), "true", null);
		// Waits up to 100 rounds of 100 ms, about ten seconds, and stops as soon as the UPLOAD
		// count moves past the baseline; no assertion is made here, so a slow server shows up as a
		// failed check later.
		for (int i = 0; i < 100 && uploadsLogged(partNumber) == logged; i++) {
			Thread.sleep(100);
		}
		// The key has the order part number, type, language, revision, matching the BB2Document
		// that was sent.
		return new AllPartDocumentsPK(partNumber, "M", "en", revision);
	}

	private static int uploadsLogged(String partNumber) throws Exception {
		// Blank strings and null dates leave every filter but part, type "M" and the UPLOAD
		// operation open.
		return DocumentServerActionManager.getInstance().getfindPartDocumentLogCount(partNumber, "M", "", "UPLOAD", "", "",
				"", "", "", "", null, null);
	}

	private static byte[] download(AllPartDocumentsVO vo) throws Exception {
		// The address is the download base joined with the query DocumentUtil builds from the
		// document's key and extension.
		HttpURLConnection connection = (HttpURLConnection) new URL(DocumentUtil.getDownloadAddress()
				+ DocumentUtil.generateUrlParameters(vo)).openConnection();
		// The password travels as a request header, not in the query, which
		// documentAddressCarriesNoPassword checks separately.
		connection.setRequestProperty("pd", ClientContext.getPassword());
		try (InputStream in = connection.getInputStream()) {
			// The whole body is read into memory, enough for the few bytes the tests send.
			return in.readAllBytes();
		}
	}

	@Test
	public void partDocumentsUploadFindDownloadDelete() throws Exception {
		// Writes or refreshes the FTP setting so this test does not depend on another having run
		// first.
		documentServerOnFtp();
		DocumentServerActionManager manager = DocumentServerActionManager.getInstance();
		String part = unique("DOC");
		// Documents can only be stored for an existing part, so the part is added before any
		// upload.
		TestServer.addPart(part, "documented part");
		AllPartDocumentsPK first = upload(part, "A", "first drawing".getBytes());
		// a binary document (a PNG's header): its CR LF comes back as it went
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 13 };
		AllPartDocumentsPK second = upload(part, "B", png);
		assertTrue(manager.isPartDocumentExist(first));
		assertTrue(manager.isPartDocumentExist(second));

		// Two documents under part, type "M" and language "en": revisions A and B.
		assertEquals(2, manager.getAllDocumentsCount(part, "M", "en", "", "", ""));
		// "ALL" covers every document type; the last two arguments are the first row and the page
		// size.
		Collection<AllPartDocumentsVO> found = manager.findAllDocuments(part, "ALL", "", "", "", "", 0, 10);
		assertEquals(2, found.size());
		// The stored record supplies the extension and key that generateUrlParameters puts into
		// the download address.
		AllPartDocumentsVO vo = manager.getPartDocumentInfo(second);
		assertEquals("txt", vo.getExtension());
		assertArrayEquals(png, download(vo));

		// uploading the same revision again replaces the file
		upload(part, "B", "second drawing, changed".getBytes());
		// The key of revision B is unchanged, so the new content is found under the same address.
		assertArrayEquals("second drawing, changed".getBytes(), download(manager.getPartDocumentInfo(second)));

		DocumentInfoAgent agent = new DocumentInfoAgent();
		agent.setPartNumber(part);
		agent.setDocumentType("M");
		agent.setLanguage("en");
		agent.setPartRevision("A");
		agent.setExtention("txt");
		// The agent names the document by part, type, language, revision and extension, the same
		// parts the stored FTP file name is built from.
		manager.deleteFtpDocument(agent);
		assertFalse(manager.isPartDocumentExist(first));
		// The stored file name joins part, type, language and revision with underscores and adds
		// the extension, so the FTP copy of revision A must be gone.
		assertFalse(new File(ftpHome, part + "_M_en_A.txt").exists());
		// With language left blank the count covers all languages, and only revision B is left.
		assertEquals(1, manager.getAllDocumentsCount(part, "M", "", "", "", ""));

		Collection<LogPartDocumentVO> log = manager.findPartDocumentLog(part, "M", "", "", "", "", "", "", "", "", null, null,
				0, 20);
		// The paged list and the count of the same filter must agree, with a page of 20 wide
		// enough for every row.
		assertEquals(manager.getfindPartDocumentLogCount(part, "M", "", "", "", "", "", "", "", "", null, null), log.size());
		// three uploads, two downloads and the delete
		assertEquals(6, log.size());
	}

	@Test
	public void partDocumentTransfersCloseTheirFtpConnections() throws Exception {
		documentServerOnFtp();
		String part = unique("DOC");
		TestServer.addPart(part, "documented part");
		// The statistics sit on the server context, which only the DefaultFtpServer implementation
		// exposes.
		FtpStatistics statistics = ((DefaultFtpServer) ftp).getServerContext().getFtpStatistics();
		// Connections already open before the transfers form the baseline, so the check does not
		// depend on other tests.
		int open = statistics.getCurrentConnectionNumber();
		AllPartDocumentsPK pk = upload(part, "A", "drawing".getBytes());
		assertArrayEquals("drawing".getBytes(), download(DocumentServerActionManager.getInstance().getPartDocumentInfo(pk)));
		// Closing an FTP session is not instant, so this waits up to 50 rounds of 100 ms for the
		// count to drop back.
		for (int i = 0; i < 50 && statistics.getCurrentConnectionNumber() > open; i++) {
			Thread.sleep(100);
		}
		// At most the baseline: every connection the upload and download opened has closed.
		assertTrue(statistics.getCurrentConnectionNumber() <= open);
	}

	@Test
	public void insideZipDownloadSendsTheArchivesIndexFile() throws Exception {
		documentServerOnFtp();
		String part = unique("DOC");
		TestServer.addPart(part, "documented part");
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		// An archive with readme.txt first and index.html second, so the expected body shows the
		// index file is picked by its name, not by being first.
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("readme.txt"));
			out.write("readme".getBytes());
			out.putNextEntry(new ZipEntry("index.html"));
			out.write("<p>index</p>".getBytes());
		}
		AllPartDocumentsPK pk = upload(part, "A", zip.toByteArray());
		HttpURLConnection connection = (HttpURLConnection) new URL(DocumentUtil.getInsidezipDownloadAddress()
				+ DocumentUtil.generateUrlParameters(DocumentServerActionManager.getInstance().getPartDocumentInfo(pk))).openConnection();
		connection.setRequestProperty("pd", ClientContext.getPassword());
		try (InputStream in = connection.getInputStream()) {
			assertArrayEquals("<p>index</p>".getBytes(), in.readAllBytes());
		}
	}

	@Test
	public void transfersRefuseAWrongPassword() throws Exception {
		// The query names part X, which this test never uploads; the expected answer is still 403,
		// so the refusal here comes from the wrong password in the header.
		String url = DocumentUtil.getDownloadAddress() + "?un=admin&sm=demo&dc=M&pn=X&rv=A&lang=en&ext=txt";
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestProperty("pd", "wrong");
		assertEquals(HttpURLConnection.HTTP_FORBIDDEN, connection.getResponseCode());
	}

	@Test
	public void failedUploadShowsTheServersAnswer() throws Exception {
		File file = File.createTempFile("bb2-doc", ".txt");
		Files.write(file.toPath(), "text".getBytes());
		// The progress bar is where the upload reports its outcome, so the test reads its string.
		JProgressBar bar = new JProgressBar();
		// no document server is set for the type, so the server refuses to store the file
		DocumentUtil.uploadDocument(new BB2Document(unique("DOC"), "A", "en", "NOSETTING"), "txt", new FileInputStream(file), bar,
				"true", null);
		// Waits up to about ten seconds for the bar's text to begin with the HTTP status code.
		for (int i = 0; i < 100 && !bar.getString().startsWith("500"); i++) {
			Thread.sleep(100);
		}
		assertEquals("500 Server Error", bar.getString());
	}

	/**
	 * An upload from a file that fails to be read: the progress bar of UploadDocumentUI says why the
	 * upload stopped.
	 */
	@Test
	public void uploadStoppedByAReadErrorSaysSo() throws Exception {
		File file = File.createTempFile("bb2-doc", ".txt");
		Files.write(file.toPath(), "text".getBytes());
		// Only read(byte[]) is overridden, so the upload must read through that overload for the
		// failure to appear.
		FileInputStream unreadable = new FileInputStream(file) {
			public int read(byte[] b) throws IOException {
				throw new IOException("disk read failed");
			}
		};
		JProgressBar bar = new JProgressBar();
		DocumentUtil.uploadDocument(new BB2Document(unique("DOC"), "A", "en", "M"), "txt", unreadable, bar, "true", null);
		// Polls up to about ten seconds until the exception's message shows up in the bar's text.
		for (int i = 0; i < 100 && !bar.getString().contains("disk read failed"); i++) {
			Thread.sleep(100);
		}
		assertTrue(bar.getString().contains("disk read failed"));
	}

	@Test
	public void documentAddressCarriesNoPassword() throws Exception {
		// Key and extension are all generateUrlParameters needs; nothing is stored for this
		// document.
		AllPartDocumentsVO vo = new AllPartDocumentsVO();
		vo.setPk(new AllPartDocumentsPK("X", "M", "en", "A"));
		vo.setExtension("txt");
		assertFalse(DocumentUtil.generateUrlParameters(vo).contains("pd="));
	}

	@Test
	public void miscDocumentsOnFtpAndTheirLog() throws Exception {
		CompanySettingServerActionManager settings = CompanySettingServerActionManager.getInstance();
		String type = Constant.MiscDocType.PART_PICTURE;
		// Any PART_PICTURE setting left from an earlier run is removed, so the add below succeeds
		// and the count grows by exactly one.
		if (settings.isMiscDocExist(type)) {
			settings.deleteMiscDocSetting(settings.findMiscDocSettingByType(type));
		}
		// The number of misc settings before the add; the checks below expect it plus one.
		int before = settings.getAllMiscDocSettingCount();
		MiscDocumentSettingVO vo = new MiscDocumentSettingVO();
		vo.setDocumentType(type);
		vo.setSaveToFtp(true);
		vo.setServerIp("127.0.0.1");
		vo.setServerPort(Integer.toString(ftpPort));
		vo.setUserName("bb2");
		vo.setUserPassword("bb2");
		vo.setFtpPath("/");
		settings.addMiscDocSetting(vo);
		assertTrue(settings.isMiscDocExist(type));
		assertEquals(before + 1, settings.getAllMiscDocSettingCount());
		// A page of up to 100 rows from row 0 is taken as wide enough to list every setting.
		assertEquals(before + 1, settings.findAllMiscDocSetting(0, 100).size());
		// Re-read from the server so the update carries the stored record, not the one built here.
		vo = settings.findMiscDocSettingByType(type);
		vo.setRemarks("pictures");
		settings.updateMiscDocSetting(vo);
		assertEquals("pictures", settings.findMiscDocSettingByType(type).getRemarks());

		// a picture of a part goes to the FTP server of that setting (AddPartPicPane) and into the log
		String part = unique("PIC");
		TestServer.addPart(part, "pictured part");
		// The same date as both bounds limits the log count and search to today.
		Date today = new Date();
		int logged = settings.getMiscDocLogCount(type, "", "", "", "", "", "", "", "", "", today, today);
		PartPictureVO picture = new PartPictureVO();
		picture.setPartNumber(part);
		picture.setPartType("M");
		picture.setExtension("png");
		picture.setWidth(Short.valueOf((short) 1));
		picture.setHeight(Short.valueOf((short) 1));
		// createAgent builds the upload agent from the picture's part, type, extension and size;
		// content and length are set after, and must agree (three bytes, length 3).
		MiscDocAgent agent = PartActionManager.createAgent(picture);
		agent.setDocument(new byte[] { 1, 2, 3 });
		agent.setDocLength(3);
		EngServerActionManager.getInstance().uploadPartPicture(agent);
		// The stored name starts with the part number and an underscore, so the filter finds only
		// this part's picture.
		File[] stored = ftpHome.listFiles((dir, name) -> name.startsWith(part + "_"));
		assertEquals(1, stored.length);
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(stored[0].toPath()));
		// Exactly one new log row for today, the upload just made.
		assertEquals(logged + 1, settings.getMiscDocLogCount(type, "", "", "", "", "", "", "", "", "", today, today));
		Collection<LogMiscDocumentVO> log = settings.findMiscDocLog(type, "", "UPLOAD", "", "", "", "", "", "", "", today, today, 0,
				1000);
		assertTrue(log.stream().anyMatch(l -> part.equals(l.getPartNumber())));

		// Without a setting for the type, the same upload must fail with
		// DOCUMENT_SETTINGS_NOT_EXIST, unwrapped from the exception by ExceptionWorker.
		settings.deleteMiscDocSetting(vo);
		assertFalse(settings.isMiscDocExist(type));
		try {
			EngServerActionManager.getInstance().uploadPartPicture(agent);
			fail("a picture without a document setting");
		} catch (ServerActionException e) {
			assertEquals(BIZReason.DOCUMENT_SETTINGS_NOT_EXIST, new ExceptionWorker(e).getBB2Reason());
		}
	}
}
