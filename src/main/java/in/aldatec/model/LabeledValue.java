package in.aldatec.model;

/**
 * One entry of the options menu; OptionListAdapter acts on the id.
 */
public class LabeledValue {
    /**
     * The fields are package-private, so classes in this package can read them directly.
     */
    String title;
    String id;

    public LabeledValue(String title, String id, int icon) {
        this.title = title;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }
}
