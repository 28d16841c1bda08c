/*
 * Tests the input field's text against the pattern of the entry selected in the combo box and
 * reports the result in a dialog. The dialog names the entry by its description.
 */
package reg_expr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class OnCheck extends MouseAdapter{

    private JTextField inputStr;
    private JComboBox regexpContainer;
    private JFrame parent;

    public OnCheck(JFrame parent, JTextField inputStr, JComboBox regexpContainer) {
        this.parent = parent;
        this.inputStr = inputStr;
        this.regexpContainer = regexpContainer;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        RegexContainer selectedElement = (RegexContainer)regexpContainer.getSelectedItem();
        String input = inputStr.getText();
        Pattern p = selectedElement.getPattern();
        Matcher m=p.matcher(input);
        // matches() requires the whole text to match, not just a substring: with Integer Number,
        // "42" matches but "42a" does not.
        if(m.matches()){
            String msg = "Match to = "+selectedElement+" =";
            JOptionPane.showMessageDialog(parent, msg,
                " Результати обробки", JOptionPane.INFORMATION_MESSAGE);
        }else{
            String msg = "Not match to ="+selectedElement+" =";
            JOptionPane.showMessageDialog(parent, msg,
                " Результати обробки ", JOptionPane.ERROR_MESSAGE);
        }
    }
}
