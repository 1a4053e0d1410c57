/*
 * Starts the control panel the way the program starts and checks two things. The first is that
 * saved preferences are read in, shown and written back when the window closes. The second is that
 * units answering during a slowed start are shown with their title and height and that no SEVERE
 * record is logged. Each test builds and closes its own Panel.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.all;
import static stubs.Gui.field;
import static stubs.Gui.onEdt;
import static stubs.Gui.waitFor;

import java.awt.EventQueue;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import stubs.UnitHost;

/** The control panel starts, takes its saved Preferences and writes them back on close. */
class StartTest {
    @Test
    void startsWithNoDeviceAndKeepsPreferences() throws Exception {
        Preferences prefs = Preferences.userRoot().node(DuganUI.COM_DUGAN_SELTEVIO);
        Panel.preferences("10.77.0.99", false);
        // The flush writes the values to the backing store before the panel reads them.
        prefs.flush();

        Panel p = new Panel();
        DuganUI ui = p.ui;
        // With no unit shown, the frame keeps the default window size.
        assertEquals(onEdt(() -> ui.DefaultWindowRect().getSize()), onEdt(p.frame::getSize));
        // Search was saved off, so the label telling so must be showing.
        assertTrue(onEdt(() -> all(p.frame.getContentPane(), JLabel.class).stream()
                .anyMatch(l -> l.isShowing() && "Auto Detect Disabled".equals(l.getText()))));
        assertTrue(onEdt(() -> ((JButton) field(ui, "m_addDevice")).getToolTipText()).contains("CTRL-Click to enable Auto-Search"));
        assertEquals("10.77.0.99", onEdt(ui::getManuallyAddedIP));

        // Clearing the node before close means the two values read afterwards can only come from
        // the panel writing them back.
        prefs.clear();
        p.close();
        assertEquals("10.77.0.99", prefs.get(DuganUI.prefName, ""));
        assertEquals("0", prefs.get(DuganUI.allowSearchName, ""));
    }

    /**
     * Two units with more than 8 channels answer at start, on a start as slow as a busy machine's:
     * the console holds the event thread as each found unit is reported, so the first unit's
     * configuration answer comes while the panel is still being built.
     */
    @Test
    void unitsAnsweringAtStartAreShownWithNameAndHeightAndNothingSevere() throws Exception {
        List<String> severe = new ArrayList<>();
        // Catches SEVERE records from every logger through the root handler; the list is guarded
        // because publish may run on any thread.
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) {
                if (r.getLevel() == Level.SEVERE) synchronized (severe) { severe.add(r.getLoggerName() + ": " + r.getThrown()); }
            }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger root = Logger.getLogger("");
        root.addHandler(handler);
        PrintStream out = System.out;
        // Only prints on the event thread that start with Unit IP are slowed, by 500 ms, so output
        // from other threads keeps its pace.
        System.setOut(new PrintStream(out, true) {
            @Override public void print(String s) {
                super.print(s);
                if (EventQueue.isDispatchThread() && s.startsWith("Unit IP"))
                    try { Thread.sleep(500); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
        });
        // Both units close even when the test fails, and finally puts System.out and the handler
        // back.
        try (UnitHost n = new UnitHost("10.77.0.31", "--model", "12", "--name", "Start N");
             UnitHost vn = new UnitHost("10.77.0.32", "--model", "9", "--name", "Start VN")) {
            Panel.preferences("", true);
            Panel p = new Panel();
            int height = onEdt(() -> p.ui.DefaultWindowRect().height);
            // The title names the first unit, the frame is 20 pixels taller than the default and
            // channel 11, the twelfth, is showing.
            waitFor("the unit shown", 10000, () -> "Dugan Automatic Mixing Controller - Start N".equals(p.frame.getTitle())
                    && p.frame.getHeight() == height + 20 && p.channel(11).isShowing());
            p.close();
        } finally {
            System.setOut(out);
            root.removeHandler(handler);
        }
        // Checked after the handler is removed; an empty list means no SEVERE record came in.
        synchronized (severe) { assertEquals(List.of(), severe); }
    }
}
