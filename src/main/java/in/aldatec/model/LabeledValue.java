package in.aldatec.model;

/**
 * One entry of the options menu; OptionListAdapter acts on the id.
 */
public class LabeledValue {
    String title;
    String id;
    int icon;

    public LabeledValue(String title, String id, int icon) {
        this.title = title;
        this.id = id;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
