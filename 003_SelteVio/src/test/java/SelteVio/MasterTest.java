/*
 * Drives the master section and the music view against four UnitHost units and one Panel, all
 * built once in start and closed in stop. Each check runs from a control to a result: either the
 * command it puts in a unit's log or the value read back from a SmallMaster field or the unit's
 * UDPComm. Each test first calls Panel.show so that the fields it reads belong to its own unit.
 * The helpers read those fields on the event thread and poll conditions for up to ten seconds.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.answer;
import static stubs.Gui.click;
import static stubs.Gui.field;
import static stubs.Gui.key;
import static stubs.Gui.mouse;
import static stubs.Gui.onEdt;
import static stubs.Gui.sleep;
import static stubs.Gui.waitFor;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.UnitHost;

/** The master section and the music view, with stand-ins answering. */
class MasterTest {
    static UnitHost e3, n, e, digital;
    static Panel p;

    @BeforeAll
    static void start() throws Exception {
        // e3 and digital share a model option; only digital gets the adat option, which the clock
        // test needs so that it comes up with digital audio on.
        e3 = new UnitHost("10.77.0.61", "--model", "8", "--name", "Master E3", "--fw", "FW V1.12");
        n = new UnitHost("10.77.0.62", "--model", "12", "--name", "Master N", "--fw", "FW V1.18");
        e = new UnitHost("10.77.0.63", "--model", "1", "--name", "Master E", "--fw", "V2.3", "--fp", "V1.7");
        digital = new UnitHost("10.77.0.64", "--model", "8", "--name", "Digital E3", "--fw", "FW V1.12", "--adat", "1");
        // An empty manual address list with search allowed, saved before the Panel starts, so
        // every unit must be found by the search.
        Panel.preferences("", true);
        p = new Panel();
    }

    @AfterAll
    static void stop() throws Exception {
        // The panel is closed before the units it talks to.
        p.close();
        for (UnitHost u : new UnitHost[] {e3, n, e, digital})
            u.close();
    }

    /**
     * Looked up on each call instead of cached, so it always gives the SmallMaster the panel holds
     * at that moment.
     */
    static SmallMaster m() {
        return p.master();
    }

    /**
     * The caller's cast fixes T; the read runs on the event thread so it sees what Swing handlers
     * wrote.
     */
    static <T> T get(String name) {
        return onEdt(() -> field(m(), name));
    }

    static void until(String what, BooleanSupplier cond) {
        waitFor(what, 10000, cond);
    }

    /**
     * Only a MOUSE_PRESSED at (5,5) with no modifiers is sent; the controls pressed this way act
     * on the press, not on a full click.
     */
    static void press(String name) {
        mouse(field(m(), name), MouseEvent.MOUSE_PRESSED, 5, 5, 1, 0);
    }

    /**
     * i is zero-based, so pick(..., 4) chooses the fifth item, which is why link group 5 is
     * expected.
     */
    static void pick(String items, int i) {
        click(((AbstractButton[]) get(items))[i]);
    }

    @Test
    void masterSectionSendsEachSettingAndShowsTheAnswer() throws Exception {
        // com is kept so the test can read the values the panel stored from the unit's answers.
        UDPComm com = p.show("Master E3");
        press("m_override");
        // bOverride is a bit mask: bit value 1 is group A, the group this press sets.
        until("group a override", () -> ((int) get("bOverride") & 1) != 0);
        press("m_mute1");
        // Bit value 2 is group B, the group of the second mute.
        until("group b mute", () -> ((int) get("bMute") & 2) != 0);
        press("m_preset2");
        // The preset is checked as a pulse: the log must hold both SP,4 and SP,0.
        until("group c preset pulse", () -> e3.log().contains("got SP,4") && e3.log().contains("got SP,0"));

        click(get("m_meterSelect"));
        // Channels 0 and 13 are the first and last of this unit's 14, so the meter switch has
        // reached every channel.
        until("meters on input", () -> field(p.channel(0), "barMode") == Channel.BarMode.BAR_INPUT_LEVEL
                && field(p.channel(13), "barMode") == Channel.BarMode.BAR_INPUT_LEVEL);

        key(get("m_unitName"), "Renamed E3", KeyEvent.VK_ENTER);
        until("the new name", () -> com.getUnitName().equals("Renamed E3"));

        pick("m_linkGroupItems", 4);
        until("link group 5", () -> com.getLinkGroup() == 5);

        pick("m_clockSrcItems", 2);     // Word Clock
        // Index 2 of the menu comes back as m_currentClockSrc 2.
        until("word clock", () -> (int) get("m_currentClockSrc") == 2);

        click(get("m_nChannelSel"));    // AES card mode off: 8 channels
        until("8 channels", () -> ((AbstractButton) get("m_nChannelSel")).getText().equals("8"));
        // A second click turns card mode on again, so the toggle is checked both ways.
        click(get("m_nChannelSel"));
        until("14 channels", () -> ((AbstractButton) get("m_nChannelSel")).getText().equals("14"));

        // These three controls only show a message: answer closes it with OK and returns its text.
        mouse(get("m_audioSelect"), MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
        assertTrue(answer("OK").contains("Please change the setting at the back of the unit."));
        mouse(get("m_master"), MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
        assertTrue(answer("OK").contains("Please change the setting at the back of the unit."));
        mouse(get("m_cardMode"), MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
        assertTrue(answer("OK").contains("Please change the setting on the card."));

        // After No and a one-second wait, no FP may be in the log; Yes resets the unit, seen when
        // the override set earlier drops back to 0.
        click(get("m_factoryDefault"));
        answer("No");
        sleep(1000);
        assertFalse(e3.log().contains("got FP"));
        click(get("m_factoryDefault"));
        answer("Yes");
        until("no override", () -> (int) get("bOverride") == 0);
    }

    @Test
    void channelCountAndSampleRateOnA64ChannelUnit() {
        UDPComm com = p.show("Master N");
        click(get("m_nChannelSel"));
        // Opening the selector comes first; index 3 is the fourth item, read back as 32 channels.
        pick("m_NNChannelsItems", 3);   // 32 Dante
        until("32 channels", () -> com.getNChannels() == 32);
        // This unit uses its own clock menu, m_NclockSrcItems, and index 2 again comes back as
        // m_currentClockSrc 2.
        pick("m_NclockSrcItems", 2);    // Internal
        until("internal clock", () -> (int) get("m_currentClockSrc") == 2);
        mouse(get("m_headroom"), MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
        assertTrue(answer("OK").contains("Sample frequency is determined by incoming audio."));
    }

    @Test
    void theAudioSwitchOfAModelE() {
        UDPComm com = p.show("Master E");
        mouse(get("m_audioSelect"), MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
        // The switch must reach both the UDPComm and the SmallMaster's own flag.
        until("digital audio", () -> com.getAdatAudio() && (boolean) get("digitalAudio"));
    }

    @Test
    void clockChoicesAreRefusedWhileAdatAudioIsOn() throws Exception {
        p.show("Digital E3");
        // The unit must be in digital audio before the clock pick, so that the refusal is tested
        // in that state.
        until("digital audio", () -> (boolean) get("digitalAudio"));
        pick("m_clockSrcItems", 2);
        sleep(1500);
        // 1.5 s is allowed for any CS to show in the log; then the clicked item must not stay
        // selected either.
        assertFalse(digital.log().contains("got CS"), "a clock source went out");
        assertFalse(onEdt(() -> ((AbstractButton[]) get("m_clockSrcItems"))[2].isSelected()));
    }

    @Test
    void musicViewSettingsAreClampedSentAndShown() {
        p.show("Master N");
        // Letters A, B and C map to array indexes 0, 1 and 2; out-of-range entries are clamped,
        // not refused: 12 gives 10, -200 gives -100, 5 gives 0.
        key(get("m_nomGainLimitATF"), "12", KeyEvent.VK_ENTER);
        until("gain limit 10", () -> ((double[]) get("nomGainLimit"))[0] == 10.0);
        key(get("m_musicThresholdBTF"), "-200", KeyEvent.VK_ENTER);
        until("threshold -100", () -> ((double[]) get("musicThreshold"))[1] == -100.0);
        key(get("m_autoMixDepthCTF"), "5", KeyEvent.VK_ENTER);
        until("depth 0", () -> ((double[]) get("autoMixDepth"))[2] == 0.0);

        // The sliders are set directly on the event thread; slider 34 must give a threshold of -20
        // and 40 a depth of -17.
        onEdt(() -> {
            ((JSlider) get("m_musicThresholdSliderA")).setValue(34);
            ((JSlider) get("m_autoMixDepthSliderA")).setValue(40);
            return null;
        });
        until("threshold -20", () -> ((double[]) get("musicThreshold"))[0] == -20.0);
        until("depth -17", () -> ((double[]) get("autoMixDepth"))[0] == -17.0);

        JComponent gain = get("m_nomGainLimitBTF");
        double before = ((double[]) get("nomGainLimit"))[1];
        // A 10-pixel drag to the right on the text field raises group B's limit by exactly 1 from
        // the value read before it.
        mouse(gain, MouseEvent.MOUSE_PRESSED, 10, 10, 1, 0);
        mouse(gain, MouseEvent.MOUSE_DRAGGED, 20, 10, 1, MouseEvent.BUTTON1_DOWN_MASK);    // right: one more
        until("gain limit dragged up", () -> ((double[]) get("nomGainLimit"))[1] == before + 1);

        click(get("m_lastHoldA"));
        until("last hold a", () -> ((boolean[]) get("lastHold"))[0]);

        // Group B's check box comes first, then one spinner step; the test only needs group B's
        // musicInCh entry to leave 0.
        click(get("m_musicInChB"));
        JSpinner spinner = get("m_musicInSpinner");
        onEdt(() -> {
            spinner.setValue(spinner.getNextValue());
            return null;
        });
        until("group b music input moved", () -> ((int[]) get("musicInCh"))[1] != 0);

        Object type = get("bargraphType");
        click(get("m_bargraphType"));
        // The reference comparison works because the bargraph types are enum constants.
        until("the other bargraph", () -> get("bargraphType") != type);
        // Whichever of the two types showed before, the other one must follow.
        assertEquals(SmallMaster.MasterBargraphType.BARGRAPH_MUSIC_REFERENCE == type
                ? SmallMaster.MasterBargraphType.BARGRAPH_GAIN_LIMITING : SmallMaster.MasterBargraphType.BARGRAPH_MUSIC_REFERENCE,
                get("bargraphType"));
    }
}
