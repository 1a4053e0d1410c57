/*
 * Drives the LanmeLor_2 window end to end against UnitHost units on 10.77.0.x addresses. Each test
 * starts the window through StartTest.start and waits for unit rows in m_unitList. It then selects
 * a row, types into fields or clicks buttons, and answers the dialogs that follow. Finally it
 * checks list rows, field texts or files a unit wrote. Two units are shared by the whole class,
 * while a test needing particular versions or faults opens its own unit in try-with-resources so
 * that unit is gone before the next test.
 */
package LanmeLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.Gui.answer;
import static stubs.Gui.click;
import static stubs.Gui.ctrlClick;
import static stubs.Gui.field;
import static stubs.Gui.onEdt;
import static stubs.Gui.type;
import static stubs.Gui.waitFor;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.UnitHost;

/** The utility's jobs, driven through its own controls, with unit stand-ins answering. */
class JobsTest {
    /**
     * Opened once for the class, so every freshly started window finds these two; tests that count
     * rows rely on exactly these two being present.
     */
    static UnitHost oldE, newE2;
    /**
     * The window of the running test; each test stores it here so close can dispose it.
     */
    LanmeLor_2 u;

    @BeforeAll
    static void units() throws Exception {
        // Old-set unit: its row is expected to read "DP" for the second version where the new sets
        // read "FP".
        oldE = new UnitHost("10.77.0.11", "--model", "1", "--name", "Old E", "--fw", "V2.3", "--fp", "V1.7",
                "--mac", "00:50:C2:00:00:11");
        // New-set unit whose serial and hardware revision show both in its list row and in the
        // More Info text.
        newE2 = new UnitHost("10.77.0.12", "--model", "7", "--name", "Stage E2", "--serial", "E2-0042",
                "--fw", "FW V1.09", "--fp", "FP V0.1", "--hw", "HW Rev B", "--channels", "12", "--mac", "00:50:C2:00:00:12");
    }

    @AfterAll
    static void stop() throws Exception {
        oldE.close();
        newE2.close();
    }

    @AfterEach
    void close() {
        // Swing objects are touched only on the event thread, here and in every helper below.
        onEdt(() -> {
            u.dispose();
            return null;
        });
    }

    /**
     * Copies the list model into a plain list on the event thread, so callers can search it from
     * the test thread.
     */
    List<String> rows() {
        JList<String> list = field(u, "m_unitList");
        return onEdt(() -> {
            List<String> r = new ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++)
                r.add(list.getModel().getElementAt(i));
            return r;
        });
    }

    void waitForRow(String text) {
        // Discovery answers come in asynchronously, so this polls for up to 20 s; a substring
        // match lets a bare name or a whole row serve as the text.
        waitFor("a row with " + text, 20000, () -> rows().stream().anyMatch(r -> r.contains(text)));
    }

    void select(String text) {
        waitForRow(text);
        JList<String> list = field(u, "m_unitList");
        // Every matching index is selected in turn, so with several matches the last one stays
        // selected.
        onEdt(() -> {
            for (int i = 0; i < list.getModel().getSize(); i++)
                if (list.getModel().getElementAt(i).contains(text))
                    list.setSelectedIndex(i);
            return null;
        });
    }

    String text(String name) {
        // The cast covers any text component the field name points at, not just JTextField.
        return onEdt(() -> ((javax.swing.text.JTextComponent) field(u, name)).getText());
    }

    JButton button(String name) {
        return field(u, name);
    }

    @Test
    void findsUnitsAtStartInBothFormatsAndOnRefresh() throws Exception {
        u = StartTest.start();
        waitForRow("Old E --- Model E, FW V2.3, DP V1.7");
        waitForRow("Stage E2 --- Model E-2, FW V1.09, FP V0.1, SN:E2-0042, HW Rev B");
        // A unit that appears after start is listed only after Refresh; exactly three rows also
        // shows that refreshing duplicates neither of the shared units.
        try (UnitHost late = new UnitHost("10.77.0.13", "--model", "12", "--name", "Late N", "--fw", "FW V1.18", "--fp", "FP V0.70")) {
            click(button("m_refreshList"));
            waitForRow("Late N --- Model N");
            waitForRow("Old E --- Model E");
            waitForRow("Stage E2 --- Model E-2");
            assertEquals(3, rows().size());
        }
    }

    @Test
    void addsUnitByIpAndIgnoresTextThatIsNoAddress() throws Exception {
        u = StartTest.start();
        waitForRow("Stage E2");
        try (UnitHost late = new UnitHost("10.77.0.14", "--model", "5", "--name", "Late MY", "--fw", "FW V1.15", "--fp", "FP V1.5")) {
            click(button("m_addUnit"));
            // Text that is no address must add nothing; nothing appears to wait for, so a fixed
            // second passes before the count is checked.
            answer("OK", "no.such.unit");
            Thread.sleep(1000);
            assertEquals(2, rows().size());
            click(button("m_addUnit"));
            // A valid address of a running unit adds its row without a refresh.
            answer("OK", "10.77.0.14");
            waitForRow("Late MY --- Mixwell-MY16");
        }
    }

    @Test
    void selectingAUnitShowsItsNetworkParameters() {
        u = StartTest.start();
        select("Stage E2");
        // The parameters fill in after selection, so the IP is awaited first and the other fields
        // are then read directly.
        waitFor("the parameters", 5000, () -> "10.77.0.12".equals(text("m_unitIP")));
        assertEquals("255.255.255.0", text("m_unitNetmask"));
        assertEquals("10.77.0.1", text("m_unitGateway"));
        assertTrue(onEdt(() -> !((JCheckBox) field(u, "m_unitUseDHCP")).isSelected()));
        assertEquals("Unit Reachable: YES", onEdt(() -> ((JLabel) field(u, "m_unitReachable")).getText()));
        select("Old E");
        // Switching to the old-set unit must replace the fields with its own values.
        waitFor("the old unit's parameters", 5000, () -> "10.77.0.11".equals(text("m_unitIP")));
        assertEquals("10.77.0.1", text("m_unitGateway"));
    }

    @Test
    void sendsNewParamsToANewSetUnitAndRefusesAMalformedAddress() throws Exception {
        // The unit is opened before start so the window finds it at start.
        try (UnitHost unit = new UnitHost("10.77.0.15", "--model", "11", "--name", "Moving M", "--mac", "00:50:C2:00:00:15")) {
            u = StartTest.start();
            select("Moving M");
            type(field(u, "m_unitGateway"), "10.77.0.254");
            // The last octet is above 255, so after confirming, the unit must keep both its own IP
            // and its gateway, which the re-selection below reads back.
            type(field(u, "m_unitIP"), "10.77.0.300");
            click(button("m_updateParams"));
            answer("Yes");
            Thread.sleep(4000);
            select("Moving M");
            waitFor("the unit's own values", 5000, () -> "10.77.0.15".equals(text("m_unitIP")));
            assertEquals("10.77.0.1", text("m_unitGateway"));

            type(field(u, "m_unitGateway"), "10.77.0.254");
            type(field(u, "m_unitIP"), "10.77.0.16");
            click(button("m_updateParams"));
            answer("Yes");
            Thread.sleep(2500);
            // The unit answers from its new address only after the change, so Refresh is clicked
            // up to 20 times, a second apart, until its row is back.
            for (int i = 0; i < 20 && !rows().toString().contains("Moving M"); i++) {
                click(button("m_refreshList"));
                Thread.sleep(1000);
            }
            select("Moving M");
            waitFor("the new values", 5000, () -> "10.77.0.16".equals(text("m_unitIP")));
            assertEquals("10.77.0.254", text("m_unitGateway"));
        }
    }

    @Test
    void sendsNewParamsToAnOldSetUnit() throws Exception {
        try (UnitHost unit = new UnitHost("10.77.0.17", "--model", "4", "--name", "Old E1", "--fw", "V1.6", "--fp", "V1.7",
                "--mac", "00:50:C2:00:00:17")) {
            u = StartTest.start();
            select("Old E1");
            // Gateway with an octet above 255: the old set must report the invalid address after
            // the confirmation.
            type(field(u, "m_unitGateway"), "10.77.0.300");
            click(button("m_updateParams"));
            answer("Yes");
            assertTrue(answer("OK").contains("Invalid IP address, netmask or gateway!"));
            type(field(u, "m_unitNetmask"), "255.255.0.0");
            type(field(u, "m_unitGateway"), "10.77.0.253");
            click(button("m_updateParams"));
            answer("Yes");
            // A valid change is acknowledged with a reboot notice; the values are read back only
            // after a refresh and re-selection.
            assertTrue(answer("OK").contains("Please wait for unit finshed rebooting"));
            Thread.sleep(2500);
            click(button("m_refreshList"));
            select("Old E1");
            waitFor("the new values", 5000, () -> "10.77.0.253".equals(text("m_unitGateway")));
            assertEquals("255.255.0.0", text("m_unitNetmask"));
        }
    }

    @Test
    void moreInfoShowsVersionsAndTimeoutsAndVn16Signals() throws Exception {
        u = StartTest.start();
        select("Stage E2");
        waitFor("the parameters", 5000, () -> "10.77.0.12".equals(text("m_unitIP")));
        click(button("m_moreInfo"));
        String info = answer("OK");
        // More Info is expected to carry the serial, hardware revision and firmware version the
        // unit was started with.
        assertTrue(info.contains("Serial Number E2-0042"), info);
        assertTrue(info.contains("Hardware Rev. B"), info);
        assertTrue(info.contains("UCC Firmware   V1.09"), info);
        // The two timeouts sit on consecutive lines separated by CR LF.
        assertTrue(info.contains("30 seconds\r\n60 seconds"), info);
        try (UnitHost vn = new UnitHost("10.77.0.18", "--model", "9", "--name", "Desk VN", "--fs", "0x0A")) {
            click(button("m_refreshList"));
            select("Desk VN");
            waitFor("the parameters", 5000, () -> "10.77.0.18".equals(text("m_unitIP")));
            click(button("m_moreInfo"));
            // For this model the text reports signal presence per ADAT input and per console clock
            // and AES input.
            info = answer("OK");
            assertTrue(info.contains("ADAT 1 signal present") && info.contains("ADAT 2 no signal")
                    && info.contains("Console Clock Detected") && info.contains("Console AES 1 not present"), info);
        }
    }

    @Test
    void updatesOldSetFirmwareByTheBlockProtocol() throws Exception {
        // Versions below those the row shows after the update, so the button is enabled and a
        // plain click starts the block update.
        try (UnitHost unit = new UnitHost("10.77.0.19", "--model", "1", "--name", "Aging E", "--fw", "V2.0", "--fp", "V1.5")) {
            u = StartTest.start();
            select("Aging E");
            waitFor("the button", 5000, () -> button("m_updateFirmware").isEnabled());
            click(button("m_updateFirmware"));
            answer("Yes");
            // The transfer can take long, hence the two-minute wait for the final dialog.
            assertTrue(answer("OK", null, 120000).contains("Firmware updated!"));
            waitForRow("Aging E --- Model E, FW V2.3, DP V1.7");
        }
    }

    @Test
    void aBlockChecksumTheUnitRefusesStopsTheUpdate() throws Exception {
        try (UnitHost unit = new UnitHost("10.77.0.20", "--model", "1", "--name", "Faulty E", "--fw", "V2.0", "--fp", "V1.5",
                "--bad-byte", "2")) {
            u = StartTest.start();
            select("Faulty E");
            waitFor("the button", 5000, () -> button("m_updateFirmware").isEnabled());
            click(button("m_updateFirmware"));
            answer("Yes");
            String msg = answer("OK", null, 60000);
            assertTrue(msg.contains("Download DSP firmware failed. Err: Failed to send the program command!"), msg);
            // A refused block ends the update, and the row must still show the versions from
            // before it.
            waitForRow("Faulty E --- Model E, FW V2.0, DP V1.5");
        }
    }

    @Test
    void updateWithNoUnitSelectedAsksForOne() {
        u = StartTest.start();
        waitForRow("Stage E2");
        onEdt(() -> {
            ((JList<?>) field(u, "m_unitList")).clearSelection();
            return null;
        });
        // With nothing selected even the forcing ctrl-click must stop at the request for a unit.
        ctrlClick(button("m_updateFirmware"));
        assertTrue(answer("OK").contains("Please select an online unit first!"));
    }

    @Test
    void ctrlClickForcesANewSetUpdateOverFtpAndStoresTheControlPanel() throws Exception {
        // Temporary directory where this unit keeps the files it receives over FTP.
        Path flash = Files.createTempDirectory("flash");
        try (UnitHost unit = new UnitHost("10.77.0.21", "--model", "7", "--name", "Current E2", "--fw", "FW V1.09",
                "--fp", "FP V0.1", "--dir", flash.toString())) {
            u = StartTest.start();
            select("Current E2");
            waitFor("the parameters", 5000, () -> "10.77.0.21".equals(text("m_unitIP")));
            // At current versions the button stays disabled; the ctrl-click below still starts the
            // update.
            assertTrue(onEdt(() -> !button("m_updateFirmware").isEnabled()));
            ctrlClick(button("m_updateFirmware"));
            answer("Yes");
            assertTrue(answer("OK", null, 120000).contains("Firmware updated!"));
            Path drive = flash.resolve("0:");
            // The images that were on the unit are kept as .old files, and the control panel's jar
            // and web files are stored under WebUI.
            assertEquals("FW V1.09 placeholder image\n", Files.readString(drive.resolve("firmware.old")));
            assertEquals("FP V0.1 placeholder image\n", Files.readString(drive.resolve("fpga.old")));
            assertTrue(Files.size(drive.resolve("WebUI/SelteVio.jar")) > 1000);
            assertTrue(Files.exists(drive.resolve("WebUI/index.htm")) && Files.exists(drive.resolve("WebUI/favicon.ico")));
        }
    }

    @Test
    void ctrlClickOnTheEnabledButtonForcesTheUpdate() throws Exception {
        Path flash = Files.createTempDirectory("flash");
        try (UnitHost unit = new UnitHost("10.77.0.23", "--model", "7", "--name", "Older E2", "--fw", "FW V1.00",
                "--fp", "FP V0.1", "--dir", flash.toString())) {
            u = StartTest.start();
            select("Older E2");
            waitFor("the button", 5000, () -> button("m_updateFirmware").isEnabled());
            JButton b = button("m_updateFirmware");
            // The events go through the system queue with the control key held in each, so the
            // enabled button sees ctrl-press, release and click as from a real mouse.
            EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
            long now = System.currentTimeMillis();      // press, release and click, through the queue as the mouse gives them
            queue.postEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, now, InputEvent.CTRL_DOWN_MASK | InputEvent.BUTTON1_DOWN_MASK,
                    5, 5, 1, false, MouseEvent.BUTTON1));
            for (int id : new int[] {MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                queue.postEvent(new MouseEvent(b, id, now, InputEvent.CTRL_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
            answer("Yes");
            assertTrue(answer("OK", null, 120000).contains("Firmware updated!"));
            // fpga.old is present only if the FPGA image was installed again although its version
            // was current.
            assertTrue(Files.exists(flash.resolve("0:/fpga.old")), "the current FPGA was not installed again");
        }
    }

    @Test
    void anE3AtFpgaVersion06TakesTheBundled07() throws Exception {
        try (UnitHost unit = new UnitHost("10.77.0.24", "--model", "8", "--name", "Aging E3", "--fw", "FW V1.17",
                "--fp", "FP V0.6")) {
            u = StartTest.start();
            select("Aging E3");
            waitFor("the button", 5000, () -> button("m_updateFirmware").isEnabled());
            click(button("m_updateFirmware"));
            answer("Yes");
            assertTrue(answer("OK", null, 120000).contains("Firmware updated!"));
            // After the update the row shows FP V0.7 where it showed V0.6.
            waitForRow("Aging E3 --- Model E-3, FW V1.17, FP V0.7");
        }
    }

    @Test
    void anFtpTransferTheUnitRefusesIsReported() throws Exception {
        try (UnitHost unit = new UnitHost("10.77.0.22", "--model", "6", "--name", "Full E1A", "--fw", "FW V3.00",
                "--fp", "FP V3.3", "--flash", "10")) {
            u = StartTest.start();
            select("Full E1A");
            waitFor("the button", 5000, () -> button("m_updateFirmware").isEnabled());
            click(button("m_updateFirmware"));
            answer("Yes");
            List<String> msgs = new ArrayList<>();
            // Dialogs are answered in order until one reports "Firmware updated!"; every text is
            // kept for the checks below.
            while (msgs.isEmpty() || !msgs.get(msgs.size() - 1).contains("Firmware updated!"))
                msgs.add(answer("OK", null, 60000));
            // The FTP refusal comes first, and a processor firmware failure must be among the
            // later dialogs.
            assertTrue(msgs.get(0).contains("File transfer failed - 551"), msgs.toString());
            assertTrue(msgs.stream().anyMatch(m -> m.contains("Failed to update processor firmware!")), msgs.toString());
            waitForRow("Full E1A --- Model E-1A, FW V3.00");
        }
    }
}
