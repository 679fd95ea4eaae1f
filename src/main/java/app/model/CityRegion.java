/*
 * Models a three-level place hierarchy for a picker. A CityRegion has a name and a list of
 * District entries, and each District has a name and a list of plain area strings. The picker
 * shows only the top level, by its name.
 */
package app.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityRegion implements IPickerViewData {

    private List<District> city;
    private String name;

    public List<District> getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setCity(List<District> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * District does not implement the picker interface itself; its area level is bare strings.
     */
    public static class District {

        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
