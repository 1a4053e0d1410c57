package stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Test helper: a unit stand-in started through stubs/unit.sh as a host of its own. */
public class UnitHost implements AutoCloseable {
    public final String ip;
    private final Process process;
    private final File log;

    public UnitHost(String ip, String... options) throws IOException, InterruptedException {
        this.ip = ip;
        File stubs = new File(System.getProperty("user.dir"), "../stubs");
        List<String> cmd = new ArrayList<>(List.of(new File(stubs, "unit.sh").getPath(), ip));
        cmd.addAll(List.of(options));
        log = File.createTempFile("unit-" + ip, ".log");
        process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
        long end = System.currentTimeMillis() + 20000;
        while (!log().contains("unit: ready")) {
            if (System.currentTimeMillis() > end || !process.isAlive())
                throw new IOException("unit did not start: " + log());
            Thread.sleep(100);
        }
    }

    /** What the stand-in printed so far: "unit: got ..." for each request. */
    public String log() {
        try {
            return new String(java.nio.file.Files.readAllBytes(log.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException ex) {
            throw new java.io.UncheckedIOException(ex);
        }
    }

    /** Types a line on the stand-in's standard input. */
    public void type(String line) throws IOException {
        OutputStream in = process.getOutputStream();
        in.write((line + "\n").getBytes(StandardCharsets.ISO_8859_1));
        in.flush();
    }

    @Override
    public void close() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
