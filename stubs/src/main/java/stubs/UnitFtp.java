/*
 * STAND-IN, not the product: the FTP side of the unit stand-in (port 21), on
 * Apache FtpServer. Files sent to "0:/..." land in a folder of its own; its
 * flash has a size, and a transfer that does not fit is refused. SITE RFMT,
 * DELE <file>, FLSH and TLCA work on that folder and on the unit's state.
 */
package stubs;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.Command;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.filesystem.nativefs.impl.NativeFileSystemView;
import org.apache.ftpserver.filesystem.nativefs.impl.NativeFtpFile;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class UnitFtp {
    private final Unit unit;
    private final Path home;        // holds the drive "0:"
    private final long flashSize;

    UnitFtp(Unit unit, String dir, long flashSize) throws IOException {
        this.unit = unit;
        this.home = dir != null ? Path.of(dir) : Files.createTempDirectory("unit-flash");
        this.flashSize = flashSize;
        Files.createDirectories(drive().resolve("WebUI"));
    }

    Path drive() {
        return home.resolve("0:");
    }

    long used() throws IOException {
        try (Stream<Path> s = Files.walk(home)) {
            return s.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
        }
    }

    void start() throws FtpException {
        FtpServerFactory server = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setPort(21);
        server.addListener("default", listener.createListener());
        server.setUserManager(new AnyLogin());
        server.setFileSystem(user -> new FlashView(user));
        CommandFactoryFactory commands = new CommandFactoryFactory();
        // Replaces Apache FtpServer's own SITE handler, so the library's subcommands such as HELP,
        // STAT, WHO and ZONE are not served here; they take the 502 reply given to any name the
        // switch in Site does not know.
        commands.addCommand("SITE", new Site());
        server.setCommandFactory(commands.createCommandFactory());
        server.createServer().start();
        System.out.println("unit: FTP on port 21, files in " + home);
    }

    // The unit takes the login the utility sends; every user works on the flash.
    class AnyLogin implements UserManager {
        public User getUserByName(String name) {
            BaseUser user = new BaseUser();
            user.setName(name);
            user.setHomeDirectory(home.toString());
            user.setAuthorities(java.util.List.of(new WritePermission(), new ConcurrentLoginPermission(0, 0)));
            return user;
        }
        /**
         * Unlike the user managers Apache FtpServer ships, this one never checks the password: any
         * user name logs in with write permission on the flash folder.
         */
        public User authenticate(Authentication auth) {
            return getUserByName(((UsernamePasswordAuthentication) auth).getUsername());
        }
        public String[] getAllUserNames() { return new String[0]; }
        public void delete(String name) { }
        public void save(User user) { }
        public boolean doesExist(String name) { return true; }
        public String getAdminName() { return ""; }
        public boolean isAdmin(String name) { return false; }
    }

    class FlashView extends NativeFileSystemView {
        private final User user;

        FlashView(User user) throws FtpException {
            super(user, false);
            this.user = user;
        }

        @Override
        public FtpFile getFile(String name) {
            FtpFile f = super.getFile(name);
            return new FlashFile(f.getAbsolutePath(), (File) f.getPhysicalFile(), user);
        }
    }

    // A file on the flash: writing past the flash's size fails and leaves no file.
    class FlashFile extends NativeFtpFile {
        private final File file;

        FlashFile(String name, File file, User user) {
            super(name, file, user);
            this.file = file;
        }

        @Override
        public OutputStream createOutputStream(long offset) throws IOException {
            // Apache's NativeFtpFile sets no size limit, but this one refuses writes past the
            // flash size; an existing file's length is counted as free, since writing over it
            // replaces it.
            long free = flashSize - used() + (file.exists() ? file.length() : 0);
            return new FilterOutputStream(super.createOutputStream(offset)) {
                long written = offset;

                @Override
                public void write(byte[] b, int off, int len) throws IOException {
                    written += len;
                    if (written > free) {
                        out.close();
                        file.delete();
                        throw new IOException("flash full");
                    }
                    out.write(b, off, len);
                }

                @Override
                public void write(int b) throws IOException {
                    write(new byte[]{(byte) b}, 0, 1);
                }
            };
        }
    }

    class Site implements Command {
        public void execute(FtpIoSession session, FtpServerContext context,
                            org.apache.ftpserver.ftplet.FtpRequest request) throws IOException {
            session.resetState();
            String arg = request.hasArgument() ? request.getArgument().trim() : "";
            String[] words = arg.split("\\s+", 2);
            int code = 200;
            String text;
            switch (words[0].toUpperCase()) {
                case "RFMT":    // format the flash
                    try (Stream<Path> s = Files.walk(drive())) {
                        s.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(drive())).forEach(p -> p.toFile().delete());
                    }
                    Files.createDirectories(drive().resolve("WebUI"));
                    text = "Flash formatted";
                    break;
                case "DELE":
                    text = Files.deleteIfExists(drive().resolve(words.length > 1 ? words[1] : "")) ? "Deleted" : "No such file";
                    break;
                case "FLSH":    // program the microcontroller from firmware.dli
                    text = install(drive().resolve("firmware.dli"), true);
                    break;
                case "TLCA":    // load the FPGA from fpga.bin
                    text = install(drive().resolve("fpga.bin"), false);
                    break;
                default:
                    code = 502;
                    text = "Unknown SITE command";
            }
            if (text == null) {
                code = 550;
                text = "No image";
            }
            session.write(new DefaultFtpReply(code, text));
            if (code == 200 && words[0].equalsIgnoreCase("FLSH"))
                unit.reboot();
        }

        String install(Path image, boolean firmware) throws IOException {
            if (!Files.exists(image))
                return null;
            String version = Unit.imageVersion(Files.readAllBytes(image));
            synchronized (unit) {
                if (version != null && firmware)
                    unit.fw = version;
                else if (version != null)
                    unit.fp = version;
            }
            if (firmware)
                Files.move(image, drive().resolve("firmware.old"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            else
                Files.move(image, drive().resolve("fpga.old"), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return "Programmed";
        }
    }
}
