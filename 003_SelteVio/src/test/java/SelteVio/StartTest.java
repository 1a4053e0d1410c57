package SelteVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.all;
import static stubs.Gui.onEdt;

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

        Panel p = new Panel();
        DuganUI ui = p.ui;
        assertEquals(onEdt(() -> ui.DefaultWindowRect().getSize()), onEdt(p.frame::getSize));
        assertTrue(onEdt(() -> all(p.frame.getContentPane(), JLabel.class).stream()
                .anyMatch(l -> l.isShowing() && "No Device Detected".equals(l.getText()))));
        assertEquals("10.77.0.99", onEdt(ui::getManuallyAddedIP));

        onEdt(() -> {
            ui.setAllowSearch(false);
            p.frame.SetFrameHeight(20);
            return null;
        });
        assertEquals(ui.DefaultWindowRect().height + 20, (int) onEdt(p.frame::getHeight));
        p.close();
        assertEquals("10.77.0.99", prefs.get(DuganUI.prefName, ""));
        assertEquals("0", prefs.get(DuganUI.allowSearchName, ""));
    }
}
