/*
 * STAND-IN, not the product: plays one automixer unit on UDP port 9776 and FTP
 * port 21, so that the unit utility (LanmeLor_2) and the control panel
 * (SelteVio) have something to talk to on a machine without the hardware.
 * Its answers are built from the unit's state and from what it was sent;
 * formats follow the project's own callers (see ../shared/PROTOCOL.md).
 * Start it through stubs/unit.sh, inside the namespace of stubs/netns.sh.
 */
package stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Unit {
    public static final int PORT = 9776;

    // Identity and network parameters (what SC reports)
    int model = 7;
    String name = "Unit";
    String serial = "000001";
    byte[] mac = {0x00, 0x50, (byte) 0xC2, 0x00, 0x00, 0x01};
    String fw = "FW V1.00";     // UCC firmware ("V2.3" style for E and E1)
    String fp = "FP V0.1";      // FPGA firmware (DSP firmware for E and E1)
    String hw = "HW Rev A";
    int channels = -1;          // -1: the SC reply has no channel count
    String ip = "0.0.0.0";
    String netmask = "255.255.255.0";
    String gateway = "0.0.0.0";
    boolean dhcp = false;
    String iface;               // interface whose address follows NC/ns (only inside its own namespace)
    int fsStatus = 0;           // VN16 input signal bits reported by FS
    int[] wdTimeouts = {30, 60};
    long rebootMillis = 2000;
    boolean adat;               // digital (ADAT) audio switched on
    int badByte = -1;           // a broken download memory cell: what is written there reads 0

    private long rebootUntil;
    private byte[] dspImage, uccImage;
    private final Map<Integer, byte[]> webPages = new HashMap<>();
    private DatagramSocket socket;
    Automixer mixer;
    private volatile SocketAddress lastClient;  // the panel link that last spoke (scans aside)

    boolean oldSet() {
        return model == 1 || model == 4;
    }

    synchronized void reboot() {
        rebootUntil = System.currentTimeMillis() + rebootMillis;
        System.out.println("unit: rebooting");
    }

    synchronized boolean rebooting() {
        return System.currentTimeMillis() < rebootUntil;
    }

    // Numeric form of a version string: "FW V1.09" -> 109
    static int versionNumber(String s) {
        String digits = s.replaceAll("^[^0-9]*", "");
        return digits.isEmpty() ? 0 : Math.round(Float.parseFloat(digits) * 100F);
    }

    String macString(String sep) {
        StringBuilder sb = new StringBuilder();
        for (byte b : mac)
            sb.append(sb.length() > 0 ? sep : "").append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }

    synchronized String scanReply() {
        if (oldSet())
            return String.format("*SC,%d,%s,%s,%s,%s,%d,%s,%s\r\n", model, name, fw, fp, macString(":"),
                    dhcp ? 1 : 0, netmask, gateway);
        return String.format("*SC,%d,%s,%s,%s,%s,%s,%s,%s,%s,%s,%d%s\r\n", model, name, serial, fw, fp, hw,
                macString("-"), ip, netmask, gateway, dhcp ? 1 : 0, channels < 0 ? "" : "," + channels);
    }

    void send(String s, SocketAddress to) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        socket.send(new DatagramPacket(b, b.length, to));
    }

    void serve() throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.setBroadcast(true);
        socket.bind(new InetSocketAddress(PORT));
        byte[] buf = new byte[2048];
        while (true) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            socket.receive(p);
            if (rebooting())
                continue;
            byte[] data = Arrays.copyOf(p.getData(), p.getLength());
            if (!new String(data, StandardCharsets.ISO_8859_1).startsWith("SC"))
                lastClient = p.getSocketAddress();
            try {
                StringBuilder out = new StringBuilder();
                handlePacket(data, out);
                if (out.length() > 0)
                    send(out.toString(), p.getSocketAddress());
            } catch (RuntimeException | IOException ex) {
                System.out.println("unit: bad request " + new String(data, StandardCharsets.ISO_8859_1) + ": " + ex);
                send("*Error\r\n", p.getSocketAddress());
            }
        }
    }

    synchronized void handlePacket(byte[] data, StringBuilder out) throws IOException {
        String request = new String(data, StandardCharsets.ISO_8859_1);
        System.out.println("unit: got " + request.trim());
        if (request.startsWith("DL")) {
            out.append(download(data, request));
        } else if (data.length >= 23 && data[0] == 'n' && data[1] == 's' && (data[2] & 0xFF) == 0xBB && data[3] == 0x1E) {
            // Old command set network parameters: MAC[6] IP[4] netmask[4] gateway[4] DHCP[1]
            if (Arrays.equals(Arrays.copyOfRange(data, 4, 10), mac))
                setNetwork(addr(data, 10), addr(data, 14), addr(data, 18), data[22] != 0);
        } else if (data.length >= 4 && data[0] == 'R' && data[1] == 'B' && (data[2] & 0xFF) == 0xBB && data[3] == 0x1E) {
            out.append("*RB\r\n");
            reboot();
        } else {
            StringBuilder text = new StringBuilder();
            for (String line : request.split("\r\n|\r|\n|;")) {
                if (line.isEmpty())
                    continue;
                int cut = 0;
                while (cut < line.length() && Character.isLetter(line.charAt(cut)))
                    cut++;
                String cmd = line.substring(0, cut).toUpperCase();
                String[] args = cut < line.length() ? line.substring(cut + 1).split(",", -1) : new String[0];
                String reply = command(cmd, args, line);
                // several answers go out as one datagram, split on ';' as the panel reads them;
                // a binary report ("*GP " + bytes) goes as it is
                if (reply != null && reply.length() > 3 && reply.charAt(3) == ' ')
                    out.append(reply);
                else if (reply != null)
                    text.append(text.length() > 0 ? ";" : "").append(reply.endsWith("\r\n") ? reply.substring(0, reply.length() - 2) : reply);
            }
            if (text.length() > 0)
                out.append(text).append("\r\n");
        }
    }

    static String addr(byte[] b, int off) {
        return (b[off] & 0xFF) + "." + (b[off + 1] & 0xFF) + "." + (b[off + 2] & 0xFF) + "." + (b[off + 3] & 0xFF);
    }

    String command(String cmd, String[] a, String line) throws IOException {
        switch (cmd) {
            case "SC":
                return scanReply();
            case "VE":
                return String.format("*VE,%d,%s\r\n", versionNumber(fw), fw);
            case "SU":
                return "*SU," + (a.length > 0 ? a[0] : "0") + "\r\n";
            case "WD":
                return String.format("*WD,%d,%d\t%d\r\n", wdTimeouts.length, wdTimeouts[0], wdTimeouts[1]);
            case "FS":
                return model == 9 ? String.format("*FS,0x%02X\r\n", fsStatus) : null;
            case "REBOOT":
                reboot();
                return null;
            case "NC": {
                // NC,<6 MAC octets>,<dhcp>,<ip a,b,c,d>,<netmask a,b,c,d>,<gateway a,b,c,d>
                for (int i = 0; i < 6; i++)
                    if (Integer.parseInt(a[i].trim(), 16) != (mac[i] & 0xFF))
                        return null;
                setNetwork(String.join(".", Arrays.copyOfRange(a, 7, 11)), String.join(".", Arrays.copyOfRange(a, 11, 15)),
                        String.join(".", Arrays.copyOfRange(a, 15, 19)), Integer.parseInt(a[6].trim()) != 0);
                return null;
            }
            case "GP":
                return model == 10 ? null : mixer.gp();
            case "GS":
                return model == 10 ? null : mixer.gs();
            case "GM":
                return model == 10 ? null : mixer.gm();
            default:
                return mixer.command(cmd, a);
        }
    }

    // Model K: a line typed on standard input goes as typed to the panel that last spoke to it
    void forwardInput() throws IOException {
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(System.in, StandardCharsets.ISO_8859_1));
        for (String line; (line = in.readLine()) != null; )
            if (lastClient != null && !line.isEmpty())
                send(line + "\r\n", lastClient);
    }

    void setNetwork(String newIp, String newMask, String newGateway, boolean newDhcp) throws IOException {
        for (String s : new String[]{newIp, newMask, newGateway})
            if (!s.matches("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)"))
                throw new IllegalArgumentException("bad address " + s);
        System.out.printf("unit: network %s/%s gw %s dhcp %b%n", newIp, newMask, newGateway, newDhcp);
        dhcp = newDhcp;
        netmask = newMask;
        gateway = newGateway;
        if (iface != null && !newIp.equals(ip)) {
            int prefix = 0;
            for (byte b : InetAddress.getByName(newMask).getAddress())
                prefix += Integer.bitCount(b & 0xFF);
            run("ip", "addr", "flush", "dev", iface);
            run("ip", "addr", "add", newIp + "/" + prefix, "brd", "+", "dev", iface);
        }
        ip = newIp;
        reboot();
    }

    static void run(String... cmd) throws IOException {
        try {
            new ProcessBuilder(cmd).inheritIO().start().waitFor();
        } catch (InterruptedException ex) {
            throw new IOException(ex);
        }
    }

    // UDP block download: DL0/DL2/DL3 (DSP), DL5/DL6/DL7 (UCC), DL8 (web page)
    String download(byte[] data, String text) {
        int step = text.charAt(2) - '0';
        String[] f = text.substring(4).split(",", 3);
        switch (step) {
            case 0:
                dspImage = new byte[Integer.parseInt(f[0].trim())];
                break;
            case 5:
                uccImage = new byte[Integer.parseInt(f[0].trim())];
                break;
            case 2:
            case 6: {
                int off = Integer.parseInt(f[0]), len = Integer.parseInt(f[1]);
                int start = 4 + f[0].length() + 1 + f[1].length() + 1;
                byte[] image = step == 2 ? dspImage : uccImage;
                System.arraycopy(data, start, image, off, len);
                if (badByte >= off && badByte < off + len)
                    image[badByte] = 0;
                break;
            }
            case 3:
            case 7: {
                byte[] image = step == 3 ? dspImage : uccImage;
                int sum = 0;
                for (byte b : image)
                    sum += b;
                if ((sum & 0xFF) != Integer.parseInt(f[0].trim()))
                    return String.format("*DL,%d,Error checksum\r\n", step);
                String version = imageVersion(image);
                if (step == 3) {
                    if (version != null)
                        fp = version;
                } else {
                    if (version != null)
                        fw = version;
                    reboot();   // the microcontroller restarts on its new firmware
                }
                break;
            }
            case 8: {
                int page = Integer.parseInt(f[0]);
                webPages.put(page, Arrays.copyOfRange(data, 4 + f[0].length() + 1, data.length));
                break;
            }
            default:
                return String.format("*DL,%d,Error step\r\n", step);
        }
        return String.format("*DL,%d,0\r\n", step);
    }

    // A firmware image names its version in its first text: "V2.3", "FW V1.09", "FP V0.1"
    static String imageVersion(byte[] image) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("((FW |FP )?V\\d+\\.\\d+)")
                .matcher(new String(image, StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : null;
    }

    public static void main(String[] args) throws Exception {
        Unit u = new Unit();
        String dir = null;
        long flash = 4 << 20;
        for (int i = 0; i + 1 < args.length; i += 2) {
            String v = args[i + 1];
            switch (args[i]) {
                case "--model": u.model = Integer.parseInt(v); break;
                case "--name": u.name = v; break;
                case "--serial": u.serial = v; break;
                case "--mac": {
                    String[] o = v.split("[:-]");
                    for (int j = 0; j < 6; j++)
                        u.mac[j] = (byte) Integer.parseInt(o[j], 16);
                    break;
                }
                case "--fw": u.fw = v; break;
                case "--fp": u.fp = v; break;
                case "--hw": u.hw = v; break;
                case "--channels": u.channels = Integer.parseInt(v); break;
                case "--ip": u.ip = v; break;
                case "--netmask": u.netmask = v; break;
                case "--gateway": u.gateway = v; break;
                case "--dhcp": u.dhcp = !v.equals("0"); break;
                case "--iface": u.iface = v; break;
                case "--fs": u.fsStatus = Integer.decode(v); break;
                case "--bad-byte": u.badByte = Integer.parseInt(v); break;
                case "--adat": u.adat = !v.equals("0"); break;
                case "--flash": flash = Long.parseLong(v); break;
                case "--dir": dir = v; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (!Arrays.asList(args).contains("--mac")) {
            // without a MAC of its own, the address tells units apart (the panel keeps one unit per MAC)
            byte[] a = InetAddress.getByName(u.ip).getAddress();
            u.mac[4] = a[2];
            u.mac[5] = a[3];
        }
        if (!u.oldSet())
            new UnitFtp(u, dir, flash).start();
        u.mixer = new Automixer(u);
        Thread input = new Thread(() -> {
            try {
                u.forwardInput();
            } catch (IOException ex) {
                System.out.println("unit: input " + ex);
            }
        });
        input.setDaemon(true);
        input.start();
        System.out.println("unit: ready " + u.scanReply().trim());
        u.serve();
    }
}
