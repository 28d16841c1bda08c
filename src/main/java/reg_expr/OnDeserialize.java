/*
 * Loads a list of entries from date.dat in the working directory, the file that Save writes, and
 * installs it as a new combo box model. This replaces the whole current list.
 */
package reg_expr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

class OnDeserialize extends MouseAdapter{

    private JComboBox regexpContainer;

    public OnDeserialize(JComboBox regexpContainer) {
        this.regexpContainer = regexpContainer;
    }

    @Override
    public void mousePressed(MouseEvent event) {
        // Any failure, such as a missing file or an unreadable object, is only printed, and the
        // current list stays as it was.
        try(FileInputStream fis = new FileInputStream("date.dat");
            ObjectInputStream ois = new ObjectInputStream(fis)){
            Vector<RegexContainer> date = (Vector<RegexContainer>)ois.readObject();
            DefaultComboBoxModel model = new DefaultComboBoxModel(date);
            regexpContainer.setModel(model);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
