package entity;

/**
 * A row of appeal: one cached information page.
 */
public class Appeal {

    /**
     * Plain fields with no accessors. Every column is read and written directly.
     */
    public long id, appealId;
    public String name;
    public long parentId;
    public int indexNumber;
    public String html, iconUrl;
}
