package SelteVio;

import static stubs.Gui.field;
import static stubs.Gui.onEdt;
import static stubs.Gui.waitFor;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Map;

/** Test helper: the control panel as Dugan_Control_Panel.main starts it, and what the tests look at. */
class Panel {
    final Dugan_Control_Panel frame;
    final DuganUI ui;

    /** The saved Preferences the next start hands the panel. */
    static void preferences(String manualIps, boolean allowSearch) {
        java.util.prefs.Preferences prefs = java.util.prefs.Preferences.userRoot().node(DuganUI.COM_DUGAN_SELTEVIO);
        prefs.put(DuganUI.prefName, manualIps);
        prefs.put(DuganUI.allowSearchName, allowSearch ? "1" : "0");
    }

    Panel() {
        Dugan_Control_Panel.main(new String[0]);
        waitFor("the panel", 20000, () -> find() != null && find().isShowing());
        frame = onEdt(Panel::find);
        ui = field(frame, "duganUI");
    }

    private static Dugan_Control_Panel find() {
        for (Frame f : Frame.getFrames())
            if (f instanceof Dugan_Control_Panel && f.isDisplayable())
                return (Dugan_Control_Panel) f;
        return null;
    }

    /**
     * What closing the window runs before the frame ends the program; then what the program's end
     * stops: the scan timer and the Model K links.
     */
    void close() {
        onEdt(() -> {
            for (WindowListener l : frame.getWindowListeners())
                l.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            frame.dispose();
            ((javax.swing.Timer) field(ui, "queryTimer")).stop();
            for (Detected k : ((Map<Detected, Detected>) field(ui, "modelKDevices")).values())
                if (k.getUDPComm() != null)
                    k.getUDPComm().exit();
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof javax.swing.JDialog)
                    w.dispose();
            return null;
        });
    }

    Detected device(String name) {
        return onEdt(() -> {
            Map<Detected, Detected> devices = field(ui, "devices");
            for (Detected d : devices.values())
                if (d.getUnitName().equals(name))
                    return d;
            return null;
        });
    }

    Detected waitForDevice(String name) {
        waitFor("unit " + name, 20000, () -> device(name) != null && device(name).getUDPComm() != null);
        return device(name);
    }

    Detected current() {
        return onEdt(() -> field(ui, "currentDevice"));
    }

    /** Shows a unit as clicking its name does, and waits until its channels show its answers. */
    UDPComm show(String name) {
        Detected d = waitForDevice(name);
        stubs.Gui.mouse(field(d, "unitName"), java.awt.event.MouseEvent.MOUSE_CLICKED, 5, 5, 1, 0);
        waitFor("unit " + name + " shown", 20000, () -> current() == d && d.getUDPComm().IsOnline()
                && channel(0).isShowing());
        return d.getUDPComm();
    }

    Channel channel(int i) {
        return onEdt(() -> ((Channel[]) field(ui, "channels"))[i]);
    }

    SmallMaster master() {
        return field(ui, "m_smallMaster");
    }
}
