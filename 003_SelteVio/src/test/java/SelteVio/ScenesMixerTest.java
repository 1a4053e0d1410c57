/*
 * Tests scenes, the Model K list and the mix matrix with four UnitHost units and one Panel, all
 * built once in start. The PY is started alone and waited for until the panel has opened it as the
 * first unit found, and only then are the other three started. Under OrderAnnotation the only
 * @Order(1) test runs before the others, so it still finds the PY shown; every other test picks
 * its unit with Panel.show or reads the master of whatever is shown. Results are checked through
 * unit logs, table model contents and fields read on the event thread.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.answer;
import static stubs.Gui.click;
import static stubs.Gui.dismiss;
import static stubs.Gui.field;
import static stubs.Gui.key;
import static stubs.Gui.later;
import static stubs.Gui.mouse;
import static stubs.Gui.onEdt;
import static stubs.Gui.sleep;
import static stubs.Gui.waitFor;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubs.UnitHost;

/** Scenes, the Model K and the mixer, with stand-ins answering. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScenesMixerTest {
    static UnitHost m, e2a, k, py;
    static Panel p;

    @BeforeAll
    static void start() throws Exception {
        Panel.preferences("", true);
        p = new Panel();
        py = new UnitHost("10.77.0.74", "--model", "15", "--name", "Mix PY", "--fw", "FW V1.00");
        // A unit counts as found only once it is listed with a UDPComm; the wait for current then
        // shows the panel opened it by itself.
        Detected first = p.waitForDevice("Mix PY");
        waitFor("the PY, the first unit found, shown", 10000, () -> p.current() == first);
        // Started only after the PY is current, so none of these can be the first unit found.
        m = new UnitHost("10.77.0.71", "--model", "11", "--name", "Scene M", "--fw", "FW V1.10");
        e2a = new UnitHost("10.77.0.72", "--model", "13", "--name", "Scene E2A", "--fw", "FW V1.00");
        k = new UnitHost("10.77.0.73", "--model", "10", "--name", "Desk K", "--fw", "FW V1.00");
    }

    @AfterAll
    static void stop() throws Exception {
        p.close();
        // Panel first, then units, as in start's reverse.
        for (UnitHost u : new UnitHost[] {m, e2a, k, py})
            u.close();
    }

    static <T> T get(Object o, String name) {
        return onEdt(() -> field(o, name));
    }

    /**
     * Reads column 0 of the model, the scene names, so positions here are model rows.
     */
    static List<String> rows(JTable t) {
        return onEdt(() -> {
            List<String> r = new java.util.ArrayList<>();
            for (int i = 0; i < t.getModel().getRowCount(); i++)
                r.add((String) t.getModel().getValueAt(i, 0));
            return r;
        });
    }

    /**
     * Selects exactly one row, the one given.
     */
    static void select(JTable t, int row) {
        onEdt(() -> {
            t.setRowSelectionInterval(row, row);
            return null;
        });
    }

    @Test
    void scenesAreMadeSavedRecalledRenamedAndDeletedAcrossTheLinkGroup() {
        // The E2A must be listed because, with Global on, a new scene is expected on both scene
        // units of link group 1.
        p.waitForDevice("Scene E2A");
        p.show("Scene M");
        SmallMaster sm = p.master();
        click(get(sm, "m_showScenePanel"));
        JTable table = get(sm, "m_sceneTable");
        // A fresh unit lists only Factory Reset, which stays at row 0.
        waitFor("the factory scene", 10000, () -> rows(table).equals(List.of("Factory Reset")));

        click(get(sm, "m_newScene"));       // "Global" is on: every scene unit of link group 1 saves it
        // OK keeps the proposed name; the new name must be Scene followed by digits.
        assertTrue(answer("OK").contains("Create New Scene"));
        waitFor("the new scene listed", 10000, () -> rows(table).size() == 2);
        String made = rows(table).get(1);
        assertTrue(made.matches("Scene \\d+"), made);
        // The same SNS with that name must appear in both units' logs.
        waitFor("the new scene on both units", 10000, () -> m.log().contains("got SNS," + made) && e2a.log().contains("got SNS," + made));

        click(get(sm, "m_globalScene"));    // this unit alone from here on
        click(get(sm, "m_newScene"));
        // Given a second argument, answer types it before OK; the 24-character name is cut to its
        // first 14, "A scene with a", and the E2A must never see it.
        answer("OK", "A scene with a long name");
        assertTrue(answer("OK").contains("Scene name is too long. Truncated to A scene with a"));
        waitFor("the cut name listed", 10000, () -> rows(table).contains("A scene with a"));
        assertFalse(e2a.log().contains("A scene with a"));

        select(table, rows(table).indexOf(made));
        click(get(sm, "m_loadScene"));
        // startsWith allows the label to carry more text after the scene's name.
        waitFor("the scene recalled", 10000, () -> ((javax.swing.JLabel) get(sm, "m_activeScene")).getText().startsWith(made));
        click(get(p.channel(0), "m_manualMode"));  // a change, which a system override's refresh reports
        // Two presses, so the override ends in the state it began in.
        mouse(get(sm, "m_override"), MouseEvent.MOUSE_PRESSED, 5, 5, 1, 0);
        mouse(get(sm, "m_override"), MouseEvent.MOUSE_PRESSED, 5, 5, 1, 0);
        select(table, rows(table).indexOf("A scene with a"));
        // Saving becomes possible only once the override round has settled, so the test waits for
        // the button.
        waitFor("saving allowed", 10000, () -> ((AbstractButton) field(sm, "m_saveScene")).isEnabled());
        click(get(sm, "m_saveScene"));
        assertTrue(answer("Yes").contains("Are you sure to overwrite A scene with a?"));
        // A second SNS for that name shows the overwrite: the first and last index of the text in
        // the log then differ.
        waitFor("the overwrite", 10000, () -> m.log().indexOf("got SNS,A scene with a") != m.log().lastIndexOf("got SNS,A scene with a"));

        int row = rows(table).indexOf(made);
        // Renames go through the table model the way a cell edit does; a comma is refused with a
        // message and the cell keeps the old name.
        later(() -> table.getModel().setValueAt("Scene,2", row, 0));
        assertTrue(answer("OK").contains("Sorry, comma is not allowed in scene names!"));
        assertEquals(made, rows(table).get(row));
        later(() -> table.getModel().setValueAt("Renamed", row, 0));
        // A rename sends SNE with the old name and then the new one.
        waitFor("the rename", 10000, () -> m.log().contains("got SNE," + made + ",Renamed") && rows(table).contains("Renamed"));

        select(table, 0);
        // Row 0, Factory Reset, cannot be deleted.
        assertFalse(onEdt(() -> ((AbstractButton) get(sm, "m_deleteScene")).isEnabled()));
        select(table, rows(table).indexOf("Renamed"));
        click(get(sm, "m_deleteScene"));
        dismiss();                          // closed unanswered: the scene stays
        sleep(1500);
        // The 1.5 s wait gives a wrong SND time to reach the log.
        assertFalse(m.log().contains("got SND,Renamed"), "deleted without a yes");
        click(get(sm, "m_deleteScene"));
        assertTrue(answer("Yes").contains("Are you sure?"));
        waitFor("the scene gone", 10000, () -> m.log().contains("got SND,Renamed") && !rows(table).contains("Renamed"));
    }

    @Test
    void aModelKIsListedPairedRenamedAndSwitchesTheDisplay() throws Exception {
        // The E2A must be known, because the Model K later sends the display to it.
        p.waitForDevice("Scene E2A");
        SmallMaster sm = p.master();
        JTable list = get(sm, "m_modelKList");
        // One row, with the name in column 1; setting column 0 to true pairs it, and
        // getLinkedToModelK then reports the link.
        waitFor("the Model K listed", 20000, () -> list.getRowCount() == 1 && "Desk K".equals(list.getValueAt(0, 1)));
        later(() -> list.setValueAt(true, 0, 0));
        // The paired unit's UDPComm is the first entry of the SmallMaster's modelKs list.
        UDPComm kCom = onEdt(() -> ((List<UDPComm>) field(sm, "modelKs")).get(0));
        waitFor("paired", 5000, kCom::getLinkedToModelK);
        later(() -> list.setValueAt("Stage K", 0, 1));
        // A rename in the list must reach both the UDPComm and the unit, as NA with the new name.
        waitFor("renamed", 10000, () -> "Stage K".equals(kCom.getUnitName()) && k.log().contains("got NA,Stage K"));

        // The test waits until PN has reached the Model K before it types anything on it.
        waitFor("the Model K heard from the panel", 15000, () -> k.log().contains("got PN"));
        // The typed DP names the E2A's address and 16; the panel must answer by showing the E2A at
        // bank 3.
        k.type("DP,10.77.0.72,16");
        waitFor("the E2A's third bank shown", 10000, () -> p.current() == p.device("Scene E2A")
                && p.current().getCurrentBank() == 3);
        k.type("LR");
        // LR asks whether to stay linked; No unlinks.
        assertTrue(answer("No").contains("Link to Model K?"));
        waitFor("unlinked", 5000, () -> !kCom.getLinkedToModelK());
    }

    /**
     * Order 1 runs this first, while the PY that start opened is still shown; the test never calls
     * show.
     */
    @Test
    @Order(1)
    void aPyShownFirstHasAMixerColumnForEachOfItsChannels() {
        waitFor("the PY shown", 20000, () -> p.current() == p.device("Mix PY") && p.channel(0).isShowing());
        MixMatrix mix = get(p.ui, "m_mixerPanel");
        JTable matrix = get(mix, "m_matrix");
        click(get(p.master(), "m_showMixer"));
        // One column whose header starts with automix and one starting with input for each of the
        // PY's 64 channels.
        waitFor("64 automix and 64 input columns", 10000, () -> columns(matrix, "automix ") == 64 && columns(matrix, "input ") == 64);
        click(get(mix, "m_close"));
        waitFor("the main panels back", 10000, () -> !mix.isShowing() && p.channel(0).isShowing());
    }

    /**
     * Counts the columns whose header text starts with the given prefix; a null header is counted
     * as the text "null".
     */
    static int columns(JTable t, String header) {
        int n = 0;
        for (int i = 0; i < t.getColumnCount(); i++)
            if (String.valueOf(t.getColumnModel().getColumn(i).getHeaderValue()).startsWith(header))
                n++;
        return n;
    }

    @Test
    void theMixerOpensFilledAndEachControlSendsAndShows() {
        p.show("Scene E2A");
        SmallMaster sm = p.master();
        MixMatrix mix = get(p.ui, "m_mixerPanel");
        click(get(sm, "m_showMixer"));
        // The mixer replaces the main panels, so channel 0 stops showing.
        waitFor("the mixer", 10000, () -> mix.isShowing() && !p.channel(0).isShowing());
        JTable matrix = get(mix, "m_matrix");
        // Filled from the unit's answer: row 0 column 0 holds 0.0, while column 1 is empty, the
        // text an off crosspoint shows.
        waitFor("crosspoints from GM", 10000, () -> "0.0".equals(matrix.getModel().getValueAt(0, 0))
                && "".equals(matrix.getModel().getValueAt(0, 1)));

        click(get(mix, "m_mute1BT"));
        waitFor("mix 1 muted", 10000, () -> ((boolean[]) field(mix, "mute"))[0]);
        click(get(mix, "m_phase2BT"));
        waitFor("mix 2 flipped", 10000, () -> ((boolean[]) field(mix, "phase"))[1]);
        // 30 is above the range and comes back as 15.
        key(get(mix, "m_volume3TF"), "30", KeyEvent.VK_ENTER);     // clamped
        waitFor("mix 3 volume 15", 10000, () -> ((double[]) field(mix, "volume"))[2] == 15.0);
        onEdt(() -> {
            ((JSlider) field(mix, "m_volume4Slider")).setValue(40);
            return null;
        });
        // Slider 40 gives -10 dB and 44 gives -8: four slider steps, two dB.
        waitFor("mix 4 volume -10", 10000, () -> ((double[]) field(mix, "volume"))[3] == -10.0);
        onEdt(() -> {
            ((JSlider) field(mix, "m_volume4Slider")).setValue(44);     // the next step of the drag
            return null;
        });
        waitFor("mix 4 volume -8", 10000, () -> ((double[]) field(mix, "volume"))[3] == -8.0);
        JTextField vol5 = get(mix, "m_volume5TF");
        mouse(vol5, MouseEvent.MOUSE_PRESSED, 10, 10, 1, 0);
        // Dragging 8 pixels up raises mix 5 from 0 by half a dB.
        mouse(vol5, MouseEvent.MOUSE_DRAGGED, 10, 2, 1, MouseEvent.BUTTON1_DOWN_MASK);
        waitFor("mix 5 volume up half a dB", 10000, () -> ((double[]) field(mix, "volume"))[4] == 0.5);

        later(() -> matrix.getModel().setValueAt("-6", 1, 3));
        // Row 1, column 3 ends in xpoint[1][3] at -6.
        waitFor("a crosspoint level", 10000, () -> ((double[][]) field(mix, "xpoint"))[1][3] == -6.0);
        later(() -> matrix.getModel().setValueAt("", 0, 0));
        // An emptied cell turns the crosspoint off, sent as OM with one-based row and column 1,1
        // and -96.00.
        waitFor("a crosspoint off", 10000, () -> e2a.log().contains("got OM,1,1,-96.00"));

        JComboBox<String>[] outs = get(mix, "outputSelectCB");
        later(() -> outs[0].setSelectedIndex(3));
        // Index 3 of mix 1's output list is sent as MXO,1,3.
        waitFor("mix 1 to analog out 3", 10000, () -> e2a.log().contains("got MXO,1,3"));
        later(() -> outs[1].setSelectedIndex(3));
        assertTrue(answer("OK").contains("Output is already assigned to another mixer channe!"));
        // The same output for mix 2 is refused with a message, and its combo goes back to index 0.
        assertEquals(0, (int) onEdt(outs[1]::getSelectedIndex));

        click(get(mix, "m_setToDefaults"));
        // After defaults, mute is off and the crosspoint set to -6 is below -90 again.
        waitFor("the defaults", 10000, () -> !((boolean[]) field(mix, "mute"))[0] && ((double[][]) field(mix, "xpoint"))[1][3] < -90);
        click(get(mix, "m_close"));
        waitFor("the main panels back", 10000, () -> !mix.isShowing() && p.channel(0).isShowing());

        later(() -> outs[0].setSelectedIndex(3));
        // The output combo still sends after the mixer closes: a second MXO,1,3 makes the first
        // and last index differ.
        waitFor("mix 1 on analog out 3", 10000, () -> e2a.log().indexOf("got MXO,1,3") != e2a.log().lastIndexOf("got MXO,1,3"));
        // Mix 3 lists 1 + 12 + 16 = 29 outputs; switching the unit to 8 channels must bring this
        // to 1 + 12 + 8 = 21, while mix 1 keeps index 3.
        assertEquals(1 + 12 + 16, (int) onEdt(outs[2]::getItemCount));
        click(get(sm, "m_nChannelSel"));
        click(((AbstractButton[]) get(sm, "m_E2ANChannelsItems"))[0]);     // 8 channels: the ADAT link takes 8 outputs
        waitFor("8 ADAT outputs left", 15000, () -> outs[2].getItemCount() == 1 + 12 + 8);
        assertEquals(3, (int) onEdt(outs[0]::getSelectedIndex));
    }
}
