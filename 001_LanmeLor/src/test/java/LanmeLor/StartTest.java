/*
 * Starts the utility through LanmeLor_2.main and returns the frame it shows; JobsTest uses this
 * too. The tests check the window's title and empty list, and that clicking EXIT ends the program.
 * That last test runs in a separate JVM, so the exit status can be read without ending the test
 * run.
 */
package LanmeLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.click;
import static stubs.Gui.field;
import static stubs.Gui.onEdt;
import static stubs.Gui.waitFor;

import java.awt.Frame;
import java.util.concurrent.TimeUnit;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Polls all frames for up to 20 s until a LanmeLor_2 is showing, then looks it up again on the
     * event thread to return it.
     */
    static LanmeLor_2 start() {
        LanmeLor_2.main(new String[0]);
        waitFor("the utility's window", 20000, () -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof LanmeLor_2 && f.isShowing())
                    return true;
            return false;
        });
        return onEdt(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof LanmeLor_2 && f.isShowing())
                    return (LanmeLor_2) f;
            return null;
        });
    }

    @Test
    void windowOpensWithTitleAndEmptyList() {
        LanmeLor_2 u = start();
        assertEquals(LanmeLor_2.title, onEdt(u::getTitle));
        JList<String> list = field(u, "m_unitList");
        assertEquals(0, (int) onEdt(() -> list.getModel().getSize()));
        // Disposed here, since this test owns the window it started.
        onEdt(() -> { u.dispose(); return null; });
    }

    /** Run by exitEndsTheProgram in a JVM of its own: starts the utility and clicks EXIT. */
    public static void main(String[] args) {
        click(field(start(), "m_exit"));
    }

    @Test
    void exitEndsTheProgram() throws Exception {
        // Starts the same java command with the current class path, so this class's main runs in a
        // new JVM and the exit ends only that JVM.
        Process p = new ProcessBuilder(ProcessHandle.current().info().command().get(), "-cp",
                System.getProperty("java.class.path"), StartTest.class.getName()).inheritIO().start();
        try {
            // The process must end within 60 s and with status 0.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS), "the utility is still running");
            assertEquals(0, p.exitValue());
        } finally {
            // Ends a process that is still running after a failed check.
            p.destroyForcibly();
        }
    }
}
