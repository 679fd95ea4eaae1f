/*
 * Describes a named region with its cities, where each city names its areas as plain strings,
 * giving a three-level tree for a picker view.
 */
package com.bellalor.reward.net.api.account.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityFormatBean implements IPickerViewData {

    public String name;

    public List<CityBean> city;

    @Override
    public String getPickerViewText() {
        // The picker lists this entry by its name field alone.
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class CityBean {
        /**
         * Areas are plain strings, the leaf level of the tree.
         */
        public List<String> area;
        public String name;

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
