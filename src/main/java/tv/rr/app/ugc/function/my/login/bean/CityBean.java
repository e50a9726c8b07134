/*
 * Holds one city record of number, name and sort key as plain strings, with a getter and setter
 * for each; the capitalized field names match the keys of the JSON sample below.
 */
package tv.rr.app.ugc.function.my.login.bean;

public class CityBean {
    //{"CityNum":"371300","CityName":"临沂市","NameSort":"L"}

    private String CityNum;
    private String CityName;
    private String NameSort;

    public String getCityName() {
        return CityName;
    }

    public String getCityNum() {
        return CityNum;
    }

    public String getNameSort() {
        return NameSort;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setCityNum(String cityNum) {
        CityNum = cityNum;
    }

    public void setNameSort(String nameSort) {
        NameSort = nameSort;
    }
}
