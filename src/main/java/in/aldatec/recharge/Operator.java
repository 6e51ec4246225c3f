/*
 * Holds an operator's display name, the code sent in requests, and a drawable resource id, all set
 * once in the constructor.
 */
package in.aldatec.recharge;

public class Operator {
    String name;
    Integer icon;
    String code;

    public Operator(String name, String code, Integer icon) {
        this.name = name;
        this.icon = icon;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getCode() {
        return code;
    }
}
