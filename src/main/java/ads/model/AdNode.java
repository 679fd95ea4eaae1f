/*
 * Plain data holder for one ad node: a type string, its AdValues and a nested list of child rows,
 * each row a list of untyped objects; the setters store the given references as they are.
 */
package ads.model;

import java.io.Serializable;
import java.util.List;

public class AdNode implements Serializable {

    private List<List<Object>> children;
    private String type;
    private AdValues values;


    public List<List<Object>> getChildren() {
        return children;
    }

    public String getType() {
        return type;
    }

    public AdValues getValues() {
        return values;
    }

    public void setChildren(List<List<Object>> children) {
        this.children = children;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValues(AdValues values) {
        this.values = values;
    }

}
