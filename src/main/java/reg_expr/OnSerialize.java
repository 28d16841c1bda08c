/*
 * Saves the current combo box entries, in list order, to date.dat in the working directory,
 * overwriting that file in the form that OnDeserialize reads back.
 */
package reg_expr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

class OnSerialize extends MouseAdapter{

    private JComboBox regexpContainer;

    public OnSerialize(JComboBox regexpContainer) {
        this.regexpContainer = regexpContainer;
    }

    @Override
    public void mousePressed(MouseEvent arg0) {
        try(FileOutputStream fos = new FileOutputStream("date.dat");
            ObjectOutputStream oos = new ObjectOutputStream(fos)){
            DefaultComboBoxModel model = (DefaultComboBoxModel)regexpContainer.getModel();
            // The model is copied into a Vector because OnDeserialize casts what it reads to
            // Vector.
            Vector<RegexContainer> date = new Vector<RegexContainer>();
            int size = model.getSize();
            for(int i=0;i<size;i++){
                date.add((RegexContainer)model.getElementAt(i));
            }
            oos.writeObject(date);
            oos.flush();
        }catch(Exception e){
            // Errors are only printed; no dialog tells the user that the save failed.
            e.printStackTrace();
        }
    }
}
