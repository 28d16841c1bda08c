/*
 * Removes the selected entry by rebuilding the combo box model without it and installing the new
 * model.
 */
package reg_expr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

class OnRemove extends MouseAdapter{

    private JComboBox regexpContainer;

    public OnRemove(JComboBox regexpContainer) {
        this.regexpContainer = regexpContainer;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        RegexContainer delObj = (RegexContainer)regexpContainer.getSelectedItem();
        DefaultComboBoxModel model = (DefaultComboBoxModel)regexpContainer.getModel();
        Vector<RegexContainer> newDate = new Vector<RegexContainer >();
        int size =model.getSize();
        for(int i=0; i<size;i++){
            RegexContainer addElement = (RegexContainer)model.getElementAt(i);
            // Compares by identity, not by description, so only the selected object is dropped
            // even if another entry has the same description. With no selection nothing matches,
            // and the list is rebuilt unchanged.
            if(addElement!=delObj){
                newDate.add(addElement);
            }
        }
        regexpContainer.setModel(new DefaultComboBoxModel(newDate));
    }
}
