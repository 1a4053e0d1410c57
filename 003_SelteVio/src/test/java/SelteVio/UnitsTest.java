/*
 * Tests finding units by search, adding one by address, the Ctrl and Shift clicks on the add
 * button, and moving between units and banks. Two units live for the whole class, while each test
 * starts its own Panel. searchOn resets the saved preferences before each test, because several
 * tests change them, and close shuts that test's panel afterwards.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.answer;
import static stubs.Gui.click;
import static stubs.Gui.dialog;
import static stubs.Gui.field;
import static stubs.Gui.mouse;
import static stubs.Gui.onEdt;
import static stubs.Gui.sleep;
import static stubs.Gui.waitFor;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.UnitHost;

/** Finding, adding and choosing units. */
class UnitsTest {
    static UnitHost e2, e1;
    static final Preferences prefs = Preferences.userRoot().node(DuganUI.COM_DUGAN_SELTEVIO);
    /**
     * Per test; still null if a test fails before building it, which close allows for.
     */
    Panel p;

    @BeforeAll
    static void units() throws Exception {
        e2 = new UnitHost("10.77.0.41", "--model", "7", "--name", "Stage E2", "--fw", "FW V1.09");
        e1 = new UnitHost("10.77.0.42", "--model", "4", "--name", "Old E1", "--fw", "V1.6", "--fp", "V1.7");
    }

    @AfterAll
    static void stop() throws Exception {
        e2.close();
        e1.close();
    }

    @BeforeEach
    void searchOn() throws Exception {
        Panel.preferences("", true);
    }

    @AfterEach
    void close() {
        if (p != null)
            p.close();
    }

    JButton plus() {
        return field(p.ui, "m_addDevice");
    }

    @Test
    void findsUnitsOfBothScanFormatsOpensTheFirstAndDropsASilentOne() throws Exception {
        // Late N closes at the end of the try block, after the 15 s wait, so it goes silent while
        // the other two keep answering.
        try (UnitHost late = new UnitHost("10.77.0.43", "--model", "12", "--name", "Late N", "--fw", "FW V1.18")) {
            p = new Panel();
            p.waitForDevice("Stage E2");
            p.waitForDevice("Old E1");
            p.waitForDevice("Late N");
            waitFor("the first unit opened", 20000, () -> p.current() != null && p.current().getUDPComm().IsOnline());
            sleep(15000);   // every scan, each of the three answers
        }
        // Up to 40 s for the silent unit to be removed from the list.
        waitFor("the silent unit dropped", 40000, () -> p.device("Late N") == null);
        // 60 checks 250 ms apart, 15 s in all, during which it must stay away.
        for (int i = 0; i < 60; i++, sleep(250))    // over the next three scans
            assertNull(p.device("Late N"), "the silent unit came back");
        assertNotNull(p.device("Stage E2"));
        assertNotNull(p.device("Old E1"));
    }

    @Test
    void addsAUnitByAddressAndKeepsItAcrossARestart() throws Exception {
        // Search is off, so Far M can only come in by address.
        Panel.preferences("", false);
        p = new Panel();
        sleep(1000);    // the unit comes after the panel's first scan
        try (UnitHost far = new UnitHost("10.77.0.44", "--model", "11", "--name", "Far M", "--fw", "FW V1.10")) {
            click(plus());
            // An empty entry does nothing, so no further dialog follows.
            answer("OK", "");
            sleep(500);
            assertEquals(null, onEdt(() -> dialog()));
            click(plus());
            answer("OK", "no.such.unit");
            // A name that does not resolve gets its own message.
            assertTrue(answer("OK").contains("Device name no.such.unit cannot be resolved into an IP address"));
            click(plus());
            answer("OK", "10.77.0.99");
            // An address that never answers is reported, with a longer wait allowed for that
            // message.
            assertTrue(answer("OK", null, 10000).contains("No response from the device 10.77.0.99"));
            click(plus());
            answer("OK", "10.77.0.44");
            p.waitForDevice("Far M");
            // The add button's tooltip lists the manually added address.
            String tip = onEdt(() -> plus().getToolTipText());
            assertTrue(tip.contains("10.77.0.44"), tip);
            p.close();
            // Closing saves the added address.
            assertEquals("10.77.0.44", prefs.get(DuganUI.prefName, ""));

            // A new start restores the address and finds the unit again with search still off.
            p = new Panel();
            assertEquals("10.77.0.44", onEdt(p.ui::getManuallyAddedIP));
            p.waitForDevice("Far M");
        }
    }

    @Test
    void ctrlClickTurnsSearchOffAndOnShiftClickForgetsAddedUnits() throws Exception {
        // One manual address with search on, so the Shift click has something to remove.
        Panel.preferences("10.77.0.41", true);
        p = new Panel();
        // Each Ctrl click toggles search and saves it at once as 0 or 1.
        click(plus(), ActionEvent.CTRL_MASK);
        waitFor("search off", 5000, () -> !p.ui.isAllowSearch());
        assertEquals("0", prefs.get(DuganUI.allowSearchName, ""));
        click(plus(), ActionEvent.CTRL_MASK);
        waitFor("search on", 5000, () -> p.ui.isAllowSearch());
        assertEquals("1", prefs.get(DuganUI.allowSearchName, ""));

        p.waitForDevice("Stage E2");
        click(plus(), ActionEvent.SHIFT_MASK);
        assertTrue(answer("OK").contains("Manually added devices removed."));
        // The default x makes the check fail if the key is missing instead of set to empty.
        assertEquals("", prefs.get(DuganUI.prefName, "x"));
        click(plus(), ActionEvent.SHIFT_MASK);
        // A second Shift click finds nothing left to remove.
        assertTrue(answer("OK").contains("No manually added devices found."));
    }

    /**
     * Runs the action that the scroll pane's ancestor input map binds to the key, as pressing it
     * while a child has focus would; key is KeyStroke text such as LEFT.
     */
    void arrow(String key) {
        JScrollPane frame = field(p.ui, "m_detectedFrame");
        onEdt(() -> {
            Object name = frame.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(key));
            frame.getActionMap().get(name).actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, key));
            return null;
        });
    }

    /**
     * True only when both the shown unit's name and the panel's current bank match.
     */
    boolean shows(String unit, int bank) {
        return p.current() != null && p.current().getUnitName().equals(unit) && (int) field(p.ui, "currentBank") == bank;
    }

    @Test
    void choosingUnitsAndBanksShowsThemWithTitleAndHeight() {
        p = new Panel();
        int height = onEdt(() -> p.ui.DefaultWindowRect().height);
        p.waitForDevice("Old E1");
        p.waitForDevice("Stage E2");
        waitFor("a unit open", 20000, () -> p.current() != null);
        // Either unit may open first; one LEFT moves to Old E1 when it is not already shown.
        if (!shows("Old E1", 1))
            arrow("LEFT");
        waitFor("the first unit", 5000, () -> shows("Old E1", 1));

        arrow("RIGHT");
        waitFor("the next unit", 5000, () -> shows("Stage E2", 1));
        assertEquals("Dugan Automatic Mixing Controller - Stage E2", onEdt(p.frame::getTitle));
        // Stage E2 has more than 8 channels, so the frame is 20 pixels taller; the Old E1 gets the
        // default height back.
        assertEquals(height + 20, (int) onEdt(p.frame::getHeight));
        mouse(field(p.device("Stage E2"), "ch9to16"), MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
        waitFor("bank 2 of the E2", 10000, () -> shows("Stage E2", 2) && p.channel(8).isShowing());
        // Within a unit, LEFT goes back one bank instead of to the previous unit.
        arrow("LEFT");
        waitFor("bank 1", 5000, () -> shows("Stage E2", 1));

        mouse(field(p.device("Old E1"), "unitName"), MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
        waitFor("the old unit", 5000, () -> shows("Old E1", 1));
        assertEquals("Dugan Automatic Mixing Controller - Old E1", onEdt(p.frame::getTitle));
        assertEquals(height, (int) onEdt(p.frame::getHeight));
    }
}
