/*
 * Builds a fixed-position window for testing strings against a list of named regular expressions
 * and for keeping that list. Each widget getter creates its component once and caches it, so every
 * listener gets the same combo box and text fields. The combo box model of RegexContainer items is
 * the shared state: check reads it, add/edit and remove change it, and save and load write it out
 * or replace it. Selecting an item copies its description and pattern into the edit fields. From
 * those fields Add/Edit creates a new entry or replaces the pattern of the entry with the same
 * description.
 */
package reg_expr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class MainFrame2 extends JFrame{
    private static final long serialVersionUID = -286515095220333190L;
    //components
        //buttons
    private JButton     addRegExp;
    private JButton     checkString;
    private JButton     removeRegExp;
    private JButton     serialize;
    private JButton     deserialize;
        //other
    private JComboBox   regexArr;
    private JTextField  inputString;
    private JTextField  regexpString;
    private JTextField  regexpDescription;
    private JLabel      strDsc;
    private JLabel      strReg;
    
    /**
     * Sorted seed set, built once by getDate. RegexContainer orders by description, so two seeds
     * with the same description would collapse into one.
     */
    private TreeSet<RegexContainer> initdate;

    /**
     * Runs from inside the JFrame constructor, before this class's own field initializers. The
     * component fields must therefore stay without initializers, or the widgets built here would
     * be reset to null afterwards. With the null layout each widget is placed only by the setSize
     * and setLocation calls in its getter. The add order is free because each getter builds
     * whatever it depends on when first used.
     */
    @Override
    protected void frameInit() {
        super.frameInit();
        super.setTitle("=Регулярні вирази версія 1.0=  Коваленко Андрій ");
        setSize(800, 190);
        setResizable(false);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLayout(null);
        add(getCheckString());
        add(getRegexArr());
        add(getInputString());
        add(getStrDsc());
        add(getStrReg());
        add(getAddRegExp());
        add(getRegexpDescription());
        add(getRegexpString());
        add(getRemoveRegExp());
        add(getSerialize());
        add(getDeserialize());
    }
          
    /**
     * Lazily builds the Add/Edit button. Its listener receives the shared combo box and the two
     * edit fields, so those are created here first if they do not exist yet.
     */
    private JButton getAddRegExp() {
        if(addRegExp == null){                
                addRegExp = new JButton("Add/Edit Regular Expression");
        	Dimension d = new Dimension(200,25);
                addRegExp.setSize(d);
                addRegExp.setPreferredSize(d);
                addRegExp.setMinimumSize(d);
                addRegExp.setMaximumSize(d);
        	addRegExp.setLocation(new Point(5, 100));
                addRegExp.addMouseListener(new OnAddRegExp(this, getRegexArr(), getRegexpDescription(), getRegexpString()));
        }       
        return addRegExp;
    }

    private JButton getCheckString() {
        if(checkString == null){                
                checkString = new JButton("Check String");
                Dimension d = new Dimension(150,25);
                checkString.setSize(d);
                checkString.setPreferredSize(d);
                checkString.setMinimumSize(d);
                checkString.setMaximumSize(d);
                checkString.setLocation(new Point(5, 5));
                checkString.addMouseListener(new OnCheck(this, getInputString(), getRegexArr()));
        }       
        return checkString;
    }

    private JButton getRemoveRegExp() {
        if(removeRegExp == null){                
                removeRegExp = new JButton("Remove Regular Expression");
        	Dimension d = new Dimension(200,25);
                removeRegExp.setSize(d);
                removeRegExp.setPreferredSize(d);
                removeRegExp.setMinimumSize(d);
                removeRegExp.setMaximumSize(d);
        	removeRegExp.setLocation(new Point(5, 130));
                removeRegExp.addMouseListener(new OnRemove(getRegexArr()));
        }       
        return removeRegExp;
    }

    /**
     * Returns a fresh Vector copy of the seed set in description order, so "Email" comes before
     * "Integer Number". The combo box model is built from that copy, and initdate itself is not
     * handed out.
     */
    private Vector<RegexContainer> getDate() {
        if(initdate==null){
            initdate = new TreeSet<RegexContainer>();
            initdate.add(new RegexContainer("Email","[A-Za-z]+[A-Za-z0-9_]*[@]{1}[A-Za-z]+[A-Za-z0-9_][.]{1}[A-Za-z]+[A-Za-z0-9_][.]{1}[A-Za-z]+[A-Za-z0-9_]|[A-Za-z]+[A-Za-z0-9_]*[@]{1}[A-Za-z]+[A-Za-z0-9_][.]{1}[A-Za-z]+[A-Za-z0-9_]", this));
            // Matches "0" alone, or an optional minus followed by digits that do not start with
            // zero. Because the check needs the whole input to match, "-120" matches while "007"
            // and "-0" do not.
            initdate.add(new RegexContainer("Integer Number","0|-?[1-9]+[0-9]*", this));
        }
        return new Vector<RegexContainer>(initdate);
    }
            
    /**
     * One combo box is shared by every listener, and its items are shown through
     * RegexContainer.toString. A single MultyListener handles both arrow-key releases and action
     * events, so the edit fields follow the selection.
     */
    private JComboBox getRegexArr() {
        if(regexArr == null){
            DefaultComboBoxModel model = new DefaultComboBoxModel(getDate());
            regexArr = new JComboBox(model);
            Dimension d = new Dimension(150,25);
            regexArr.setSize(d);
            regexArr.setPreferredSize(d);
            regexArr.setMinimumSize(d);
            regexArr.setMaximumSize(d);
            regexArr.setLocation(new Point(160, 5));
            MultyListener listener = new MultyListener(this);
            regexArr.addKeyListener(listener);
            regexArr.addActionListener(listener);
        }
        return regexArr;
    }
    
    private JTextField getInputString() {
        if(inputString == null){
            inputString = new JTextField();
            Dimension d = new Dimension(250,25);
            inputString.setSize(d);
            inputString.setPreferredSize(d);
            inputString.setMinimumSize(d);
            inputString.setMaximumSize(d);
            inputString.setLocation(new Point(315, 5));
        }
        return inputString;
    }

    private JTextField getRegexpString() {
        if(regexpString == null) {
            regexpString = new JTextField();
            Dimension d = new Dimension(600,25);
            regexpString.setSize(d);
            regexpString.setPreferredSize(d);
            regexpString.setMinimumSize(d);
            regexpString.setMaximumSize(d);
            regexpString.setLocation(new Point(160, 70));
        }
        return regexpString;
    }
   
    private JTextField getRegexpDescription() {
        if(regexpDescription == null) {
            regexpDescription = new JTextField();
            Dimension d = new Dimension(250,25);
            regexpDescription.setSize(d);
            regexpDescription.setPreferredSize(d);
            regexpDescription.setMinimumSize(d);
            regexpDescription.setMaximumSize(d);
            regexpDescription.setLocation(new Point(160, 40));
        }
        return regexpDescription;
    }

    private JLabel getStrDsc() {
        if(strDsc == null){
            strDsc = new JLabel("Description:");
            Dimension d = new Dimension(150,15);
            strDsc.setSize(d);
            strDsc.setPreferredSize(d);
            strDsc.setMinimumSize(d);
            strDsc.setMaximumSize(d);
            strDsc.setLocation(new Point(5, 40));
        }
        return strDsc;    
    }
    
    private JLabel getStrReg() {
        if(strReg == null){
            strReg = new JLabel("Regular Expression:");
            Dimension d = new Dimension(150,15);
            strReg.setSize(d);
            strReg.setPreferredSize(d);
            strReg.setMinimumSize(d);
            strReg.setMaximumSize(d);
            strReg.setLocation(new Point(5, 70));
        }
        return strReg;    
    }

    private JButton getSerialize() {
        if(serialize == null){                
                serialize = new JButton("Save");
        	Dimension d = new Dimension(200,25);
                serialize.setSize(d);
                serialize.setPreferredSize(d);
                serialize.setMinimumSize(d);
                serialize.setMaximumSize(d);
        	serialize.setLocation(new Point(210, 100));
                serialize.addMouseListener(new OnSerialize(getRegexArr()));
        }       
        return serialize;
    }

    private JButton getDeserialize() {
        if(deserialize == null){                
                deserialize = new JButton("Load");
        	Dimension d = new Dimension(200,25);
                deserialize.setSize(d);
                deserialize.setPreferredSize(d);
                deserialize.setMinimumSize(d);
                deserialize.setMaximumSize(d);
        	deserialize.setLocation(new Point(210, 130));
                deserialize.addMouseListener(new OnDeserialize(getRegexArr()));
        }       
        return deserialize;
    }

    private void drowGradient(Graphics graphics, Color BLUE) {
        graphics.drawLine(1, 1, 33, 33);
    }

    /////////////////////////////////Listeners////////////////////////////////////

    class OnAddRegExp extends MouseAdapter{

        private JComboBox dateContainer;
        private JTextField description;
        private JTextField regexp;
        private JFrame parent;

        public OnAddRegExp(JFrame parent, JComboBox dateContainer, JTextField description, JTextField regexp) {
            this.parent = parent;
            this.dateContainer = dateContainer;
            this.description = description;
            this.regexp = regexp;
        }

        @Override
        public void mousePressed(MouseEvent event) {
            // The cast holds for the initial model and for the models installed by OnRemove and
            // OnDeserialize, because all of them are DefaultComboBoxModel.
            DefaultComboBoxModel model = (DefaultComboBoxModel) dateContainer.getModel();
            String regexpStr = regexp.getText();
            String regexpDsc = description.getText();
            try{
                // Compiling here is what validates the text. An invalid pattern throws before the
                // model is searched or changed, so the catch below leaves the list untouched.
                RegexContainer addElemet = new RegexContainer(regexpDsc, regexpStr, MainFrame2.this);
                // Lookup is by description only, so an entry whose description already exists is
                // edited in place instead of being added twice.
                int position = searchModelregex(addElemet, model);
                // -1 means no entry has this description, so the new item is appended. Otherwise
                // the existing item keeps its description and object identity, and only its
                // pattern is replaced, compiled again from the same text.
                if(position==-1){
                    model.addElement(addElemet);
                    JOptionPane.showMessageDialog(parent, "Регулярное выражение "+"= "+addElemet.getDescription()+ " = добавлено !");
                }
                else{ 
                    ((RegexContainer)model.getElementAt(position)).setPat(Pattern.compile(regexpStr));
                    JOptionPane.showMessageDialog(parent, "Регулярное выражение "+"= "+addElemet.getDescription()+ " = изменено !");
                }
            }catch(PatternSyntaxException e){
                // Hand-built modal error dialog; setVisible blocks here until the user closes it.
                JDialog errorMessage = new JDialog(parent, "Error", true);
                Dimension d = new Dimension(270,100);
                errorMessage.setSize(d);
                errorMessage.setPreferredSize(d);
                errorMessage.setMaximumSize(d);
                errorMessage.setMinimumSize(d);
                errorMessage.setLayout(null);
                JLabel errMsg = new JLabel("Error in regular expression syntaxis!!!");
                errMsg.setSize(250, 25);
                errMsg.setLocation(new Point(20, 25));
                errorMessage.add(errMsg);
                errorMessage.setVisible(true);
            }
        }
    
        // index of the element with the same description, or -1
        private int searchModelregex(RegexContainer addElemet, DefaultComboBoxModel mod) {
            int size = mod.getSize();
            int result = -1;
            // The loop does not stop at the first hit, so with repeated descriptions the last
            // matching index wins: for descriptions [A, B, A] and A it returns 2.
            for(int i = 0; i < size; i++){
                result = addElemet.compareTo((RegexContainer)mod.getElementAt(i))==0?i:result;
            }
            return result;
        }
    }

    
    
    /**
     * Keeps the description and regex fields in step with the combo box selection, so the Add/Edit
     * button works on the entry being shown.
     */
    class MultyListener extends KeyAdapter implements ActionListener{
        
        private MainFrame2 frame;
        
        public MultyListener (MainFrame2 frame){
            this.frame = frame;
        }

        @Override
        public void keyReleased(KeyEvent e) {
            // Only the arrow keys are handled here, since they move the selection inside the combo
            // box.
            if(e.getKeyCode()==KeyEvent.VK_DOWN || e.getKeyCode()==KeyEvent.VK_UP){
                frame.getRegexpDescription().setText(((RegexContainer)((JComboBox)e.getComponent()).getSelectedItem()).getDescription());
                frame.getRegexpString().setText(((RegexContainer)((JComboBox)e.getComponent()).getSelectedItem()).getPattern().pattern());
            }
        }

        /**
         * Fires when the selection changes. It shows the pattern's source text, which is the same
         * text Add/Edit later compiles again.
         */
        public void actionPerformed( ActionEvent e ){
            frame.getRegexpDescription().setText(((RegexContainer)((JComboBox)e.getSource()).getSelectedItem()).getDescription());
            frame.getRegexpString().setText(((RegexContainer)((JComboBox)e.getSource()).getSelectedItem()).getPattern().pattern());
        }
    }
}
