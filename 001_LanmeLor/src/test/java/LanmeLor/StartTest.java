package LanmeLor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static stubs.Gui.field;
import static stubs.Gui.onEdt;
import static stubs.Gui.waitFor;

import java.awt.Frame;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

class StartTest {
    static LanmeLor_2 start() {
        LanmeLor_2.main(new String[0]);
        waitFor("the utility's window", 20000, () -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof LanmeLor_2 && f.isShowing())
                    return true;
            return false;
        });
        return onEdt(() -> {
            for (Frame f : Frame.getFrames())
                if (f instanceof LanmeLor_2 && f.isShowing())
                    return (LanmeLor_2) f;
            return null;
        });
    }

    @Test
    void windowOpensWithTitleAndEmptyList() {
        LanmeLor_2 u = start();
        assertEquals(LanmeLor_2.title, onEdt(u::getTitle));
        JList<String> list = field(u, "m_unitList");
        assertEquals(0, (int) onEdt(() -> list.getModel().getSize()));
        onEdt(() -> { u.dispose(); return null; });
    }
}
