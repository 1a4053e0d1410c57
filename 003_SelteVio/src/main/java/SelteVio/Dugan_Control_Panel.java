package SelteVio;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.JFrame;

/**
 * The control panel as a stand-alone application: a window hosting DuganUI,
 * with the manually added units and the auto-search setting kept in the
 * user's Preferences between runs.
 */
public class Dugan_Control_Panel extends JFrame {
    private static final long serialVersionUID = 1L;
    private final DuganUI duganUI;
    private final Rectangle defaultBounds;

    public Dugan_Control_Panel() {
        super("Dugan Automatic Mixing Controller");
        duganUI = new DuganUI();    // created on the event thread: DuganUI runs as an application
        Preferences prefs = Preferences.userRoot().node(DuganUI.COM_DUGAN_SELTEVIO);
        duganUI.setManuallyAddedIP(prefs.get(DuganUI.prefName, ""));
        duganUI.setAllowSearch(!prefs.get(DuganUI.allowSearchName, "1").equals("0"));
        defaultBounds = duganUI.DefaultWindowRect();    // before the add: from then on a unit's answer may resize the window
        getContentPane().add(duganUI);
        setBounds(defaultBounds);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                prefs.put(DuganUI.prefName, duganUI.getManuallyAddedIP());
                prefs.put(DuganUI.allowSearchName, duganUI.isAllowSearch() ? "1" : "0");
                duganUI.Exit();
            }
        });
    }

    /** Makes the window extra pixels taller than its default height (tall models). */
    public void SetFrameHeight(int extra) {
        setSize(getWidth(), defaultBounds.height + extra);
    }

    public static void main(String[] args) {
        EventQueue.invokeLater(() -> new Dugan_Control_Panel().setVisible(true));
    }
}
