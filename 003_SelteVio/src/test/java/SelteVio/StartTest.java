package SelteVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.all;
import static stubs.Gui.field;
import static stubs.Gui.onEdt;
import static stubs.Gui.waitFor;

import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import stubs.UnitHost;

/** C1: the control panel starts, takes its saved Preferences and writes them back on close. */
class StartTest {
    @Test
    void startsWithNoDeviceAndKeepsPreferences() throws Exception {
        Preferences prefs = Preferences.userRoot().node(DuganUI.COM_DUGAN_SELTEVIO);
        Panel.preferences("10.77.0.99", false);
        prefs.flush();

        Panel p = new Panel();
        DuganUI ui = p.ui;
        assertEquals(onEdt(() -> ui.DefaultWindowRect().getSize()), onEdt(p.frame::getSize));
        assertTrue(onEdt(() -> all(p.frame.getContentPane(), JLabel.class).stream()
                .anyMatch(l -> l.isShowing() && "Auto Detect Disabled".equals(l.getText()))));
        assertTrue(onEdt(() -> ((JButton) field(ui, "m_addDevice")).getToolTipText()).contains("CTRL-Click to enable Auto-Search"));
        assertEquals("10.77.0.99", onEdt(ui::getManuallyAddedIP));

        prefs.clear();
        p.close();
        assertEquals("10.77.0.99", prefs.get(DuganUI.prefName, ""));
        assertEquals("0", prefs.get(DuganUI.allowSearchName, ""));
    }

    @Test
    void aTallUnitAnsweringAtStartIsShownWithItsNameAndHeight() throws Exception {
        try (UnitHost e2 = new UnitHost("10.77.0.31", "--model", "7", "--name", "Start E2")) {
            Panel.preferences("", true);
            Panel p = new Panel();
            int height = onEdt(() -> p.ui.DefaultWindowRect().height);
            waitFor("the unit shown", 10000, () -> "Dugan Automatic Mixing Controller - Start E2".equals(p.frame.getTitle())
                    && p.frame.getHeight() == height + 20 && p.channel(0).isShowing());
            p.close();
        }
    }
}
