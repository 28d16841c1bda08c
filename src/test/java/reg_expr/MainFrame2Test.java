/*
 * Tests the regex window end to end. Before each test the saved-list file is deleted, NewMain.main
 * runs on the event thread, and the newly appearing frame is captured along with its combo box and
 * text fields. Tests type into the fields, press buttons with synthetic mouse events, and read
 * results from the combo box items or from the dialog a press opens. Presses are queued with
 * invokeLater, so closeDialog or items must follow to wait for their effect.
 */
package reg_expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives the window that NewMain opens, pressing its buttons as a mouse does. */
public class MainFrame2Test {

    /**
     * Relative to the working directory; loadBringsBackSavedList expects Save to create it here.
     */
    private static final File DATE = new File("date.dat");

    private MainFrame2 frame;
    private JComboBox list;
    private final List<JTextField> fields = new ArrayList<JTextField>();

    @Before
    public void openWindow() throws Exception {
        // Deleting first stops a file from an earlier run from changing what Load does, which
        // loadWithoutFileKeepsList depends on.
        DATE.delete();
        // Snapshot of existing frames, so the window main opens is the one not in it; with several
        // new frames the last wins, and with none frame stays null and the loop below throws.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        SwingUtilities.invokeAndWait(() -> NewMain.main(new String[0]));
        for (Frame f : Frame.getFrames()) {
            if (!before.contains(f)) {
                frame = (MainFrame2) f;
            }
        }
        for (Component c : frame.getContentPane().getComponents()) {
            if (c instanceof JComboBox) {
                list = (JComboBox) c;
            } else if (c instanceof JTextField) {
                fields.add((JTextField) c); // input string, description, regular expression
            }
        }
    }

    @After
    public void closeWindow() throws Exception {
        // Disposing and waiting on the event thread keeps the next test's frame snapshot from
        // picking up this window.
        SwingUtilities.invokeAndWait(frame::dispose);
        DATE.delete();
    }

    @Test
    public void startListsEmailThenIntegerNumber() throws Exception {
        assertTrue(frame.isShowing());
        assertTrue(frame.getTitle().startsWith("=Регулярні вирази версія 1.0="));
        assertEquals("[Email, Integer Number]", items());
    }

    @Test
    public void checkStringMatchesWholeInputOnly() throws Exception {
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        fields.get(0).setText("-42");
        press("Check String");
        // The two expected messages differ in spacing; "12a" is expected to fail because the whole
        // input must match, not a substring.
        assertEquals("Match to = Integer Number =", closeDialog());
        fields.get(0).setText("12a");
        press("Check String");
        assertEquals("Not match to =Integer Number =", closeDialog());
    }

    @Test
    public void addNewDescriptionThenEditItsPattern() throws Exception {
        fields.get(1).setText("Word");
        fields.get(2).setText("[a-z]+");
        press("Add/Edit Regular Expression");
        assertTrue(closeDialog().endsWith("= Word = добавлено !"));
        assertEquals("[Email, Integer Number, Word]", items());

        fields.get(2).setText("\\w+");
        press("Add/Edit Regular Expression");
        assertTrue(closeDialog().endsWith("= Word = изменено !"));
        assertEquals("[Email, Integer Number, Word]", items());
        // The new pattern text shows the second press replaced the entry's pattern rather than
        // adding a third item.
        assertEquals("\\w+", onEdt(() -> ((RegexContainer) list.getItemAt(2)).getPattern().pattern()));
    }

    @Test
    public void addWithBadSyntaxShowsErrorAndKeepsList() throws Exception {
        fields.get(1).setText("Broken");
        fields.get(2).setText("[abc");
        press("Add/Edit Regular Expression");
        assertEquals("Error", closeDialog());
        assertEquals("[Email, Integer Number]", items());
    }

    @Test
    public void removeDropsSelectedEntry() throws Exception {
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        press("Remove Regular Expression");
        assertEquals("[Email]", items());
    }

    @Test
    public void loadBringsBackSavedList() throws Exception {
        press("Save");
        // Nothing was selected, so the expected result implies the first entry, Email, is removed.
        press("Remove Regular Expression");
        assertEquals("[Integer Number]", items());
        assertTrue(DATE.isFile());
        press("Load");
        assertEquals("[Email, Integer Number]", items());
    }

    @Test
    public void loadWithoutFileKeepsList() throws Exception {
        press("Remove Regular Expression");
        press("Load");
        assertEquals("[Integer Number]", items());
    }

    @Test
    public void choosingEntryFillsFields() throws Exception {
        SwingUtilities.invokeAndWait(() -> list.setSelectedIndex(1));
        assertEquals("Integer Number", fields.get(1).getText());
        assertEquals("0|-?[1-9]+[0-9]*", fields.get(2).getText());
    }

    /** Presses the button later on the event thread, since a modal dialog may block it. */
    private void press(String text) {
        for (Component c : frame.getContentPane().getComponents()) {
            if (c instanceof JButton && ((JButton) c).getText().equals(text)) {
                // Posting MOUSE_PRESSED reaches listeners that react to a press; invokeLater
                // leaves the test thread free while a modal dialog blocks the event thread.
                SwingUtilities.invokeLater(() -> c.dispatchEvent(
                        new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)));
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Waits for the open dialog, closes it and returns its message, or its title if it has none. */
    private String closeDialog() throws Exception {
        // Polls every 100 ms for up to 100 tries, about ten seconds, before failing.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JDialog d = (JDialog) w;
                    Component c = d.getContentPane().getComponent(0);
                    // String concatenation turns a null message into "null".
                    String text = c instanceof JOptionPane ? "" + ((JOptionPane) c).getMessage() : d.getTitle();
                    // Disposing ends the modal dialog so the queued press handler can finish.
                    SwingUtilities.invokeAndWait(d::dispose);
                    return text;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog opened");
    }

    /** The descriptions in the list, read after every event queued so far. */
    private String items() throws Exception {
        return onEdt(() -> {
            List<Object> all = new ArrayList<Object>();
            // The text comes from each stored object's toString, which the assertions expect to be
            // the description.
            for (int i = 0; i < list.getItemCount(); i++) {
                all.add(list.getItemAt(i));
            }
            return all.toString();
        });
    }

    private <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        // invokeAndWait runs the task after all earlier queued events; get returns its value or
        // throws an ExecutionException wrapping what the callable threw.
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }
}
