/*
 * FTP stand-in for pack content, written for this project on Apache FtpServer: a loopback FTP
 * server whose root holds {cram,quiz}/packs/NNNNNN.zip (a folder NNNNNN/ with the pack's card
 * images; a pack without images has none), images/cb_subjects/<icon> and screams/<image>, all built
 * at start as small placeholder PNGs.
 */
package com.jalveto.crambuddy.standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

public class PackFtp {

	public static final String USER = "crammer";
	public static final String PASSWORD = "cram-ftp";

	private FtpServer server;
	private Listener listener;

	/** Builds the content under root from the packs' images and starts on 127.0.0.1, any free port. */
	public void start(File root, Map<String, List<String>> packImages, List<String> subjectIcons,
			List<String> screamImages) throws IOException {
		for (Map.Entry<String, List<String>> pack : packImages.entrySet()) {
			if (pack.getValue().isEmpty())
				continue;
			File zip = new File(root, pack.getKey() + ".zip");
			zip.getParentFile().mkdirs();
			String folder = zip.getName().replace(".zip", "/");
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
				out.putNextEntry(new ZipEntry(folder));
				for (String image : pack.getValue()) {
					out.putNextEntry(new ZipEntry(folder + image));
					out.write(png(image));
				}
			}
		}
		images(new File(root, "images/cb_subjects"), subjectIcons);
		images(new File(root, "screams"), screamImages);

		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(0);
		listener = listenerFactory.createListener();
		factory.addListener("default", listener);
		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		BaseUser user = new BaseUser();
		user.setName(USER);
		user.setPassword(PASSWORD);
		user.setHomeDirectory(root.getAbsolutePath());
		try {
			factory.setUserManager(users.createUserManager());
			factory.getUserManager().save(user);
			server = factory.createServer();
			server.start();
		} catch (FtpException e) {
			throw new IOException(e);
		}
	}

	public int port() {
		return listener.getPort();
	}

	public void stop() {
		if (server != null)
			server.stop();
		server = null;
	}

	private static void images(File folder, List<String> names) throws IOException {
		folder.mkdirs();
		for (String name : names)
			Files.write(new File(folder, name).toPath(), png(name));
	}

	/** A small solid square, its colour picked by the name, with a dark frame. */
	private static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.DARK_GRAY);
		g.fillRect(0, 0, 48, 48);
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.9f));
		g.fillRect(3, 3, 42, 42);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
