/*
 * Pairs a display description with a compiled pattern. Entries are shown, sorted and looked up by
 * description alone, and are serialized for Save and Load.
 */
package reg_expr;

import java.io.Serializable;
import java.util.regex.Pattern;

class RegexContainer implements Serializable, Comparable<RegexContainer>{
    private static final long serialVersionUID = 2670884460143986122L;

    private String description;
    private Pattern pat;
    
    /**
     * This field is not transient, so serializing an entry also writes the frame it references.
     */
    MainFrame2 outer;

    public RegexContainer(MainFrame2 outer) {
        this.outer = outer;
    }
    public RegexContainer(String description, String regexp, MainFrame2 outer) {
        this.outer = outer;
        this.description = description;
        pat = Pattern.compile(regexp);
    }

    public Pattern getPattern(){
        return pat;
    }

    public void setPat(Pattern pat) {
        this.pat = pat;
    }
    
    public String getDescription(){
        return description;
    }

    @Override
    public String toString(){
        return description;
    }

    /**
     * Case-sensitive order on the description only, so the TreeSet and searchModelregex treat two
     * entries with equal descriptions as the same, whatever their patterns.
     */
    public int compareTo(RegexContainer o) {
        return description.compareTo(o.description);
    }
}
