package stubs;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Test helper: drives a Swing program's own controls and answers its dialogs. */
public final class Gui {
    private Gui() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    public static <T> T onEdt(Supplier<T> s) {
        if (SwingUtilities.isEventDispatchThread())
            return s.get();
        AtomicReference<T> r = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> r.set(s.get()));
        } catch (Exception ex) {
            throw new AssertionError(ex);
        }
        return r.get();
    }

    public static void later(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Clicks a button without waiting for what the click opens. */
    public static void click(AbstractButton b) {
        later(b::doClick);
    }

    public static void waitFor(String what, long ms, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + ms;
        while (!onEdt(cond::getAsBoolean)) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            sleep(50);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            throw new AssertionError(ex);
        }
    }

    public static <T extends Component> List<T> all(Container c, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k))
                out.add(type.cast(k));
            if (k instanceof Container)
                out.addAll(all((Container) k, type));
        }
        return out;
    }

    public static JDialog dialog() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing())
                return (JDialog) w;
        return null;
    }

    /** Waits for a dialog and closes it by its window's close box, answering none of its buttons. */
    public static void dismiss() {
        waitFor("a dialog", 20000, () -> dialog() != null);
        onEdt(() -> {
            JDialog d = dialog();
            d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
            return null;
        });
    }

    /** Waits for a dialog, returns its text and title, and closes it with the named button. */
    public static String answer(String button) {
        return answer(button, null);
    }

    public static String answer(String button, String input) {
        return answer(button, input, 20000);
    }

    public static String answer(String button, String input, long ms) {
        waitFor("a dialog", ms, () -> dialog() != null);
        return onEdt(() -> {
            JDialog d = dialog();
            StringBuilder text = new StringBuilder(d.getTitle()).append(": ");
            for (JOptionPane p : all(d.getContentPane(), JOptionPane.class))
                text.append(p.getMessage());
            for (JLabel l : all(d.getContentPane(), JLabel.class))
                text.append(' ').append(l.getText());
            if (input != null)
                for (JTextField f : all(d.getContentPane(), JTextField.class))
                    f.setText(input);
            for (AbstractButton b : all(d.getContentPane(), AbstractButton.class))
                if (button.equals(b.getText())) {
                    b.doClick();
                    return text.toString();
                }
            throw new AssertionError("no button " + button + " in " + text);
        });
    }

    /** Sets a field's text as if typed: its key listeners hear a key typed and released. */
    public static void type(JTextComponent f, String text) {
        onEdt(() -> {
            f.setText(text);
            long now = System.currentTimeMillis();
            for (java.awt.event.KeyListener l : f.getKeyListeners()) {
                l.keyTyped(new KeyEvent(f, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, 'x'));
                l.keyReleased(new KeyEvent(f, KeyEvent.KEY_RELEASED, now, 0, KeyEvent.VK_X, 'x'));
            }
            return null;
        });
    }

    /** Clicks a button with modifier keys held (ActionEvent masks), without waiting for what it opens. */
    public static void click(AbstractButton b, int modifiers) {
        later(() -> {
            for (java.awt.event.ActionListener l : b.getActionListeners())
                l.actionPerformed(new java.awt.event.ActionEvent(b, java.awt.event.ActionEvent.ACTION_PERFORMED,
                        b.getActionCommand(), modifiers));
        });
    }

    /** Gives a component a mouse event (MOUSE_CLICKED, MOUSE_PRESSED, ...) at x, y, without waiting for what it opens. */
    public static void mouse(Component c, int id, int x, int y, int clicks, int modifiers) {
        later(() -> c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), modifiers, x, y, clicks, false,
                MouseEvent.BUTTON1)));
    }

    /** Sets a field's text and releases a key in it (Enter, Escape, ...), as the keyboard would. */
    public static void key(JTextComponent f, String text, int keyCode) {
        onEdt(() -> {
            if (text != null)
                f.setText(text);
            for (java.awt.event.KeyListener l : f.getKeyListeners())
                l.keyReleased(new KeyEvent(f, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
            return null;
        });
    }

    /** A click with Ctrl held, as the mouse gives it (a disabled button hears it too). */
    public static void ctrlClick(Component c) {
        mouse(c, MouseEvent.MOUSE_CLICKED, 5, 5, 1, InputEvent.CTRL_DOWN_MASK);
    }
}
