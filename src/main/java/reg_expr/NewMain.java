package reg_expr;

public class NewMain {

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {
        // Opens the main window.
        new MainFrame2().setVisible(true);
    }
}
