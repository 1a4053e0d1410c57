/*
 * Drives one Panel's channel strips against three UnitHost units. Each test shows a unit by name,
 * takes a Channel, and works its buttons, text fields, slider or bars. It then waits until the
 * Channel's own fields hold the value the unit's answer should set. Refused clicks are checked the
 * other way, by searching the unit's log for a command that must not have gone out. The panel and
 * units live for the whole class, so the later tests use channels 2, 3 and 5, leaving channel 1 to
 * the parameterized test.
 */
package SelteVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static stubs.Gui.click;
import static stubs.Gui.field;
import static stubs.Gui.key;
import static stubs.Gui.mouse;
import static stubs.Gui.onEdt;
import static stubs.Gui.sleep;
import static stubs.Gui.waitFor;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Objects;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.UnitHost;

/** The channel strip, for an E-series, a 64-channel and an old-set unit. */
class ChannelsTest {
    static UnitHost e2, n, e;
    static Panel p;

    @BeforeAll
    static void start() throws Exception {
        e2 = new UnitHost("10.77.0.51", "--model", "7", "--name", "Strip E2", "--fw", "FW V1.09");
        n = new UnitHost("10.77.0.52", "--model", "12", "--name", "Strip N", "--fw", "FW V1.18");
        e = new UnitHost("10.77.0.53", "--model", "1", "--name", "Strip E", "--fw", "V2.3", "--fp", "V1.7");
        Panel.preferences("", true);
        p = new Panel();
    }

    @AfterAll
    static void stop() throws Exception {
        p.close();
        e2.close();
        n.close();
        e.close();
    }

    /**
     * Reads the field through reflection until it equals value, for up to 10 s; Objects.equals
     * needs matching boxed types, so weights are given as doubles such as 15.0.
     */
    static <T> void shows(Channel c, String field, T value) {
        Supplier<Object> now = () -> field(c, field);
        waitFor(field + " " + value, 10000, () -> Objects.equals(now.get(), value));
    }

    static JButton button(JComponent c, String name) {
        return field(c, name);
    }

    @ParameterizedTest
    @ValueSource(strings = {"Strip E2", "Strip N", "Strip E"})
    void eachStripControlSendsItsCommandAndShowsTheAnswer(String unit) {
        p.show(unit);
        // Only the old-set unit lacks the group, NOM, music and bar controls checked at the end.
        boolean extended = !unit.equals("Strip E");
        Channel c = p.channel(1);
        click(button(c, "m_manualMode"));
        shows(c, "channelMode", UDPComm.ChMode.MANUAL);
        click(button(c, "m_bypass"));
        shows(c, "bypass", true);
        click(button(c, "m_bypass"));
        shows(c, "bypass", false);
        click(button(c, "m_override"));
        shows(c, "channelOverride", true);
        click(button(c, "m_presetMute"));
        shows(c, "channelPreset", UDPComm.ChMode.MUTE);

        JTextField weight = field(c, "m_channelWeightEdit");
        key(weight, "25", KeyEvent.VK_ENTER);                       // clamped to the most there is
        shows(c, "channelWeight", 15.0);
        key(weight, "-3.3", KeyEvent.VK_ENTER);                     // rounded to half a dB
        shows(c, "channelWeight", -3.5);
        // A typed 7 that is not confirmed is thrown away by Escape, leaving the last accepted
        // weight in the field.
        key(weight, "7", KeyEvent.VK_7);
        key(weight, null, KeyEvent.VK_ESCAPE);
        assertEquals("-3.5", onEdt(weight::getText));
        onEdt(() -> {
            ((JSlider) field(c, "m_channelWeightSlider")).setValue(50);
            return null;
        });
        shows(c, "channelWeight", -5.0);
        mouse(weight, MouseEvent.MOUSE_PRESSED, 10, 10, 1, 0);
        mouse(weight, MouseEvent.MOUSE_DRAGGED, 10, 2, 1, MouseEvent.BUTTON1_DOWN_MASK);   // up: half a dB more
        shows(c, "channelWeight", -4.5);

        key(field(c, "m_channelName"), "Pulpit", KeyEvent.VK_ENTER);
        shows(c, "channelName", "Pulpit");
        if (extended) {
            click(button(c, "m_groupBtn"));
            shows(c, "groupAssign", 2);
            click(button(c, "m_nomEnable"));
            shows(c, "nomEnable", false);
            click(button(c, "m_musicEnable"));
            shows(c, "useMusicRef", true);
            // Each double click moves the bar mode one step, from input level to output level to
            // automix gain.
            mouse(field(c, "m_bargraph"), MouseEvent.MOUSE_CLICKED, 5, 5, 2, 0);
            shows(c, "barMode", Channel.BarMode.BAR_INPUT_LEVEL);
            mouse(field(c, "m_inputBar"), MouseEvent.MOUSE_CLICKED, 5, 5, 2, 0);
            shows(c, "barMode", Channel.BarMode.BAR_OUTPUT_LEVEL);
            mouse(field(c, "m_outputBar"), MouseEvent.MOUSE_CLICKED, 5, 5, 2, 0);
            shows(c, "barMode", Channel.BarMode.BAR_AUTOMIX_GAIN);
        }
    }

    @Test
    void aWeightDraggedDownToMinus30StaysThere() {
        p.show("Strip E2");
        Channel c = p.channel(5);
        JTextField weight = field(c, "m_channelWeightEdit");
        // Starting half a dB above -30 lets a single downward drag step reach -30.
        key(weight, "-29.5", KeyEvent.VK_ENTER);
        shows(c, "channelWeight", -29.5);
        mouse(weight, MouseEvent.MOUSE_PRESSED, 10, 2, 1, 0);
        mouse(weight, MouseEvent.MOUSE_DRAGGED, 10, 10, 1, MouseEvent.BUTTON1_DOWN_MASK);  // down: half a dB less
        shows(c, "channelWeight", -30.0);
        // The wait gives any later slider event time to change the weight before it is read once
        // more.
        sleep(1500);
        assertEquals(-30.0, (double) onEdt(() -> field(c, "channelWeight")), "the parked slider sent its own weight");
    }

    @Test
    void aBypassedChannelIgnoresPresetClicks() throws Exception {
        p.show("Strip E2");
        Channel c = p.channel(2);
        click(button(c, "m_bypass"));
        shows(c, "bypass", true);
        // While bypassed, the preset click must send nothing, which the unit's log is searched
        // for.
        click(button(c, "m_presetManual"));
        sleep(1500);
        assertFalse(e2.log().contains("got CP,3"), "a preset went out");
        click(button(c, "m_bypass"));
        shows(c, "bypass", false);
        click(button(c, "m_presetManual"));
        shows(c, "channelPreset", UDPComm.ChMode.MANUAL);
    }

    @Test
    void modeClicksAreRefusedWhileTheirGroupIsMuted() throws Exception {
        p.show("Strip E2");
        Channel c = p.channel(3);
        SmallMaster m = p.master();
        // A press on the master's mute toggles group a's mute, seen as bit 0 of bMute.
        mouse(field(m, "m_mute"), MouseEvent.MOUSE_PRESSED, 5, 5, 1, 0);    // group a's system mute
        waitFor("group a muted", 10000, () -> ((int) field(m, "bMute") & 1) != 0);
        click(button(c, "m_manualMode"));
        sleep(1500);
        // Mode clicks on a channel of the muted group must not reach the unit; after unmuting, the
        // same click must take effect.
        assertFalse(e2.log().contains("got CM,4"), "a mode went out");
        mouse(field(m, "m_mute"), MouseEvent.MOUSE_PRESSED, 5, 5, 1, 0);
        waitFor("group a unmuted", 10000, () -> ((int) field(m, "bMute") & 1) == 0);
        click(button(c, "m_manualMode"));
        shows(c, "channelMode", UDPComm.ChMode.MANUAL);
    }
}
