package SelteVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.all;
import static stubs.Gui.field;
import static stubs.Gui.onEdt;
import static stubs.Gui.waitFor;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.prefs.Preferences;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/** C1: the control panel starts, takes its saved Preferences and writes them back on close. */
class StartTest {
    @Test
    void startsWithNoDeviceAndKeepsPreferences() throws Exception {
        Preferences prefs = Preferences.userRoot().node(DuganUI.COM_DUGAN_SELTEVIO);
        prefs.put(DuganUI.prefName, "10.77.0.99");
        prefs.put(DuganUI.allowSearchName, "1");
        prefs.flush();

        Dugan_Control_Panel.main(new String[0]);
        waitFor("the panel", 20000, () -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof Dugan_Control_Panel && f.isShowing())
                    return true;
            return false;
        });
        Dugan_Control_Panel panel = onEdt(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof Dugan_Control_Panel)
                    return (Dugan_Control_Panel) f;
            return null;
        });
        DuganUI ui = field(panel, "duganUI");
        assertEquals(onEdt(() -> ui.DefaultWindowRect().getSize()), onEdt(panel::getSize));
        assertTrue(onEdt(() -> all(panel.getContentPane(), JLabel.class).stream()
                .anyMatch(l -> l.isShowing() && "No Device Detected".equals(l.getText()))));
        assertEquals("10.77.0.99", onEdt(ui::getManuallyAddedIP));

        onEdt(() -> {
            ui.setAllowSearch(false);
            panel.SetFrameHeight(20);
            return null;
        });
        assertEquals(ui.DefaultWindowRect().height + 20, (int) onEdt(panel::getHeight));
        // what closing the window runs before the frame ends the program
        onEdt(() -> {
            for (WindowListener l : panel.getWindowListeners())
                l.windowClosing(new WindowEvent(panel, WindowEvent.WINDOW_CLOSING));
            panel.dispose();
            return null;
        });
        assertEquals("10.77.0.99", prefs.get(DuganUI.prefName, ""));
        assertEquals("0", prefs.get(DuganUI.allowSearchName, ""));
    }
}
