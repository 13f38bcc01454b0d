package standin.ipath;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.sshd.common.config.keys.KeyUtils;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.command.CommandFactory;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * Part of the stand-in for the native switch library and its server: the server host's SSH
 * service, which the client's file transfers (SftpWrapper) and commands (SshWrapper) reach as user
 * onpath on the server address, port 22, with the private key it fetches through I_GetFile. It
 * hands on to Apache MINA SSHD: SFTP on the loopback address, port 22, over a folder of its own
 * (made when first needed, removed when the process ends) that holds what the stand-in keeps under
 * the paths the client names (backups as <name>.zip in /HorizON/Server/backup, licence files in
 * /HorizON/Server/lic, the update and image folders). The SSH server starts when the client first
 * asks for the key, with a key pair made then; if the port is taken, it says so on stderr and the
 * transfers fail as they do against a host that refuses them. The commands the client runs on the
 * host act on that folder: mkdir -p, chown (no owners are kept), the update's space check, pkill
 * (none of the server's processes runs here), unzip of one entry, and the update's installer,
 * which is not run: the update is recorded (audit entry, installer.log) and reported done. Any
 * other command is not found.
 */
final class Sftp
{
	static final String KEY = "/home/onpath/.ssh/id_rsa";
	static final String BACKUPS = "/HorizON/Server/backup";
	/** The log a backup holds, which the client reads when a backup is imported. */
	private static final String LOG = "matrix_db.log";
	private static final String[] FOLDERS = {BACKUPS, "/HorizON/Server/lic", "/HorizON/Client/images/EquipImages/Custom",
			"/HorizON/Client/images/deviceimages/Devices/Custom", "/HorizON/SystemFiles/pblade_beta_flash", "/home/onpath/.ssh"};

	private static Path root;
	private static KeyPair user;
	private static SshServer server;

	private Sftp()
	{
	}

	static void register(Map<String, IpathStandIn.Handler> h)
	{
		// A file of the host: the key to it starts the SSH service that it opens.
		h.put("I_GetFile", c -> {
			try
			{
				if (c.string(0).equals(KEY))
					start();
				Path f = file(c.string(0));
				if (f == null || !Files.isRegularFile(f))
					return Store.fail("No file " + c.string(0));
				String text = Files.readString(f, StandardCharsets.ISO_8859_1);
				c.text(text);
				c.num(3, text.length());
				return 0;
			}
			catch (IOException | GeneralSecurityException e)
			{
				return Store.fail("Cannot read " + c.string(0) + ": " + e);
			}
		});
		// A backup is kept as a file of the host, which the client exports and imports.
		h.put("I_CreateBackupFile", c -> {
			Structure b = (Structure) c.arg(1);
			Structure kept = (Structure) b.clone();
			Structs.str(kept, "User", Store.user);
			Store.stamp(kept, Store.utc(Store.now(0)));
			try
			{
				writeBackup(kept, c.num(2) != 0);
			}
			catch (IOException e)
			{
				return Store.fail("Cannot write backup " + Structs.str(b, "Name") + ": " + e);
			}
			Store.add(kept, c.handle());
			return 0;
		});
		IpathStandIn.Handler delete = h.get("I_DeleteBackupFile"), revise = h.get("I_ReviseBackupFile"), restore = h.get("I_RestoreBackupFile");
		// A backup imported into the folder becomes one of the server's backups, as its log says.
		h.put("I_RestoreBackupFile", c -> {
			boolean known = false;
			for (Store.Item i : Store.items("I_BACKUP_FILE"))
				known |= Structs.str(i.data, "Name").equals(c.string(0));
			try
			{
				if (!known && Files.isRegularFile(backupFile(c.string(0))))
					Store.add(imported(c.string(0)), c.handle());
			}
			catch (IOException e)
			{
				return Store.fail("Cannot read backup " + c.string(0) + ": " + e);
			}
			return restore.run(c);
		});
		h.put("I_DeleteBackupFile", c -> {
			int status = delete.run(c);
			try
			{
				if (status == 0)
					Files.deleteIfExists(backupFile(c.string(0)));
			}
			catch (IOException e)
			{
				return Store.fail("Cannot delete backup " + c.string(0) + ": " + e);
			}
			return status;
		});
		h.put("I_ReviseBackupFile", c -> {
			String to = Structs.str((Structure) c.arg(2), "Name");
			int status = revise.run(c);
			try
			{
				if (status == 0 && !to.equals(c.string(0)) && Files.exists(backupFile(c.string(0))))
					Files.move(backupFile(c.string(0)), backupFile(to));
			}
			catch (IOException e)
			{
				return Store.fail("Cannot rename backup " + c.string(0) + ": " + e);
			}
			return status;
		});
	}

	/** The host's folder, made with the folders the client names on first use. */
	static synchronized Path root() throws IOException
	{
		if (root == null)
		{
			root = Files.createTempDirectory("standin-host");
			for (String f : FOLDERS)
				Files.createDirectories(file(f));
			Path made = root;
			Runtime.getRuntime().addShutdownHook(new Thread(() -> {
				try (Stream<Path> all = Files.walk(made))
				{
					all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
				}
				catch (IOException e)
				{
					// left in the temp folder
				}
			}));
		}
		return root;
	}

	/** A path of the host inside the folder, or null when it leads out of it. */
	static Path file(String hostPath) throws IOException
	{
		Path f = root().resolve(hostPath.replaceFirst("^/+", "")).normalize();
		return f.startsWith(root) ? f : null;
	}

	private static Path backupFile(String name) throws IOException
	{
		return file(BACKUPS + "/" + name + ".zip");
	}

	/**
	 * The backup: a zip with the log the client reads from a backup (matrix_db.log: three header
	 * lines, then description, date and time, and user as key=value lines), followed by the
	 * server's objects (kind, handle, first text).
	 */
	private static void writeBackup(Structure b, boolean logs) throws IOException
	{
		List<String> objects = new ArrayList<String>();
		for (String kind : Store.kinds())
			for (Store.Item i : Store.items(kind))
			{
				String line = kind + " " + i.handle;
				for (Parameter m : i.data.getMembers())
					if (m instanceof AnsiString && !((AnsiString) m).getValue().isEmpty())
					{
						line += " " + ((AnsiString) m).getValue();
						break;
					}
				objects.add(line);
			}
		String text = "Backup=" + Structs.str(b, "Name") + "\nObjects=" + objects.size() + "\nDebugLogs=" + (logs ? "yes" : "no")
				+ "\nDescription=" + Structs.str(b, "Description") + "\nDateTime=" + Structs.str(b, "TimeDate")
				+ "\nUser=" + Structs.str(b, "User") + "\n" + String.join("\n", objects) + "\n";
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(backupFile(Structs.str(b, "Name")))))
		{
			zip.putNextEntry(new ZipEntry(LOG));
			zip.write(text.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
	}

	/** The record of a backup file imported into the folder, from its log. */
	private static Structure imported(String name) throws IOException
	{
		Structure b = Structs.make("I_BACKUP_FILE");
		Structs.str(b, "Name", name);
		try (ZipFile zip = new ZipFile(backupFile(name).toFile()))
		{
			ZipEntry log = zip.getEntry(LOG);
			if (log != null)
				for (String line : new String(zip.getInputStream(log).readAllBytes(), StandardCharsets.UTF_8).split("\n"))
					for (String[] field : new String[][] {{"Description=", "Description"}, {"DateTime=", "TimeDate"}, {"User=", "User"}})
						if (line.startsWith(field[0]))
							Structs.str(b, field[1], line.substring(field[0].length()));
		}
		return b;
	}

	/**
	 * Starts the SSH service on the loopback address, port 22, unless it runs: SFTP over the folder
	 * for onpath with the key pair made for it (its private key kept at KEY, as PKCS#1 PEM).
	 */
	private static synchronized void start() throws IOException, GeneralSecurityException
	{
		if (server != null && server.isOpen())
			return;
		if (user == null)
		{
			KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
			g.initialize(2048);
			user = g.generateKeyPair();
			Files.writeString(file(KEY), pem((RSAPrivateCrtKey) user.getPrivate()), StandardCharsets.ISO_8859_1);
		}
		SshServer s = SshServer.setUpDefaultServer();
		s.setHost(InetAddress.getLoopbackAddress().getHostAddress());
		s.setPort(22);
		s.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		s.setPublickeyAuthenticator((name, key, session) -> name.equals("onpath") && KeyUtils.compareKeys(key, user.getPublic()));
		s.setFileSystemFactory(new VirtualFileSystemFactory(root()));
		s.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		s.setCommandFactory((channel, line) -> new Exec(line));
		try
		{
			s.start();
			server = s;
		}
		catch (IOException e)
		{
			System.err.println("stand-in SSH server: port 22 on " + s.getHost() + " is taken (" + e.getMessage()
					+ "); file transfers to the server will fail");
			s.stop(true);
		}
	}

	/** The private key as PKCS#1 PEM ("BEGIN RSA PRIVATE KEY"), which JSch reads. */
	private static String pem(RSAPrivateCrtKey k)
	{
		ByteArrayOutputStream ints = new ByteArrayOutputStream();
		for (BigInteger i : new BigInteger[] {BigInteger.ZERO, k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
				k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient()})
			der(ints, 0x02, i.toByteArray());
		ByteArrayOutputStream seq = new ByteArrayOutputStream();
		der(seq, 0x30, ints.toByteArray());
		return "-----BEGIN RSA PRIVATE KEY-----\n"
				+ Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(seq.toByteArray())
				+ "\n-----END RSA PRIVATE KEY-----\n";
	}

	private static void der(ByteArrayOutputStream out, int tag, byte[] value)
	{
		out.write(tag);
		int n = value.length;
		if (n < 0x80)
			out.write(n);
		else if (n < 0x100)
			out.write(new byte[] {(byte) 0x81, (byte) n}, 0, 2);
		else
			out.write(new byte[] {(byte) 0x82, (byte) (n >> 8), (byte) n}, 0, 3);
		out.write(value, 0, n);
	}

	/** One command the client runs on the host (through sudo), acting on the folder. */
	private static final class Exec implements Command
	{
		private final String line;
		private OutputStream err;
		private ExitCallback exit;

		Exec(String line)
		{
			this.line = line;
		}

		public void setInputStream(InputStream in)
		{
		}

		public void setOutputStream(OutputStream out)
		{
		}

		public void setErrorStream(OutputStream err)
		{
			this.err = err;
		}

		public void setExitCallback(ExitCallback exit)
		{
			this.exit = exit;
		}

		public void start(ChannelSession channel, Environment env) throws IOException
		{
			List<String> w = CommandFactory.split(line.replaceFirst("^sudo\\s+", ""));
			String message = null;
			int status = 0;
			if (w.size() == 3 && w.get(0).equals("mkdir") && w.get(1).equals("-p") && file(w.get(2)) != null)
				Files.createDirectories(file(w.get(2)));
			else if (w.size() == 3 && w.get(0).equals("chown"))
			{
				// One owner for all: the host keeps no owners, only checks the file is there.
				if (file(w.get(2)) == null || !Files.exists(file(w.get(2))))
				{
					message = "chown: cannot access '" + w.get(2) + "': No such file or directory";
					status = 1;
				}
			}
			else if (w.size() == 2 && w.get(0).equals("/HorizON/checkAvailableSpaceForUpdate.sh"))
				// Non-zero when the space asked for (KiB) is free: the update may go on.
				status = Files.getFileStore(root()).getUsableSpace() / 1024 >= Long.parseLong(w.get(1)) ? 1 : 0;
			else if (w.size() == 3 && w.get(0).equals("pkill"))
				// The host runs none of the server's processes: none matched.
				status = 1;
			else if (w.size() == 6 && w.get(0).equals("unzip") && w.get(4).equals("-d"))
			{
				message = unzip(w.get(2), w.get(3), w.get(5));
				status = message == null ? 0 : 11;
			}
			else if (w.get(0).endsWith("/installer.sh") && file(w.get(0)) != null && Files.isRegularFile(file(w.get(0))) && w.size() > 1)
				// The installer is not run: the update is recorded and reported done in its log.
				status = install(w.get(0), w.get(1));
			else
			{
				message = w.get(0) + ": command not found";
				status = 127;
			}
			if (message != null)
			{
				err.write((message + "\n").getBytes(StandardCharsets.UTF_8));
				err.flush();
			}
			exit.onExit(status);
		}

		public void destroy(ChannelSession channel)
		{
		}

		/** Extracts one entry of a zip of the host into a folder: null, or what went wrong. */
		private static String unzip(String zip, String entry, String dir) throws IOException
		{
			Path from = file(zip), to = file(dir + "/" + entry);
			if (from == null || to == null || !Files.isRegularFile(from))
				return "unzip: cannot find " + zip;
			try (ZipFile z = new ZipFile(from.toFile()))
			{
				ZipEntry e = z.getEntry(entry);
				if (e == null)
					return "caution: filename not matched: " + entry;
				Files.createDirectories(to.getParent());
				Files.copy(z.getInputStream(e), to, StandardCopyOption.REPLACE_EXISTING);
			}
			return null;
		}

		/** Records the update file as installed (audit entry, installer.log beside the installer). */
		private static int install(String installer, String update) throws IOException
		{
			Path f = file(installer).resolveSibling(update);
			if (!Files.isRegularFile(f))
				return 1;
			String text = "Update " + update + " installed (" + Files.size(f) + " bytes)";
			Files.writeString(f.resolveSibling("installer.log"), text + "\n");
			synchronized (Store.class)
			{
				Store.audit("InstallUpdate", text);
			}
			return 0;
		}
	}
}
